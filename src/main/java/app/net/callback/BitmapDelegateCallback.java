/*
 * Forwards a bitmap download's error and result to a wrapped BitmapCallback, casting the response
 * to Bitmap first. With a null wrapped callback, both are dropped.
 */
package app.net.callback;

import android.graphics.Bitmap;

import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

public final  class BitmapDelegateCallback extends BitmapCallback {
    public final BitmapCallback callback;

    public BitmapDelegateCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if(callback!=null){
            callback.onError(call, e, id);
        }
    }

    @Override
    public void onResponse(Object response, int id) {
        Bitmap bitmap = (Bitmap) response;
        if(callback!=null){
            callback.onResponse(bitmap, id);
        }
    }
}
