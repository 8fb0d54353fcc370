// Stand-in for the Google consent SDK's consent store (an ad service): status kept, location unknown.
// The status is kept in the app's SharedPreferences; the user's location is never learned here, so it
// counts as unknown (isRequestLocationInEeaOrUnknown is true).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static final String PREFS = "consent_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * This returns a new object on each call, all over the same preferences; the SDK returns one
     * shared instance.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /** No server tells the location or a newer status, so the kept status is reported, on the main thread. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        prefs.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }
}
