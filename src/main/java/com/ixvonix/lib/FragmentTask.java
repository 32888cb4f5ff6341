package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

/**
 * Kind 13: once the library tabs are built, selects the tab the fragment last had.
 */
public final class FragmentTask implements Runnable {
    public final PaintingTaskListContainerFragment fragment;
    public final int kind;

    public FragmentTask(PaintingTaskListContainerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.selectTab(PaintingTaskListContainerFragment.selectedTabIndex);
    }
}
