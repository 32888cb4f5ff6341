/*
 * Handles two click actions on the task-finished screen, chosen by the mode given at construction.
 * Mode 0 hides the watermark view and logs an analytics event. Every other mode toggles the
 * more-features menu, using the visibility of the download view as the current menu state.
 */
package com.ixvonix.lib;

import com.ixvonix.lib.RecommendItem;

import android.content.Context;
import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.util.List;

public final class TaskActivityClickListener
        implements View.OnClickListener {
    /**
     * Zero selects the watermark action; any other value selects the menu toggle.
     */
    public final int mode;

    public final TaskFinishedWithRecommendListActivity activity;

    /**
     * The activity is kept so each click reads its current views.
     */
    public TaskActivityClickListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, int n) {
        this.mode = n;
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
                List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                View watermark = taskFinishedWithRecommendListActivity.ivWatermark;
                if (watermark != null) {
                    // The hidden watermark also frees its layout space.
                    watermark.setVisibility(View.GONE);
                }
                Context appContext = Analytics.appContext;
                // The event is logged even when the watermark view is null and nothing was hidden.
                Analytics.logEvent("WaterMark_CloseButton_onClick");
                return;
            }
            default: {
                // Any mode other than 0 runs this branch.
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
                List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                View download = taskFinishedWithRecommendListActivity.tvDownload;
                // The menu is opened when the download view is null or not
                // visible, and closed when it is visible.
                taskFinishedWithRecommendListActivity.setMoreFeaturesExpanded(!(download != null && download.getVisibility() == View.VISIBLE));
                return;
            }
        }
    }
}
