/*
 * Handles closing of the unlock ad shown from the painting task list. Every close clears the
 * task's loading state, hides the overlay and loads the "unlock" placement again. It then stores
 * the task's unlock flag and opens the task with true. Nothing here checks whether a reward was
 * granted.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskUnlockCallback extends AdCallbacks.AdListener2 {

    public final PaintingTaskListFragment$taskClickListener$1 taskClickListener;
    public final PaintingTaskBrief brief;
    public final PaintingTaskListFragment fragment;
    public final Activity activity;

    public TaskUnlockCallback(PaintingTaskListFragment$taskClickListener$1 taskClickListener, PaintingTaskBrief brief, PaintingTaskListFragment fragment, FragmentActivity activity) {
        this.taskClickListener = taskClickListener;
        this.brief = brief;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Loading is cleared on close, because this class has no reward callback that could do it
        // earlier.
        taskClickListener.setTaskLoading(brief, false);
        PaintingTaskListFragment fragment = this.fragment;
        fragment.setLoadingAdVisible(false);
        AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
        FlagStore flagStore = FlagStore.INSTANCE;
        String key = taskClickListener.getUnlockEventKey(brief);
        flagStore.getClass();
        // The flag is set before openTask, so the task is already marked unlocked when it opens.
        FlagStore.setFlag(key);
        taskClickListener.openTask(brief, true);
    }
}
