/*
 * A singleton that runs AdMob consent and rewarded ads. initConsent refreshes the stored consent
 * status, and lookAd picks one of three paths: a default request, the consent form, or a request
 * built from the stored status. showAd loads a rewarded ad into BaseConfig.rewardedAd behind a
 * loading dialog and shows it once loaded. On close it posts an AddTimeBean, but only if the
 * reward was earned. The instance keeps the form and the dialog in fields shared between these
 * steps.
 */
package com.fendanix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.just.agentweb.AgentWebUtils;
import com.fendanix.BaseConfig;
import com.fendanix.R;
import com.fendanix.net.bean.AddTimeBean;
import com.fendanix.ui.base.MyApplication;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告管理类
 */

public class RewardedAdUtils {


    /**
     * Static and used only by dotest.
     */
    public static InterstitialAd mInterstitialAd;
    private static RewardedAdUtils rewardedAdUtils;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static RewardedAdUtils getInstance() {
        if (rewardedAdUtils == null) {
            rewardedAdUtils = new RewardedAdUtils();
        }
        return rewardedAdUtils;
    }

    private RewardedAdUtils() {

    }


    /**
     * On success the status is saved and passed to the callback; on failure it is only logged and
     * the callback is never called.
     */
    public void initConsent(final InitConsentInfoFinished initConsentInfoFinished) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(MyApplication.getContext());
        String[] publisherIds = { "pub-XXXXXXXXXXXXXXXX" };
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                ConsentInformation.getInstance(MyApplication.getContext()).setConsentStatus(consentStatus);
                initConsentInfoFinished.getConsentInfo(consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.e("Consent", "onFailedToUpdateConsentInfo: " + errorDescription);
            }
        });
    }


    /**
     * Held in a field so the listener created in showAskrequestInEea can reach the form it belongs
     * to.
     */
    ConsentForm form = null;

    /**
     * Outside the EEA, an ad is requested with default settings. Inside the EEA, an unknown status
     * opens the consent form and a known status builds the request from it. When showOrNot is
     * false, no ad is shown.
     */
    public void lookAd(Activity context, boolean showOrNot) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(MyApplication.getContext());
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            if (consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN) {
                showAskrequestInEea(context, showOrNot);
            } else {
                showUpdateRequest(context, showOrNot);
            }
        } else if (showOrNot) {
            showAd(context, null);
        }
    }

    /**
     * If the URL fails to parse, privacyUrl stays null and is passed to the builder as is. On
     * close the chosen status is saved and the flow carries on into showUpdateRequest.
     */
    public void showAskrequestInEea(Activity context, boolean showOrNot) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://app.example/portal/service/page/name/Privacy_policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(context, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                if (form != null) {
                    if (!form.isShowing()) {
                        // Consent form loaded successfully.
                        form.show();
                    }
                }

            }

            @Override
            public void onConsentFormOpened() {
                // Consent form was displayed.
            }

            @Override
            public void onConsentFormClosed(
                    ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Consent form was closed.
                ConsentInformation.getInstance(MyApplication.getContext()).setConsentStatus(consentStatus);
                showUpdateRequest(context, showOrNot);
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                // Consent form error.
                Log.e("Consent", errorDescription);
            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();

        // Loading is asynchronous; onConsentFormLoaded shows the form once it is ready.
        form.load();
    }

    private void showUpdateRequest(Activity context, boolean showOrNot) {

        Bundle extras = new Bundle();
        ConsentInformation consentInformation = ConsentInformation.getInstance(MyApplication.getContext());
        ConsentStatus consentStatus = consentInformation.getConsentStatus();
        // The extras value is "2" for PERSONALIZED and "1" for NON_PERSONALIZED.
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            extras.putString("npa", "2");
        }
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }
        // With UNKNOWN status nothing is requested, so a form closed without a choice shows no ad.
        if (consentStatus == ConsentStatus.UNKNOWN) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        System.out.println("RewardedAdUtils.showAd" + adRequest.isTestDevice(context));
        if (showOrNot)
            showAd(context, adRequest);

    }

    public interface InitConsentInfoFinished {
        public void getConsentInfo(ConsentStatus consentStatus);
    }

    /**
     * The dialog opens before loading starts. A null request is replaced with a default one, and
     * each call replaces BaseConfig.rewardedAd with a new instance. Both load outcomes close the
     * dialog; success goes on to show the ad and failure shows a toast.
     */
    public void showAd(Activity context, AdRequest adRequest) {

        showLoadingDialog(context);

        if (adRequest == null)

            adRequest = new AdRequest.Builder().build();
        System.out.println("RewardedAdUtils.showAd" + adRequest.isTestDevice(context));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.

                hidDialog();

                goToShow(context);

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                hidDialog();
                ToastUtils.showToast(context, "广告加载出现错误，请重试");
            }
        };
        // Use an activity context to get the rewarded video instance.
        BaseConfig.rewardedAd = new RewardedAd(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        BaseConfig.rewardedAd.loadAd(adRequest, adLoadCallback);

    }

    private void goToShow(final Activity context) {

        showLoadAd(context);

    }

    private void showLoadAd(final Activity context) {

        // A one-element array lets the anonymous callbacks change a flag captured from this
        // method. It is set when the reward is earned and read when the ad closes.
        final boolean[] isAdd = {false};

        if (BaseConfig.rewardedAd != null) {
            // If the ad is not loaded, the method returns without showing anything.
            if (BaseConfig.rewardedAd.isLoaded()) {
                RewardedAdCallback adCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        // Ad opened.
                    }

                    @Override
                    public void onRewardedAdClosed() {

                        // Closing without earning the reward posts nothing.
                        if (isAdd[0]) {

                            AddTimeBean addTimeBean = new AddTimeBean();

                            EventBus.getDefault().post(addTimeBean);

                        }

                    }

                    @Override
                    public void onUserEarnedReward(RewardItem reward) {
                        // User earned reward.
                        isAdd[0] = true;
                        ToastUtils.showToast(context, "已获取奖励");
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        // Ad failed to display.
                    }
                };
                BaseConfig.rewardedAd.show(context, adCallback);
            }
        }
    }


    private Dialog dialog;

    private void showLoadingDialog(Activity context) {
        // A new dialog is only made when none exists, so repeated calls during one load do not
        // stack dialogs.
        if (dialog == null) {
            dialog = createLoadingDialog(context, "加载中");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Inflates the loading layout, starts the spinner animation on its image and sets the message.
     * The dialog cannot be cancelled with the back key.
     */
    public Dialog createLoadingDialog(Activity context, String msg) {
        // 首先得到整个View
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);

        // 获取整个布局
        LinearLayout layout = v.findViewById(R.id.dialog_view);

        // 加载动画的图片
        ImageView imageView = v.findViewById(R.id.img);

        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字

        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.loading_animation);
        // imageView为动画作用的控件
        imageView.startAnimation(animation);

        // 显示文本

        tipTextView.setText(msg);

        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);

        loadingDialog.setCancelable(false);

        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;

    }


    /**
     * Sets the field to null even if it was already null, so the next showLoadingDialog builds a
     * fresh dialog.
     */
    public void hidDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    //获取测试加id
    public String getTestDeviceId() {
        // Takes the ANDROID_ID, applies md5 and upper-cases the result.
        String deviceId = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = AgentWebUtils.md5(deviceId).toUpperCase();
        return deviceId;
    }

    /**
     * Creates the interstitial only once but loads a new request on every call; this method never
     * shows it.
     */
    public void dotest(Context context) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        }

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
