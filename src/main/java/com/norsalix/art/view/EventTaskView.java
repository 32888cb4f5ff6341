/*
 * Built in code as a center-cropped preview with a 32 dp lock icon centered above it. setTask
 * loads the picture through Glide, setLock toggles the icon and dims the picture, and setHighlight
 * sets a frame as the view's foreground. Each of the three touches only its own part, so they can
 * be called in any order.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * One task of an event screen: its picture, a lock over it while the task is locked, and a
 * frame while it is the highlighted one.
 */
public class EventTaskView extends FrameLayout {

    private final AppCompatImageView previewView;
    private final AppCompatImageView lockView;

    @Nullable
    private PaintingTaskBrief taskBrief;

    private boolean locked;

    public EventTaskView(Context context) {
        this(context, null);
    }

    public EventTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        previewView = new AppCompatImageView(context);
        previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lockView = new AppCompatImageView(context);
        lockView.setImageResource(R.drawable.ic_task_lock);
        lockView.setVisibility(GONE);
        // The size is converted from dp to pixels. At density 2 the lock is 64 px square.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(lockView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The view the task's picture is shown in. */
    public AppCompatImageView getPreviewImage() {
        return previewView;
    }

    @Nullable
    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    /** Shows the task's picture, the finished one once it is painted. */
    public void setTask(@Nullable PaintingTaskBrief brief) {
        taskBrief = brief;
        // A null brief clears the image, so no earlier picture stays on screen.
        if (brief == null) {
            previewView.setImageDrawable(null);
            return;
        }
        // Only the Done status loads the finished picture. Every other status loads the plain one.
        boolean finished = brief.getExecuteStatus() == com.norsalix.art.model.ExecuteStatus.Done;
        Glide.with(this).load(brief.getPreview(finished, false)).into(previewView);
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        lockView.setVisibility(locked ? VISIBLE : GONE);
        // Locking dims the picture to half opacity as well as showing the icon. Unlocking restores
        // full opacity.
        previewView.setAlpha(locked ? 0.5f : 1f);
    }

    public void setHighlight(boolean highlighted) {
        if (highlighted) {
            // A foreground draws above the preview and the lock. Its transparent fill leaves the
            // picture visible, so only the 3 dp stroke shows.
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.TRANSPARENT);
            frame.setStroke((int) (3 * getResources().getDisplayMetrics().density), 0xFFFF7043);
            setForeground(frame);
        } else {
            // Clearing the foreground removes the frame completely.
            setForeground(null);
        }
    }
}
