/*
 * A countdown timer that writes the formatted remaining time into a RoundProgress view on each
 * tick and posts a "timeout" RoundProgressResult on EventBus when time runs out.
 */
package com.fendanix.utils;

import android.os.CountDownTimer;

import com.fendanix.net.bean.RoundProgressResult;
import com.fendanix.ui.view.RoundProgress;

import org.greenrobot.eventbus.EventBus;

public class RoundProgressCountDownTimerUtils extends CountDownTimer {

    private RoundProgress roundProgress;

    /**
     * The constructor takes the total duration and the tick interval, both in milliseconds.
     */
    public RoundProgressCountDownTimerUtils(RoundProgress roundProgress, long millisInFuture, long countDownInterval) {
        //参数依次为总时长,间隔时间
        super(millisInFuture, countDownInterval);
        this.roundProgress = roundProgress;

    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick formats the remaining milliseconds and hands the text to the view.
        String time = TimeUtils.formatTime(millisUntilFinished);
        roundProgress.setUsetime(time);
    }


    @Override
    public void onFinish() {
        // Posted as a plain event, not sticky, so only subscribers registered at that moment
        // receive it.
        EventBus.getDefault().post(new RoundProgressResult("timeout"));
    }
}
