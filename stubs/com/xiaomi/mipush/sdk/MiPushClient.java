// Stand-in for the Xiaomi push service SDK: nothing registers with it here, so there is no registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    /** No registration was ever made, so there is no id: null. */
    public static String getRegId(Context context) {
        return null;
    }
}
