// Stand-in for the Umeng share SDK's entry point (a sign-in service): platform sign-in never succeeds.
// getPlatformInfo reports onStart, then onError, on the main thread, as no platform client is installed
// or signed in here; it never reports onComplete.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        // Gives a fresh, stateless object on each call, whereas Umeng's get keeps one shared
        // instance.
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, 0, new IllegalStateException(platform.name() + " 未安装或未登录"));
        });
    }

    /** No sign-in or share screen is ever opened here, so no result belongs to this SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
