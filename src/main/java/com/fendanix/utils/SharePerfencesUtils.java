/*
 * Wraps Android SharedPreferences in a lazily created singleton: each call opens the named private
 * preference file through the application context and reads or writes one string key. Writes go
 * through apply, so they return at once and are committed in the background.
 */
package com.fendanix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendanix.ui.base.MyApplication;

/**
 * Strings kept in the app's preference files: a file name, a key and a value.
 */
public class SharePerfencesUtils {

    private static SharePerfencesUtils sharePerfencesUtils;

    public static SharePerfencesUtils getInstance() {
        // Lazy creation without a lock; the instance holds no fields, so a second one made by a
        // race behaves the same.
        if (sharePerfencesUtils == null) {
            sharePerfencesUtils = new SharePerfencesUtils();
        }
        return sharePerfencesUtils;
    }

    private SharedPreferences getShare(String sharename) {
        return MyApplication.getContext().getSharedPreferences(sharename, Context.MODE_PRIVATE);
    }

    public void putShareString(String sharename, String key, String value) {
        getShare(sharename).edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never stored.
     */
    public String getShareString(String sharename, String key) {
        return getShare(sharename).getString(key, "");
    }

    /**
     * Removes every key of the file.
     */
    public void clearShareString(String sharename) {
        getShare(sharename).edit().clear().apply();
    }
}
