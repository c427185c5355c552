// Stands in for okhttp-utils' (com.zhy:okhttputils) PostFormBuilder: a POST with a form-urlencoded body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(() -> {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // OkHttp's FormBody.Builder.add fails on a null value, which okhttp-utils passes
                // on as it is; here a null value is sent as an empty field.
                form.add(e.getKey(), value(e.getValue()));
            }
            return new Request.Builder().url(url).post(form.build()).build();
        });
    }
}
