// Stand-in for the Umeng share SDK's share panel (a share service): it never shares.
// open() shows an AlertDialog listing the platforms; choosing one reports onStart, then onError, as no
// platform client is installed or signed in here; closing the panel without a choice reports
// onCancel(null). It never reports onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        final boolean[] chosen = {false};
        new AlertDialog.Builder(activity)
                .setTitle(web.getTitle())
                .setItems(names, (dialog, which) -> {
                    chosen[0] = true;
                    SHARE_MEDIA platform = platforms[which];
                    listener.onStart(platform);
                    listener.onError(platform, new IllegalStateException(platform.name() + " 未安装或未登录"));
                })
                .setOnDismissListener(dialog -> {
                    if (!chosen[0]) {
                        listener.onCancel(null);
                    }
                })
                .show();
    }
}
