/*
 * Answers whether the device's reported manufacturer matches one maker, compared without regard to
 * case; each check reads Build.MANUFACTURER afresh and keeps no state.
 */
package com.fendanix.utils;

import android.os.Build;

/**
 * The phone maker's system, told by the manufacturer the device reports.
 */
public class Rom {

    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
