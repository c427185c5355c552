// Stands in for okhttp-utils' (com.zhy:okhttputils) BitmapCallback: decodes the body into a Bitmap.
// It extends the raw Callback so that subclasses may override onResponse(Object, int).
package com.zhy.http.okhttp.callback;

import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
