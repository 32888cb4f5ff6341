/*
 * Handles ad callbacks for unlocking a painting task, using a FailureState shared with the caller
 * to pass information between callbacks. On onAdFailed it records the failure and unlocks the
 * brief in the adapter by id. On onAdClosed it first reloads the "unlock" placement. It then
 * persists and applies the unlock only if a failure was recorded earlier, so the order of the two
 * callbacks decides whether the flag is stored.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class UnlockRequestCallback extends AdCallbacks.AdListener2 {
    public final TaskDetailDialogFragment fragment;
    public final Activity activity;
    /**
     * This object is supplied by the caller rather than created here, so a failure recorded by
     * onAdFailed is still visible when onAdClosed runs later.
     */
    public final FailureState state;
    public final TaskDetailDialogFragment.PaintingTaskAdapter actions;
    public final PaintingTaskBrief brief;

    public UnlockRequestCallback(TaskDetailDialogFragment fragment, FragmentActivity activity, final FailureState state, final TaskDetailDialogFragment.PaintingTaskAdapter actions, final PaintingTaskBrief brief) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.state = state;
        this.actions = actions;
        this.brief = brief;
    }

    @Override
    public final void onAdClosed() {
        // The reload runs on every close, whether or not the ad failed.
        AdPlacementManager.INSTANCE.loadPlace(this.activity, "unlock", false, false);
        // A failed ad still unlocks the task
        if (this.state.value) {
            FlagStore.setFlag(this.actions.getBriefKey(this.brief));
            TaskDetailDialogFragment.PaintingTaskAdapter.markBriefUnlocked(this.actions, this.brief);
        }
    }

    @Override
    public final void onAdFailed(final int code, @Nullable final String message) {
        // Setting this first is what lets a later onAdClosed store the flag for this brief.
        this.state.value = true;
        this.actions.setLocked(this.brief.getId(), false);
    }
}
