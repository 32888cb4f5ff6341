/*
 * Completes an ad-gated unlock on the ranking screen. When run, it clears the task's unlocking
 * state, hides the fragment's loading indicator, reports an unlock event, stores the unlock flag
 * under the listener's key for this brief, and finally opens the task through the listener.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.EventReporter;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.model.PaintingTaskBrief;

public final class UnlockRankingTaskCallback extends AdCallbacks.AdListener2 {
	public final RankingFragment$taskClickListener$1 listener;
	public final PaintingTaskBrief taskBrief;
	public final RankingFragment fragment;
	public final Activity activity;

	public UnlockRankingTaskCallback(RankingFragment$taskClickListener$1 listener, PaintingTaskBrief paintingTaskBrief,
			RankingFragment rankingFragment, FragmentActivity activity) {
		this.listener = listener;
		this.taskBrief = paintingTaskBrief;
		this.fragment = rankingFragment;
		this.activity = activity;
	}

	@Override
    public final void run() {
        listener.setUnlocking(taskBrief.getId(), false);
        fragment.setLoading(false);
        EventReporter.report(activity, "unlock", false, 12);
        String unlockKey = listener.unlockKey(taskBrief);
        // The flag is written before the task is opened, so the unlock is stored even if opening
        // fails afterwards.
        FlagStore.setFlag(unlockKey);
        RankingFragment$taskClickListener$1.openTask(listener, taskBrief);
    }
}
