package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.TaskListAdapter;

import java.util.List;

/**
 * Shows the tasks recommended beside a task in the task detail dialog's list, on the main
 * thread, while the dialog is still shown.
 */
public final class RecTaskListRunnable implements Runnable {
    private final List<PaintingTaskBrief> tasks;
    private final TaskListAdapter adapter;
    private final TaskDetailDialogFragment dialog;

    public RecTaskListRunnable(List<PaintingTaskBrief> tasks, TaskListAdapter adapter, TaskDetailDialogFragment dialog) {
        this.tasks = tasks;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isAdded()) {
            adapter.updateResults(null, null, tasks);
        }
    }
}
