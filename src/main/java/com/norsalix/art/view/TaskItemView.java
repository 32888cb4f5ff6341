/*
 * Loads a task's preview into itself with Glide and sets as its click handler a
 * ViewClickDispatcher built with 20, the view and the task. bind is called once per task shown,
 * since it replaces both the image and the click listener.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ViewClickDispatcher;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * One task as a picture; tapping it tells the listener (ViewClickDispatcher kind 20).
 */
public class TaskItemView extends AppCompatImageView {

    /** Told which task was tapped. */
    public interface Listener {
        void onTaskClick(PaintingTaskBrief task);
    }

    public Listener listener;

    public TaskItemView(Context context) {
        super(context);
    }

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(PaintingTaskBrief task) {
        Glide.with(this).load(task.getPreview(false, false)).into(this);
        setOnClickListener(new ViewClickDispatcher(20, this, task));
    }
}
