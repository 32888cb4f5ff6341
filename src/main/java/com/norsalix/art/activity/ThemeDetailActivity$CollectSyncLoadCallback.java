/*
 * Applies the result of a collected-id lookup to a paged list of theme tasks, then hands that list
 * to the activity's adapter. On success it sets each task's collect flag from the returned id set.
 * On failure it submits the list unchanged. On the adapter's initial load, both paths may clear
 * mdestTaskId and post a delayed runnable, and both finish by hiding the loading indicator.
 */
package com.norsalix.art.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.paging.PagedList;

import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.DispatchRunnable4;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TaskPoster;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ThemeDetailActivity$CollectSyncLoadCallback implements TaskPoster.Callback {
    public final ThemeDetailActivity activity;
    public final PagedList<PaintingTaskBrief> list;

    public ThemeDetailActivity$CollectSyncLoadCallback(ThemeDetailActivity themeDetailActivity, PagedList<PaintingTaskBrief> pagedList) {
        this.activity = themeDetailActivity;
        this.list = pagedList;
    }

    @Override
    public final void onFailure(@NotNull Throwable throwable) {
        // Returns before touching any view once the activity is destroyed, so a late result never
        // updates a torn-down screen.
        if (this.activity.isDestroyed()) {
            return;
        }
        PaintingTaskListAdapter adapter = this.activity.paintingTaskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        adapter.submitList(this.list);
        PaintingTaskListAdapter adapter1 = this.activity.paintingTaskAdapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        // Only the first load is checked. The equality is null-safe, so an empty list matches only
        // while mdestTaskId is null. A match clears the id, so the runnable is posted once, 20 ms
        // later on the main looper.
        if (adapter1.isInitialLoad()) {
            PaintingTaskBrief first = ListUtils.firstOrNull(this.list);
            if (Intrinsics.areEqual(first != null ? first.getId() : null, this.activity.mdestTaskId)) {
                this.activity.mdestTaskId = null;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new ActionRunnable(this.activity, 5), 20L);
            }
        }
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(Object obj) {
        Set result = (Set) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        if (this.activity.isDestroyed()) {
            return;
        }
        // Every task's flag is rewritten, not only the matches. For example, result {a} with tasks
        // a and b gives a=1 and b=0, so a task no longer collected is cleared.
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
        adapter.submitList(this.list);
        PaintingTaskListAdapter adapter1 = this.activity.paintingTaskAdapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        if (adapter1.isInitialLoad()) {
            PaintingTaskBrief first = ListUtils.firstOrNull(this.list);
            if (Intrinsics.areEqual(first != null ? first.getId() : null, this.activity.mdestTaskId)) {
                this.activity.mdestTaskId = null;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new DispatchRunnable4(this.activity, 6), 20L);
            }
        }
        this.activity.hideLoading();
    }
}
