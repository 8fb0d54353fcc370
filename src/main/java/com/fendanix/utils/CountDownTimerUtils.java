/*
 * Nothing runs until the caller calls start(). Each tick rewrites the button text and keeps the
 * button disabled.
 */
package com.fendanix.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the send-code button: the seconds left while it is not clickable, then
 * "重新获取" and clickable again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division floors the time: with 59500 ms left the button shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        // The button is re-enabled only here; a timer cancelled before it finishes does not call
        // onFinish, so the button stays unclickable.
        textView.setClickable(true);
    }
}
