package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.MultiClickListener;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The views of the task lists.
 */
public final class TaskListViews {
    private TaskListViews() {
    }

    /** Told which task was tapped. */
    public interface TaskCallback {
        void onTaskClick(PaintingTaskBrief task);
    }

    /** One task as its preview; tapping it tells the callback (MultiClickListener kind 16). */
    public static class TaskItemView extends AppCompatImageView {

        public TaskCallback callback;

        public TaskItemView(Context context) {
            super(context);
        }

        public TaskItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void bind(PaintingTaskBrief task) {
            Glide.with(this).load(task.getPreview(false, false)).into(this);
            setOnClickListener(new MultiClickListener(16, this, task));
        }
    }
}
