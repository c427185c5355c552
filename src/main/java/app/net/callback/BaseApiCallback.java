/*
 * Adapts HTTP library callbacks to a JSON envelope. The body is read as a string and passed
 * unchanged to onRawResponse. It is then parsed as a ResultBean: code 1 sends its data to
 * onSuccess, and any other outcome goes to onFailed. Transport errors go to onException, which
 * reports onFailed and, for timeouts or unresolved hosts, also onEmpty. Every hook is empty by
 * default, and subclasses override the ones they need.
 */
package app.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldavo.core.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class BaseApiCallback extends Callback implements ApiCallbackListener {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        // The body string becomes the response object that onResponse(Object, int) later casts
        // back to String.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onException(e);
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onRawResponse(String data) {

    }

    public void onSuccess(String data) {

    }

    public void onFailed(int code, String msg) {
    }

    public void onEmpty() {

    }

    public void onException(Exception ex) {
        // onFailed always runs first; onEmpty is added only for the message patterns below.
        // String.valueOf turns a null message into the text null so contains cannot fail, but ex
        // itself must be non-null.
        onFailed(-1, ex.getMessage());
        String message = String.valueOf(ex.getMessage());
        if (message.contains("java.net.SocketTimeoutException")
                || message.contains("timeout")
                || (message.contains("Unable to resolve host") && message.contains("No address associated with hostname"))
        ){
            onEmpty();
        }
    }

    public void onResponse(String response, int id) {
        onRawResponse(response);
        try {
            // An empty body or the literal text null skips parsing and ends at onFailed(-1,
            // "Unknown"). A parse exception or a null ResultBean ends there too.
            if (!TextUtils.isEmpty(response) && !response.equals("null")) {
                ResultBean result = JSON.parseObject(response, ResultBean.class);
                if (result != null) {
                    int code = result.getCode();
                    if (code == 1) {
                        String data = result.getData();
                        // onSuccess runs inside the try, so an exception it throws is swallowed,
                        // and onFailed(-1, "Unknown") follows after the success hook has already
                        // run.
                        onSuccess(data);
                        return;
                    }
                    onFailed(-1, result.getMsg());
                    return;
                }
            }
        } catch (Exception e) {
        }
        onFailed(-1, "Unknown");
    }
}
