package com.ixvonix.lib;

import android.os.CountDownTimer;

/**
 * Countdown used by the event screens; a screen cancels it when it leaves the foreground.
 */
public abstract class CountDownTimerCompat extends CountDownTimer {
    public CountDownTimerCompat(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
