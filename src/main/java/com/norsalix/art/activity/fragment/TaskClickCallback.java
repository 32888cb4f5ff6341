/*
 * Ad callback for a ranking task click. A failed ad sets the failure flag and reports the task
 * through handleTask. When the ad closes, loading is cleared, and only after a failure is the
 * task's key flagged and its detail shown.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class TaskClickCallback extends AdCallbacks.AdListener2 {
    public boolean failed;
    public final RankingFragment fragment;
    public final RankingFragment$taskClickListener$1 taskClickListener;
    public final PaintingTaskBrief task;

    public TaskClickCallback(RankingFragment fragment, RankingFragment$taskClickListener$1 listener, PaintingTaskBrief brief) {
        super();
        this.fragment = fragment;
        this.taskClickListener = listener;
        this.task = brief;
    }

    @Override
    public final void onAdClosed() {
        RankingFragment fragment = this.fragment;
        fragment.setLoading(false);
        // failed is set only by onAdFailed, so a normal close just ends the loading state.
        if (this.failed) {
            FlagStore flagStore = FlagStore.INSTANCE;
            String taskKey = this.taskClickListener.getTaskKey(this.task);
            FlagStore.setFlag(taskKey);
            RankingFragment$taskClickListener$1.showTaskDetail(this.taskClickListener, this.task);
        }
    }

    @Override
    public final void onAdFailed(int errorCode, @Nullable String errorMessage) {
        this.failed = true;
        // Calls getId on task without a null check, so task must be non-null whenever an ad can
        // fail.
        this.taskClickListener.handleTask(this.task.getId(), false);
    }
}
