package com.ixvonix.lib;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Shows the next task on the "color next" screen once it has loaded: keeps its brief for the
 * "color next" button and shows its picture.
 */
public final class NextTaskUpdateFunction extends Lambda implements UnaryFunction {

    public final ModuleEventColorNextActivity activity;

    public final String taskId;

    public NextTaskUpdateFunction(ModuleEventColorNextActivity activity, String taskId) {
        super(1);
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(Object value) {
        if (value instanceof PaintingTaskBrief && ((PaintingTaskBrief) value).getId().equals(taskId)) {
            PaintingTaskBrief brief = (PaintingTaskBrief) value;
            activity.taskBrief = brief;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Glide.with(activity).load(brief.getPreview(false, true)).into(activity.previewImage);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
