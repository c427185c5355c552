// Stands in for okhttp-utils' (com.zhy:okhttputils) RequestCall: execute(callback) enqueues the request on
// OkHttp 3 and always delivers onResponse / onError later on the main thread, never inside execute().
// It also holds the "api.base" setting: when that system property is set (e.g. http://127.0.0.1:8765),
// a request to a host ending in ".example" goes to that base instead, keeping its path and query.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request r = chain.request();
        HttpUrl url = redirect(r.url());
        // redirect returns the very same HttpUrl when it changes nothing, so == picks out the
        // untouched request. A moved request keeps its old host in X-Original-Host.
        return chain.proceed(url == r.url() ? r : r.newBuilder().url(url).header("X-Original-Host", r.url().host()).build());
    }).build();

    private final Callable<Request> request;

    public RequestCall(Callable<Request> request) {
        this.request = request;
    }

    /** The url itself, or, for a ".example" host while "api.base" is set, the same path and query on that base. */
    public static HttpUrl redirect(HttpUrl url) {
        String base = System.getProperty("api.base");
        if (base == null || !url.host().endsWith(".example")) {
            return url;
        }
        HttpUrl b = HttpUrl.get(base);
        return url.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
    }

    public void execute(final Callback callback) {
        try {
            CLIENT.newCall(request.call()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    error(callback, call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("request failed , reponse's code is : " + r.code());
                        }
                        Object result = callback.parseNetworkResponse(r, 0);
                        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        error(callback, call, e);
                    }
                }
            });
        } catch (Exception e) {
            error(callback, null, e);
        }
    }

    private static void error(Callback callback, Call call, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(call, e, 0));
    }
}
