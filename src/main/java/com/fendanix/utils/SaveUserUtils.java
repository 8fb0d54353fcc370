/*
 * Keeps one user object as a Gson JSON string under a single key of one preference file: saving
 * overwrites it, reading parses it back, and clearing empties that whole file.
 */
package com.fendanix.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fendanix.net.bean.ReturnUserBean;

/**
 * The signed-in user, kept as JSON in the preferences.
 */
public class SaveUserUtils {

    private static final String USERSHARE = "USERSHARE";
    private static final String USERVALUE = "USERVALUE";

    public static void SAVEUSER(ReturnUserBean userBean) {
        SharePerfencesUtils.getInstance().putShareString(USERSHARE, USERVALUE, new Gson().toJson(userBean));
    }

    /**
     * null when no user is saved.
     */
    public static ReturnUserBean GETUSER() {
        String json = SharePerfencesUtils.getInstance().getShareString(USERSHARE, USERVALUE);
        // getShareString answers "" for a missing key, so this branch is the not-saved case.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, ReturnUserBean.class);
    }

    public static void ClearUser() {
        SharePerfencesUtils.getInstance().clearShareString(USERSHARE);
    }
}
