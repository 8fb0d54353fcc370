// Stand-in for the Google consent SDK's consent form (an ad service): a dialog offering the two choices.
// load() reports it loaded; show() opens a dialog that can't be cancelled, with the choices the builder
// enabled: "Personalized ads" (positive button) and "Non-personalized ads" (negative); a click closes it
// and reports onConsentFormClosed with the chosen status (userPrefersAdFree false).
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;
    private AlertDialog dialog;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalizedOption = builder.personalizedOption;
        nonPersonalizedOption = builder.nonPersonalizedOption;
    }

    /**
     * Nothing is fetched, so this always reports loaded and never calls onConsentFormError; the
     * SDK loads the form over the network and can fail.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The dialog shows even if load() was never called; the SDK reports onConsentFormError for a
     * form that is not loaded yet.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Ads consent")
                .setMessage("Choose how ads are shown to you. Privacy policy: " + privacyUrl)
                .setCancelable(false);
        if (personalizedOption) {
            builder.setPositiveButton("Personalized ads", (d, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedOption) {
            builder.setNegativeButton("Non-personalized ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog = builder.show();
        listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        listener.onConsentFormClosed(status, false);
    }

    public static class Builder {

        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
