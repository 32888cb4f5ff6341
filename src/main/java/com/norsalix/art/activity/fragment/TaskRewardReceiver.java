package com.norsalix.art.activity.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.TaskListOwner;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.TaskStatusEnum;

/**
 * Run when the user takes the rewards of a finished daily task: the task is marked received and
 * its row is drawn again.
 */
public final class TaskRewardReceiver implements Runnable {
    private final ItemTaskInfo task;
    private final TaskListOwner list;
    private final int position;
    private final TaskListDialog dialog;

    public TaskRewardReceiver(ItemTaskInfo task, TaskListOwner list, int position, TaskListDialog dialog) {
        this.task = task;
        this.list = list;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        task.setStatus(TaskStatusEnum.TASK_STATUS_RECEIVED.getValue());
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter != null && dialog.isAdded()) {
            adapter.notifyItemChanged(position);
        }
    }
}
