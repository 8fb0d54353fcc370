// Stand-in for the UpdateAppManager library (not served by any registry): the steps of an update check, for the app to fill in.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Reads the server's answer. */
    protected abstract UpdateAppBean parseJson(String json);

    /**
     * Empty; the library's default shows the update dialog.
     */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
