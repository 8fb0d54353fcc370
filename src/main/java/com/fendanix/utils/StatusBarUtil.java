/*
 * Switches the window to dark status-bar icons by OR-ing the light-status-bar flag into the decor
 * view's current flags, keeping those already set.
 */
package com.fendanix.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /**
     * Dark status bar icons for the light title bars.
     */
    public void setLightStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
