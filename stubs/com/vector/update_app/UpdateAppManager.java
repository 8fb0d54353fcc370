// Stand-in for the UpdateAppManager library (not served by any registry): asks the update URL through the app's HttpManager.
// The answer goes to the app's parseJson, which shows the app's own prompt; the blank bean it returns names
// no newer version, so every check ends in noNewApp.
package com.vector.update_app;

import android.app.Activity;

import java.util.Map;

public class UpdateAppManager {

    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final Map<String, String> params;

    private UpdateAppManager(Builder builder) {
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
        params = builder.params;
    }

    /** onBefore, then a GET or POST of the params to the update URL; its answer or error gives onAfter, then noNewApp. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                callback.parseJson(result);
                callback.noNewApp("没有新版本");
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    /** A blank bean names no version, so there is nothing to offer. */
    public void showDialogFragment() {
    }

    public static class Builder {

        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params;

        /** The dialog is the app's own, so the activity is not needed. */
        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public UpdateAppManager build() {
            // Nothing is checked here, unlike the library's build, which throws when the activity,
            // HttpManager or update URL is missing.
            return new UpdateAppManager(this);
        }
    }
}
