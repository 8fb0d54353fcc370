// Stand-in for the OkGo library (not served by any registry): a request run on OkHttp, its answers sent to a Callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request buildOkHttpRequest();

    /** onStart now; then, once the call ends, onSuccess with the converted result or onError. */
    public void execute(Callback<? extends T> callback) {
        run(callback);
    }

    @SuppressWarnings("unchecked")
    private <C> void run(final Callback<C> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart((Request<C, ? extends Request>) this);
        OkGo.getInstance().getOkHttpClient().newCall(buildOkHttpRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(main, callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    final C result = callback.convertResponse(r);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only onSuccess follows the conversion here; OkGo's own request also
                            // calls onFinish on the main thread after onSuccess or onError, which
                            // this stub never does.
                            callback.onSuccess(Response.success(result));
                        }
                    });
                } catch (Throwable e) {
                    postError(main, callback);
                }
            }
        });
    }

    private static <C> void postError(Handler main, final Callback<C> callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<C>error());
            }
        });
    }
}
