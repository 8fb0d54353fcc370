/*
 * getInstance creates the instance on first use; the object has no fields, so any instance behaves
 * the same. Only isForeground is static.
 */
package com.fendanix.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

/**
 * Starts screens with string extras, with or without finishing the current one, tells whether a
 * screen is in the foreground, and ends the app.
 */
public class ActivityUtil {

    private static ActivityUtil activityUtil;

    public static ActivityUtil getInstance() {
        if (activityUtil == null) {
            activityUtil = new ActivityUtil();
        }
        return activityUtil;
    }

    /**
     * Starts cls and finishes the current screen.
     */
    public void skipAnotherActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    public void skipAnotherActivityWithoutFinish(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Each entry of the map becomes a string extra, for example "url" and "name".
     */
    public void skipAnotherActivityWithoutFinish(Activity activity, Class<? extends Activity> cls, Map<String, String> map) {
        Intent intent = new Intent(activity, cls);
        // The map must not be null. An empty map starts cls with no extras, and each value is read
        // back with getStringExtra.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        activity.startActivity(intent);
    }

    /**
     * True while the screen is started and not yet stopped; a stopped screen gets its onStart
     * again when it returns.
     */
    public static boolean isForeground(LifecycleOwner owner) {
        // STARTED and RESUMED count; CREATED, which covers a stopped screen, and DESTROYED do not.
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public void exitSystem() {
        // Ends this app's process at once; no further lifecycle callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
