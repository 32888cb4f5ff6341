/*
 * Ad listener that, once the ad flow finishes, deletes the given task from its SelectionFragment
 * by the task's id.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

public final class DeleteTaskCallback extends AdCallbacks.AdListener2 {
    public final SelectionFragment owner;
    public final PaintingTaskBrief brief;

    public DeleteTaskCallback(SelectionFragment owner, PaintingTaskBrief brief) {
        this.owner = owner;
        this.brief = brief;
    }

    @Override
    public void onFinished() {
        owner.deleteTask(brief.getId());
    }
}
