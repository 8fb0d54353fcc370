// Stand-in for the Google Mobile Ads SDK's interstitial ad (an ad service): nothing shows it, so loading keeps nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
