package com.norsalix.art.activity.fragment;

import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Hands a loaded page list to the new cards list, on the main thread, then shows it.
 */
public final class NewCardListFragment$SubmitListTask implements Runnable {
    public final NewCardListFragment fragment;
    public final PagedList<PaintingTaskBrief> pageList;

    public NewCardListFragment$SubmitListTask(NewCardListFragment fragment, PagedList<PaintingTaskBrief> pageList) {
        this.fragment = fragment;
        this.pageList = pageList;
    }

    @Override
    public void run() {
        fragment.adapter.submitList(pageList, fragment::refreshData);
    }
}
