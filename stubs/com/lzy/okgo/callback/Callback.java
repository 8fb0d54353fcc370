// Stand-in for the OkGo library (not served by any registry): what a request reports, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    /** Turns the HTTP answer into the result; runs on the worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
