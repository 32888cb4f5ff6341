/*
 * Runs when the task-unlock ad closes. onAdClosed clears the adapter's loading state for the task,
 * reloads the "unlock" placement, stores a flag under the adapter's unlock key for this task and
 * then unlocks it through the adapter.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdHelper;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.model.PaintingTaskBrief;

public final class UnlockPaintingTask
        extends AdCallbacks.AdListener2
{
    public final TaskDetailDialogFragment.PaintingTaskAdapter adapter;

    public final PaintingTaskBrief brief;

    public final TaskDetailDialogFragment fragment;

    public final Activity activity;

    public UnlockPaintingTask(TaskDetailDialogFragment.PaintingTaskAdapter adapter, PaintingTaskBrief brief, TaskDetailDialogFragment fragment, FragmentActivity activity)
    {
        this.adapter = adapter;
        this.brief = brief;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onAdClosed()
    {
        // Clears the per-task loading indicator before anything else.
        adapter.setAdLoading(brief.getId(), false);
        fragment.getClass();
        // Loads the next "unlock" ad so a later unlock has one ready.
        AdHelper.loadAd(activity, "unlock", false, 12);
        FlagStore.INSTANCE.getClass();
        // Uses the adapter's unlock key for this brief as the flag name.
        FlagStore.setFlag(adapter.getUnlockKey(brief));
        TaskDetailDialogFragment.PaintingTaskAdapter.unlockTask(adapter, brief);
    }
}
