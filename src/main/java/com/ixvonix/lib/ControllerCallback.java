package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.NetworkErrorDialog;

/**
 * Answers the painting screen's network error dialog: retry loads the task again, cancel leaves.
 */
public final class ControllerCallback implements NetworkErrorDialog.RetryListener {
    public final PaintingTaskActivity activity;

    public ControllerCallback(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.dismissDialog();
        activity.loadTask();
    }

    @Override
    public void onCancel() {
        activity.dismissDialog();
        activity.finish();
    }
}
