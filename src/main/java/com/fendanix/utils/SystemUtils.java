/*
 * Reads the app's own version name from the package manager through the application context; a
 * NameNotFoundException becomes an empty string.
 */
package com.fendanix.utils;

import android.content.pm.PackageManager;

import com.fendanix.ui.base.MyApplication;

public class SystemUtils {

    /**
     * The app's version name, "" when it cannot be read.
     */
    public static String getVersion() {
        try {
            return MyApplication.getContext().getPackageManager()
                    .getPackageInfo(MyApplication.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
