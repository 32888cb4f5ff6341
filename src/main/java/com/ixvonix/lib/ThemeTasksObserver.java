package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity$CollectSyncLoadCallback;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Kind 1: shows a theme's tasks on ThemeDetailActivity. Loading shows the spinner, a failure
 * the empty view; a loaded list gets its collected flags from the saved collection before it is
 * shown (ThemeDetailActivity$CollectSyncLoadCallback submits it and hides the spinner).
 */
public final class ThemeTasksObserver implements Observer<Resource<PagedList<PaintingTaskBrief>>> {
    public final int kind;
    public final ThemeDetailActivity activity;
    public final String themeId;

    public ThemeTasksObserver(int kind, ThemeDetailActivity activity, String themeId) {
        this.kind = kind;
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public final void onChanged(Resource<PagedList<PaintingTaskBrief>> resource) {
        showTasks(activity, resource);
    }

    static void showTasks(ThemeDetailActivity activity, Resource<PagedList<PaintingTaskBrief>> resource) {
        if (resource == null) {
            return;
        }
        if (resource.status == LoadState.LOADING) {
            activity.showLoading();
            return;
        }
        PagedList<PaintingTaskBrief> list = resource.data;
        if (resource.status != LoadState.SUCCESS || list == null || list.isEmpty()) {
            activity.showEmptyState();
            return;
        }
        activity.dataLoaded = true;
        TaskPoster.loadCollectedIdSet(new ThemeDetailActivity$CollectSyncLoadCallback(activity, list));
    }
}
