// Stand-in for the OkGo library (not served by any registry): a GET request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildOkHttpRequest() {
        return new okhttp3.Request.Builder().url(url).get().build();
    }
}
