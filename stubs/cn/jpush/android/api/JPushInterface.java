// Stand-in for the JPush push service SDK: init keeps a registration id; deliverCustomMessage plays the
// push server and broadcasts a custom message to the app's receiver as the SDK does. Nothing goes over the network.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the registration id in the app's private shared preferences, so it outlives restarts.
 * Messages arrive only through deliverCustomMessage, and setPackage keeps each broadcast inside
 * this app's package.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    /** The stand-in keeps no log, so there is nothing to make verbose. */
    public static void setDebugMode(boolean debug) {
    }

    /** Registers this device once: the id is made here and kept, as the push server would hand one out. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
    }

    /** The id kept by init, or "" before init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** The push server's part: delivers a custom message to this app's receiver. */
    public static void deliverCustomMessage(Context context, String message, String extra) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extra);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
