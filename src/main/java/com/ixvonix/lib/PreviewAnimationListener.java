/*
 * When a preview animation ends, puts the fragment's preview image back to full opacity and checks
 * that the preview is still running. If it is, it shows the generator's current bitmap and starts
 * a PreviewTimerTask on the fragment's timer, which plays the remaining frames. The start and
 * repeat callbacks do nothing.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTask;

import java.util.List;
import java.util.Timer;

import org.jetbrains.annotations.Nullable;

public final class PreviewAnimationListener implements Animation.AnimationListener {
    public final FragmentActivity activity;
    public final PaintingTask task;
    public final List<Integer> pageIndexes;
    public final TaskDetailDialogFragment fragment;
    /**
     * Period in milliseconds between frames, passed to Timer.schedule, which rejects values of
     * zero or less.
     */
    public final int settings;

    public PreviewAnimationListener(TaskDetailDialogFragment fragment, FragmentActivity activity, int settings,
            List<Integer> pageIndexes, PaintingTask task) {
        this.fragment = fragment;
        this.activity = activity;
        this.settings = settings;
        this.pageIndexes = pageIndexes;
        this.task = task;
    }

    @Override
    public final void onAnimationEnd(@Nullable Animation animation) {
        View previewImage = this.fragment.ivPreviewAnimation;
        if (previewImage != null) {
            // Opacity is restored before any early return, so the image stays visible even when
            // the preview has stopped.
            previewImage.setAlpha(1.0f);
            TaskDetailDialogFragment current = this.fragment;
            if (current.isPreviewing()) {
                // Skips drawing when the fragment is being removed or the activity is gone.
                if (!current.isRemoving() && ContextUtil.isContextAlive(this.activity)) {
                    TaskDetailDialogFragment owner = this.fragment;
                    PreviewGenerator renderer = owner.getPreviewGenerator();
                    // With no generator the image is set to null, which clears it.
                    Bitmap bitmap = renderer != null ? renderer.bitmap : null;
                    AppCompatImageView it = owner.ivPreviewAnimation;
                    if (it != null) {
                        it.setImageBitmap(bitmap);
                        // With no timer, only the first bitmap is shown and no further frames
                        // follow.
                        Timer timer = this.fragment.getPreviewTimer();
                        if (timer != null) {
                            // Plays the remaining sections frame by frame at the configured period.
                            timer.schedule(new PreviewTimerTask(this.fragment, this.activity, this.pageIndexes, this.task),
                                    0L, this.settings);
                        }
                    } else {
                        // A missing preview view is reported as an error rather than skipped.
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
            throw null;
        }
    }

    @Override
    public final void onAnimationStart(@Nullable Animation it) {
    }

    @Override
    public final void onAnimationRepeat(@Nullable Animation it) {
    }
}
