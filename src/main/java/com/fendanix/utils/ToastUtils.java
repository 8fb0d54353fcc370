/*
 * Shows a short toast with the given text, and skips the call when there is no context to show it
 * from.
 */
package com.fendanix.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * A detached fragment hands in no context; then nothing is shown.
     */
    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
