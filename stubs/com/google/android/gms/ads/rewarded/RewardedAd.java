// Stand-in for the Google Mobile Ads SDK's rewarded ad (an ad service): loads, shows and closes.
// loadAd loads it, show opens and closes it, all reported on the main thread. The user earns a reward
// only when a test has called RewardedAd.setTestReward(true) first: the next ad shown then reports
// onUserEarnedReward between opened and closed, and the setting is used up. Otherwise the ad closes
// without a reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    /** The show error for an ad that is not loaded or was shown already. */
    private static final int ERROR_CODE_NOT_READY = 1;

    private static boolean testReward;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** For tests only: the next ad shown grants its reward. */
    public static void setTestReward(boolean earn) {
        testReward = earn;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        handler.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            handler.post(() -> callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY));
            return;
        }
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
