/*
 * Ad listener that, when run, opens a painting task in the given PaintingTaskListFragment, using
 * the position, brief and source captured at construction.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

public final class OpenTaskCallback extends AdCallbacks.AdListener2 {
	public final PaintingTaskListFragment fragment;
	public final PaintingTaskBrief taskBrief;
	public final String source;
	public final int position;

	public OpenTaskCallback(PaintingTaskListFragment fragment, PaintingTaskBrief paintingTaskBrief, String str, int i) {
		this.fragment = fragment;
		this.taskBrief = paintingTaskBrief;
		this.source = str;
		this.position = i;
	}

	@Override
	public final void run() {
		// The arguments are passed as position, brief, source, an order that differs from the
		// constructor's.
		fragment.openPaintTaskAction(position, taskBrief, source);
	}
}
