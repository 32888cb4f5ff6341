package com.ixvonix.lib;

import android.graphics.Bitmap;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Posted to the UI thread with two values. Kind 3 shows a preview frame (first) in a task detail
 * dialog (second) and keeps it as the frame the next step draws on.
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
