package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * One picture of the racing event; it shows the preview of its task, and a tap opens the task.
 */
public class FuriousRacingTaskView extends AppCompatImageView {
    private PaintingTaskBrief taskBrief;

    public FuriousRacingTaskView(Context context) {
        super(context);
    }

    public FuriousRacingTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    public void setTaskBrief(PaintingTaskBrief taskBrief) {
        this.taskBrief = taskBrief;
        Glide.with(getContext()).load(taskBrief.getPreview(false, false)).into(this);
    }
}
