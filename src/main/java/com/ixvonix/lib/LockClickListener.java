package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Kind 1: a tap on the daily header's picture or on its lock starts today's task like a tap on
 * the task itself, so a locked task goes through its unlock.
 */
public final class LockClickListener implements View.OnClickListener {
    public final DailyTaskFragment fragment;
    public final int kind;

    public LockClickListener(DailyTaskFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PaintingTaskBrief task = DailyTaskFragment.selectedTask;
        if (task != null) {
            fragment.taskAdapterListener.onItemCollected(0, task);
        }
    }
}
