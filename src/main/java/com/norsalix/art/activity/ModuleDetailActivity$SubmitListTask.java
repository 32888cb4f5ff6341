package com.norsalix.art.activity;

import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Hands a loaded page list to the module detail screen's task adapter, on the main thread.
 */
public final class ModuleDetailActivity$SubmitListTask implements Runnable {
    public final ModuleDetailActivity activity;
    public final PagedList<PaintingTaskBrief> pageList;

    public ModuleDetailActivity$SubmitListTask(ModuleDetailActivity activity, PagedList<PaintingTaskBrief> pageList) {
        this.activity = activity;
        this.pageList = pageList;
    }

    @Override
    public void run() {
        activity.paintingTaskAdapter.submitList(pageList);
        activity.updateDiamondCost(pageList);
        if (pageList.isEmpty()) {
            activity.showEmptyState();
        } else {
            activity.showContent();
        }
    }
}
