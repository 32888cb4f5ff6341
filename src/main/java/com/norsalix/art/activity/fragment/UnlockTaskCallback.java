/*
 * Completes an ad-gated unlock in TaskGalleryFragment. When run, it clears the unlocking state,
 * stores the unlock flag under the brief's key, clears loading, reports the unlock event, and then
 * opens the task by id on the owning fragment.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.EventReporter;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.model.PaintingTaskBrief;

public final class UnlockTaskCallback extends AdCallbacks.AdListener2 {
	public final TaskGalleryFragment$TaskClickListener listener;
	public final PaintingTaskBrief taskBrief;
	public final TaskGalleryFragment owner;
	public final Activity activity;

	public UnlockTaskCallback(TaskGalleryFragment$TaskClickListener listener, PaintingTaskBrief paintingTaskBrief,
			TaskGalleryFragment owner, FragmentActivity activity) {
		this.listener = listener;
		this.taskBrief = paintingTaskBrief;
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.listener.setUnlocking(this.taskBrief.getId(), false);
		// The key comes from the static unlockKey on the listener type, not from this listener
		// instance.
		String unlockKey = TaskGalleryFragment$TaskClickListener.unlockKey(this.taskBrief);
		FlagStore.setFlag(unlockKey);
		TaskGalleryFragment.setLoading(this.owner, false);
		EventReporter.report(activity, "unlock", false, 12);
		// Opening happens last, after the flag is stored and loading is cleared.
		this.owner.openTask(this.taskBrief.getId());
	}
}
