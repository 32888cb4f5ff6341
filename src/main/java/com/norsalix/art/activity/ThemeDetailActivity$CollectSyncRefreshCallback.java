/*
 * Applies a collected-id lookup to a reloaded paged task list and submits it through the adapter's
 * refreshed-list path rather than submitList. Success sets each task's collect flag from the id
 * set; failure submits the list as it is. Both paths then queue a runnable on the task
 * RecyclerView and hide the loading indicator. Unlike the load callback, it never reads
 * mdestTaskId.
 */
package com.norsalix.art.activity;

import android.view.View;

import androidx.paging.PagedList;

import com.ixvonix.lib.DelayedAction;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TaskPoster;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ThemeDetailActivity$CollectSyncRefreshCallback implements TaskPoster.Callback {
    public final ThemeDetailActivity activity;
    public final PagedList<PaintingTaskBrief> list;

    public ThemeDetailActivity$CollectSyncRefreshCallback(ThemeDetailActivity themeDetailActivity, PagedList<PaintingTaskBrief> pagedList) {
        this.activity = themeDetailActivity;
        this.list = pagedList;
    }

    @Override
    public final void onSuccess(Object obj) {
        Set result = (Set) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        // A destroyed activity ends the callback early, so neither the adapter nor the
        // RecyclerView is touched after teardown.
        if (this.activity.isDestroyed()) {
            return;
        }
        // The flag is 1 for ids in the result and 0 for all others, so a set of {b} over tasks a
        // and b gives a=0 and b=1.
        for (PaintingTaskBrief paintingTaskBrief : this.list) {
            if (result.contains(paintingTaskBrief.getId())) {
                paintingTaskBrief.setCollect(1);
            } else {
                paintingTaskBrief.setCollect(0);
            }
        }
        PaintingTaskListAdapter adapter = this.activity.paintingTaskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapter.submitRefreshedList(this.list);
        ThemeDetailActivity themeDetailActivity = this.activity;
        View recyclerView = themeDetailActivity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        // View.post runs the runnable on a later pass of the main thread, not inside this
        // callback. An unset rvTaskList raises an exception before hideLoading runs.
        recyclerView.post(new DelayedAction(themeDetailActivity, 6));
        this.activity.hideLoading();
    }

    @Override
    public final void onFailure(@NotNull Throwable throwable) {
        if (this.activity.isDestroyed()) {
            return;
        }
        PaintingTaskListAdapter adapter = this.activity.paintingTaskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapter.submitRefreshedList(this.list);
        ThemeDetailActivity themeDetailActivity = this.activity;
        View recyclerView = themeDetailActivity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.post(new DelayedAction(themeDetailActivity, 6));
        this.activity.hideLoading();
    }
}
