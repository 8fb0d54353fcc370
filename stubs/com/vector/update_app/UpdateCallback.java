// Stand-in for the UpdateAppManager library (not served by any registry): the steps of an update check, for the app to fill in.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's answer into a bean; isUpdate() decides between hasNewApp and noNewApp. */
    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
