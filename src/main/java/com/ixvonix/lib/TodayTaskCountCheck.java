/*
 * Handles a loaded task brief list. It counts the briefs whose last update falls on the current
 * day and opens the daily popup with the stored finish records only when exactly two do.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.TaskFinishRecord;

import java.util.ArrayList;
import java.util.List;

public final class TodayTaskCountCheck extends Lambda implements UnaryFunction
{
	public final TaskFinishedWithRecommendListActivity activity;
	
	public final List<TaskFinishRecord> records;
	
    @Override
    public final Object invoke(Object obj) {
        boolean showHint;
        boolean updatedToday;
        Resource resource = (Resource) obj;
        PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) resource.data;
        // A missing data payload or a missing display list means no popup.
        if (paintingTaskBriefList == null) {
            showHint = false;
        } else {
            Iterable displayList = paintingTaskBriefList.getDisplayList();
            if (displayList == null) {
                showHint = false;
            } else {
                ArrayList arrayList = new ArrayList();
                for (Object next : displayList) {
                    // Compares whole days counted in UTC milliseconds
                    long dayMillis = 86400000;
                    // Example: with lastUpdateTime 175000000 and now at 180000000, both divide to
                    // day 2, so the brief counts. A never-updated time of 0 falls on day 0 and
                    // does not count today.
                    if (((PaintingTaskBrief) next).getLastUpdateTime() / dayMillis == System.currentTimeMillis() / dayMillis) {
                        updatedToday = true;
                    } else {
                        updatedToday = false;
                    }
                    if (updatedToday) {
                        arrayList.add(next);
                    }
                }
                // Exactly two, not at least two: one or three matches both leave the popup closed.
                showHint = arrayList.size() == 2;
            }
        }
        if (showHint) {
            this.activity.showDailyJoyPopup(this.records);
        }
        return kotlin.Unit.INSTANCE;
    }
	
	public TodayTaskCountCheck(TaskFinishedWithRecommendListActivity activity, java.util.ArrayList records)
	{
		// Arity 1 matches invoke's single Resource argument.
		super(1);
		this.activity = activity;
		this.records = records;
	}
	
}
