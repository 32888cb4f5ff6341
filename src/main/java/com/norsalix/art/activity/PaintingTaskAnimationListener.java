/*
 * Reacts to the end of the hints animation on the painting screen. It prepares the activity's
 * Lottie helper, plays it, then starts the double-hints timer, calling prepare before play on
 * every finish.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.HintsAnimator;

public final class PaintingTaskAnimationListener implements HintsAnimator.OnFinishListener {

    public final PaintingTaskActivity activity;

    public PaintingTaskAnimationListener(PaintingTaskActivity paintingTaskActivity) {
        activity = paintingTaskActivity;
    }

    @Override
    public final void onFinish() {
        PaintingTaskActivity paintingTaskActivity = activity;
        paintingTaskActivity.lottieHelper.prepare(paintingTaskActivity);
        activity.lottieHelper.play();
        activity.doubleHintsTimer.start();
    }
}
