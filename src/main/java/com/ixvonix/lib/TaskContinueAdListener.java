package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

import org.jetbrains.annotations.Nullable;

/**
 * The "my_work_continue" ad shown before a task of my works is continued: once the ad closes, or
 * if it cannot be shown, the task opens.
 */
public final class TaskContinueAdListener extends AdCallbacks.AdListener2 {
    public final TaskDetailDialogFragment fragment;

    public TaskContinueAdListener(TaskDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.onContinueClick();
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        fragment.onContinueClick();
    }
}
