package com.ixvonix.lib;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.DailyTaskFragment;

/**
 * The daily list's grid: the today row (view type 1) and month headers (3) take the whole row,
 * every picture one column.
 */
public final class DailySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DailyTaskFragment fragment;

    public DailySpanSizeLookup(DailyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = fragment.taskAdapter.getItemViewType(position);
        if (viewType == 1 || viewType == 3) {
            RecyclerView.LayoutManager manager = fragment.taskList.getLayoutManager();
            return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        }
        return 1;
    }
}
