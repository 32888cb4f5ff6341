/*
 * Responds to an ad reward for a TaskDetailDialogFragment: it hides the watermark icon, posts the
 * task id in the background when both task and id exist, and sets the fragment's isWatermarked
 * flag to true.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTask;

import org.jetbrains.annotations.Nullable;

public final class WatermarkAdCallback extends AdCallbacks.AdListener2 {

    public final TaskDetailDialogFragment fragment;

    public WatermarkAdCallback(TaskDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdReward(int amount, @Nullable String currency) {
        View icon = fragment.watermarkIcon;
        // Without a watermark icon nothing is hidden, posted or flagged; an uninitialized-property
        // error for ivWaterMark is raised instead.
        if (icon != null) {
            icon.setVisibility(View.GONE);
            PaintingTask paintingTask = fragment.task;
            if (paintingTask != null) {
                String taskId = paintingTask.getId();
                if (taskId != null) {
                    // Runs in a new scope on a fresh job on the IO dispatcher, so it is not
                    // cancelled with the fragment.
                    CoroutineLauncher.launch(CoroutineScopeFactory.create(Logger2.newJob()), Dispatchers.IO, 0, new WatermarkRewardCoroutine(taskId, null), 2);
                }
            }
            fragment.isWatermarked = true;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
        throw null;
    }
}
