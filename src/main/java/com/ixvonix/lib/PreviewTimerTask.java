/*
 * Runs on the Timer thread once per period and posts all view work to the UI thread. Each tick
 * renders the section whose number sits at the fragment's current section index in pageIndexes,
 * advances that index and posts the frame. Once the index passes the end of the list it posts the
 * completion runnable and cancels itself. When previewing has stopped, the fragment is being
 * removed or the activity is dead, it posts a stop runnable and cancels instead.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.PaintingTask;

import java.lang.ref.Reference;
import java.util.List;
import java.util.TimerTask;

public final class PreviewTimerTask extends TimerTask {
    public static final int INITIAL_VALUE = 0;
    public final FragmentActivity activity;
    public final TaskDetailDialogFragment fragment;
    public final List<Integer> pageIndexes;
    public final PaintingTask task;

    public PreviewTimerTask(TaskDetailDialogFragment fragment, FragmentActivity activity, List<Integer> pageIndexes,
            PaintingTask task) {
        this.fragment = fragment;
        this.activity = activity;
        this.pageIndexes = pageIndexes;
        this.task = task;
    }

    @Override
    public final void run() {
        if (!this.fragment.isPreviewing() || this.fragment.isRemoving() || !ContextUtil.isContextAlive(this.activity)) {
            FragmentActivity fragmentActivity = this.activity;
            TaskDetailDialogFragment fragment2 = this.fragment;
            fragmentActivity.runOnUiThread(new IndexedRunnable(fragment2, 2));
            // cancel stops only this task, and the Timer it runs on stays usable.
            cancel();
            return;
        }
        Bitmap bitmap = null;
        if (this.fragment.getCurrentSectionIndex() < this.pageIndexes.size()) {
            TaskDetailDialogFragment fragment3 = this.fragment;
            PreviewGenerator generator = fragment3.getPreviewGenerator();
            if (generator != null) {
                // Example: with pageIndexes [4, 7, 2] and a current index of 1, section 7 is
                // rendered.
                int intValue = ((Number) this.pageIndexes.get(fragment3.getCurrentSectionIndex())).intValue();
                // The previous frame is held by reference and may already be cleared, in which
                // case null is passed to the renderer.
                Reference previousPreviewBitmapRef = this.fragment.getPreviewBitmapRef();
                bitmap = generator.renderSection(intValue,
                        previousPreviewBitmapRef == null ? null : (Bitmap) previousPreviewBitmapRef.get());
            }
            TaskDetailDialogFragment fragment4 = this.fragment;
            // The index advances even with no generator, so the run still ends after
            // pageIndexes.size() ticks, posting null frames.
            fragment4.setCurrentSectionIndex(fragment4.getCurrentSectionIndex() + 1);
            FragmentActivity fragmentActivity2 = this.activity;
            PairDispatchRunnable frameRunnable = new PairDispatchRunnable(3, bitmap, fragment4);
            fragmentActivity2.runOnUiThread(frameRunnable);
            return;
        }
        // Reached once every listed section has been shown.
        FragmentActivity fragmentActivity3 = this.activity;
        TaskDetailDialogFragment fragment5 = this.fragment;
        PaintingTask paintingTask = this.task;
        DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(9, fragment5, paintingTask);
        fragmentActivity3.runOnUiThread(dispatchRunnable2);
        cancel();
    }
}
