/*
 * Handles a rewarded ad shown to unlock a task in the local task list. onUserRewarded sets the
 * rewarded flag and clears the task's loading state. onAdClosed always hides the fragment's
 * ad-loading overlay. Only when a reward arrived before the close does it store the task's unlock
 * flag and open the task.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * 本地作品解锁回调
 */
public final class LocalTaskUnlockCallback extends AdCallbacks.AdListener2 {

    public final LocalTaskListFragment fragment;
    public final LocalTaskListFragment$taskClickListener$1 taskClickListener;
    public final PaintingTaskBrief brief;
    /**
     * Starts false. If the ad closes without a reward callback, the overlay is hidden and nothing
     * else happens.
     */
    public boolean rewarded;

    public LocalTaskUnlockCallback(LocalTaskListFragment fragment, LocalTaskListFragment$taskClickListener$1 taskClickListener, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.taskClickListener = taskClickListener;
        this.brief = brief;
    }

    @Override
    public void onAdClosed() {
        LocalTaskListFragment.setLoadingAdVisible(fragment, false);
        if (rewarded) {
            FlagStore flagStore = FlagStore.INSTANCE;
            // The key is derived from the brief by the click listener, so each task gets its own
            // unlock flag.
            String key = taskClickListener.getUnlockEventKey(brief);
            flagStore.getClass();
            FlagStore.setFlag(key);
            LocalTaskListFragment.openTask(fragment, brief);
        }
    }

    @Override
    public void onUserRewarded(int i, @Nullable String str) {
        this.rewarded = true;
        // Loading is cleared by task id at reward time, before the ad has closed.
        taskClickListener.setLoading(brief.getId(), false);
    }
}
