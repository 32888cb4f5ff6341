package com.ixvonix.lib;

import android.os.MessageQueue;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/**
 * Once the queue is idle after a tab was selected, restyles the library's tabs (with their
 * typeface) so that the selected one shows as selected. Runs once.
 */
public final class AfterSelectIdleHandler implements MessageQueue.IdleHandler {
    public final PaintingTaskListContainerFragment fragment;

    public AfterSelectIdleHandler(PaintingTaskListContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean queueIdle() {
        if (fragment.getView() != null) {
            fragment.updateTabStyle(true);
        }
        return false;
    }
}
