/*
 * Ad listener that, when the ad finishes, replays the click on the given task through the list
 * fragment's click listener, passing true as the second argument.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskClickCallback2 extends AdCallbacks.AdListener2 {
  public final PaintingTaskListFragment$taskClickListener$1 listener;
  public final PaintingTaskBrief brief;

  public TaskClickCallback2(PaintingTaskListFragment$taskClickListener$1 listener, PaintingTaskBrief brief) {
    this.listener = listener;
    this.brief = brief;
  }

  @Override
  public void onFinished() {
    listener.onTaskClick(brief, true);
  }
}
