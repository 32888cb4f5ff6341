package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;

import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Shows the loaded daily tasks on DailyTaskFragment: the list goes to the adapter and the pull to
 * refresh stops. With the daily header on, today's task (the first) fills the header: its
 * picture, its lock while its date is not unlocked, and its progress. A task the fragment was
 * asked to open (pendingTaskId) opens once it is in the list.
 */
public final class DailyTaskListObserver extends Lambda<kotlin.Unit> implements UnaryFunction<Object, kotlin.Unit> {
    public final DailyTaskFragment fragment;
    public final FragmentActivity activity;

    public DailyTaskListObserver(DailyTaskFragment fragment, FragmentActivity activity) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kotlin.Unit invoke(Object value) {
        Resource<PagedList<PaintingTaskBrief>> resource = (Resource<PagedList<PaintingTaskBrief>>) value;
        if (resource == null || resource.status == LoadState.LOADING) {
            return kotlin.Unit.INSTANCE;
        }
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        PagedList<PaintingTaskBrief> list = resource.data;
        if (resource.status != LoadState.SUCCESS || list == null) {
            return kotlin.Unit.INSTANCE;
        }
        fragment.taskAdapter.submitList(list);
        if (FeatureFlags.isDailyHeaderEnabled() && !list.isEmpty() && list.get(0) != null) {
            PaintingTaskBrief today = list.get(0);
            DailyTaskFragment.selectedTask = today;
            fragment.loadPreview(activity, today.getPreview(false, false));
            if (fragment.lockIcon != null) {
                boolean locked = !fragment.taskAdapter.unlockedDates.contains(today.getDate());
                fragment.lockIcon.setVisibility(locked ? View.VISIBLE : View.GONE);
            }
            if (fragment.progressText != null) {
                fragment.progressText.setText(today.getPercentage() + "%");
            }
        }
        String pendingId = DailyTaskFragment.pendingTaskId;
        if (pendingId != null) {
            for (PaintingTaskBrief task : list) {
                if (task != null && pendingId.equals(task.getId())) {
                    DailyTaskFragment.pendingTaskId = null;
                    fragment.taskAdapterListener.onItemCollected(0, task);
                    break;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
