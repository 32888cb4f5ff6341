/*
 * A scroll listener for the daily task list. Each time scrolling settles, it reads the range of
 * fully visible rows from the layout manager and passes it to the fragment's task adapter.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.DailyTaskFragment;

import org.jetbrains.annotations.NotNull;

/**
 * When the daily list comes to rest, tells its adapter which rows are fully visible, so only
 * those play their previews.
 */
public final class DailyScrollListener extends RecyclerView.OnScrollListener {
    public final DailyTaskFragment fragment;

    public DailyScrollListener(DailyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        // While a drag or fling is running the range keeps changing, so the adapter is updated
        // only once scrolling stops.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check as well; any
        // other manager is ignored.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            int first = linear.findFirstCompletelyVisibleItemPosition();
            int last = linear.findLastCompletelyVisibleItemPosition();
            // A bound is NO_POSITION when no row is fully visible, for example when one row is
            // taller than the list; the adapter then keeps its previous range.
            if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                fragment.taskAdapter.updateCursors(first, last);
            }
        }
    }
}
