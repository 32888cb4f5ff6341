package com.norsalix.art.activity;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The ad shown before a new recommended card opens. Once it is closed the card opens, with no
 * further unlock ad.
 */
public final class NewCardAdCallback extends AdCallbacks.AdListener2 {
    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTaskBrief task;
    public final String sourceSignature;
    public final int position;

    public NewCardAdCallback(TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief task,
                             String sourceSignature, int position) {
        super();
        this.activity = activity;
        this.task = task;
        this.sourceSignature = sourceSignature;
        this.position = position;
    }

    @Override
    public final void onAdClosed() {
        activity.setSkipUnlockAd(true);
        activity.openRecommendTask(position, task, sourceSignature);
    }
}
