/*
 * Application entry point that stores the application context in a static field for app-wide
 * access. onCreate then gives secondary processes their own WebView data directory and starts the
 * performance agent, push, ads, analytics and social-share SDKs in one pass. The
 * NBSAppInstrumentation begin and end calls bracket both onCreate and attachBaseContext, so new
 * startup work belongs between them.
 */
package com.fendanix.ui.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.ads.MobileAds;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.fendanix.net.Constans;
import com.fendanix.utils.RewardedAdUtils;
import com.fendanix.utils.SharePerfencesUtils;

public class MyApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // Assigned before any SDK setup so getContext returns a usable context for the rest of
        // startup; it stays null until this line runs.
        mContext = getApplicationContext();
        dosetwebview(mContext);
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").startInApplication(mContext);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
        // Ad SDK startup and the consent check run only when this flag is set; both callbacks are
        // empty, so their results are not used here.
        if (Constans.OPENADMOB) {
            MobileAds.initialize(this, initializationStatus -> {
            });
            RewardedAdUtils.getInstance().initConsent(consentStatus -> {

            });

        }
        MiPushClient.getRegId(mContext);
        // Removes the IPSHARE entry on every launch, so that value does not survive a process
        // restart.
        SharePerfencesUtils.getInstance().clearShareString("IPSHARE");

        UMConfigure.init(this, "YOUR_UMENG_APPKEY"
                , "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * From Android P on, WebViews in different processes of one app cannot share a data directory,
     * so any process whose name differs from the main package gets its own suffix; this is called
     * before the SDK setup in onCreate.
     */
    private void dosetwebview(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (!"com.fendanix".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Finds the current process name by matching its pid among the running app processes; returns
     * null for a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }
}
