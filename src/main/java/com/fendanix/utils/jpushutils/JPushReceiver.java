/*
 * Turns each broadcast into an EventBus event holding the intent's message extra, which is null
 * when that extra is absent.
 */
package com.fendanix.utils.jpushutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push SDK's custom messages and posts each one sticky as a JPushResult, so
 * MainActivity gets it also when it registers later.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A sticky post replaces any JPushResult kept earlier, so late subscribers see only the
        // newest message.
        EventBus.getDefault().postSticky(new JPushResult(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)));
    }
}
