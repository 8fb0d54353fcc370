// Stand-in for the Google Mobile Ads SDK's rewarded ad (an ad service): loads, shows and closes.
// loadAd loads it, show opens and closes it, all reported on the main thread. The user earns a reward
// only when a test has called RewardedAd.setTestReward(true) first: the next ad shown then reports
// onUserEarnedReward between opened and closed, and the setting is used up.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private static boolean testReward;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** For tests only: the next ad shown grants its reward. */
    public static void setTestReward(boolean earn) {
        testReward = earn;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // Loading always succeeds here; onRewardedAdFailedToLoad is never called.
        handler.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An ad shows once: afterwards it is no longer loaded. */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        boolean earn = testReward;
        testReward = false;
        handler.post(() -> {
            callback.onRewardedAdOpened();
            if (earn) {
                callback.onUserEarnedReward(new RewardItem());
            }
            callback.onRewardedAdClosed();
        });
    }
}
