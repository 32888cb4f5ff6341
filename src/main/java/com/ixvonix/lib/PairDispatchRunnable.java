package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norsalix.art.activity.fragment.CheckInRewardDialogFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.lang.ref.WeakReference;

/**
 * Posted to the UI thread with two values. Kind 3 shows a preview frame (first) in a task detail
 * dialog (second) and keeps it as the frame the next step draws on. Kind 27 paints the title of a
 * check-in reward dialog (first) with its vertical gradient, in the colours of a context (second).
 */
public final class PairDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 27: {
                CheckInRewardDialogFragment fragment = (CheckInRewardDialogFragment) this.first;
                Context context = (Context) this.second;
                TextView title = fragment.tvTitle;
                // Runs after layout, so the gradient spans the title's measured height.
                Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, title.getHeight(), new int[]{
                        ContextCompat.getColor(context, R.color.check_in_reward_dialog_title_start),
                        ContextCompat.getColor(context, R.color.check_in_reward_dialog_title_end)},
                        null, Shader.TileMode.CLAMP);
                title.getPaint().setShader(shader);
                title.invalidate();
                return;
            }
            default: {
                Bitmap frame = (Bitmap) this.first;
                TaskDetailDialogFragment fragment = (TaskDetailDialogFragment) this.second;
                // A missing frame (no renderer) leaves the shown image as it is.
                if (frame != null) {
                    fragment.ivPreviewAnimation.setImageBitmap(frame);
                    fragment.setPreviewBitmapRef(new WeakReference<>(frame));
                }
                return;
            }
        }
    }
}
