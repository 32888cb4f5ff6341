/*
 * Dialog callback on the finished-task screen. restartTask asks the model view to restart the
 * activity's current task, with a RestartTaskCallback handling the outcome, and then logs a
 * restart button event whose name depends on the next task's status. onCancel does nothing.
 */
package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.TaskModelView;
import com.norsalix.art.activity.fragment.TaskFinishedDialogFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskFinishedRestartListener implements TaskFinishedDialogFragment.Callback {
    public final TaskFinishedWithRecommendListActivity activity;
    public final FragmentManager fragmentManager;

    public TaskFinishedRestartListener(TaskFinishedWithRecommendListActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void restartTask() {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        PaintingTask task = activity.currentTask;
        // When there is no current task, nothing is restarted, but the analytics event below is
        // still logged.
        if (task != null) {
            TaskModelView modelView = activity.modelView;
            TaskModelView.restartTaskAction(modelView, task.getId(),
                    new RestartTaskCallback(activity, task, fragmentManager));
        }
        // Example: a next brief with status Done gives "MyWorks_ShareWindow"; any other status
        // gives "MyWorks_ContinueWindow".
        PaintingTaskBrief nextTaskBrief = this.activity.nextTaskBrief;
        // Without a brief the suffix is appended as "null"
        String eventName = StringBuilders.of("MyWorks")
                .append(nextTaskBrief != null
                        ? (nextTaskBrief.getExecuteStatus() == ExecuteStatus.Done ? "_ShareWindow" : "_ContinueWindow")
                        : null)
                .toString();
        Analytics.logEvent(BundleUtils.bundleOf("button", "restart"), eventName);
    }

    @Override
    public final void onCancel() {}
}
