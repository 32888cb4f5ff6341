package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits for ThemeDetailActivity's "unlock" placement while the loading overlay shows: the ad
 * plays on the first tick it is ready. At timeout a resumed screen drops the overlay and plays
 * the ad if it is ready by then, else tells the user the unlock failed; a paused screen does
 * nothing.
 */
public final class UnlockAdCountDownTimer extends CountDownTimer {
    public final ThemeDetailActivity activity;
    public final UnlockCallback callback;
    public final Activity host;

    public UnlockAdCountDownTimer(ThemeDetailActivity activity, UnlockCallback callback, Activity host,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (AdPlacementManager.isPlaceReady("unlock")) {
            activity.setLoadingAdVisible(false);
            AdPlacementManager.INSTANCE.showPlace(callback, "unlock", false);
            cancel();
        }
    }

    @Override
    public final void onFinish() {
        if (!activity.isResumed) {
            return;
        }
        activity.setLoadingAdVisible(false);
        if (AdPlacementManager.isPlaceReady("unlock")) {
            AdPlacementManager.INSTANCE.showPlace(callback, "unlock", false);
        } else {
            ToastHelper.Companion.makeText(host, R.string.toast_message_unlock_fail, 0).show();
        }
    }
}
