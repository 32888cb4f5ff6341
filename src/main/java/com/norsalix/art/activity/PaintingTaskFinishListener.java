/*
 * When the card-award animation finishes, the painting screen's card-award view is made visible
 * and its timer started. If that view was never assigned, the call ends in an exception and the
 * timer is not started.
 */
package com.norsalix.art.activity;

import android.view.View;

import com.ixvonix.lib.CardAwardAnimator;
import com.ixvonix.lib.Intrinsics;

public final class PaintingTaskFinishListener implements CardAwardAnimator.OnFinishListener {

    public final PaintingTaskActivity activity;

    public PaintingTaskFinishListener(PaintingTaskActivity paintingTaskActivity) {
        activity = paintingTaskActivity;
    }

    @Override
    public final void onFinish() {
        View view = activity.cardAwardView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            activity.cardAwardTimer.start();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardAwardView");
        throw null;
    }
}
