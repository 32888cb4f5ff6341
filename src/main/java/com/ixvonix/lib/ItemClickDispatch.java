package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

/**
 * A tap on an exhibition of the Discover tab opens its task. While one task is being opened
 * (the ad may still be loading), further taps are ignored.
 */
public final class ItemClickDispatch implements ItemListAdapter.OnItemClickListener {
    public final ExhibitionAdapter adapter;
    public final DiscoverFragment fragment;

    public ItemClickDispatch(ExhibitionAdapter adapter, DiscoverFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NotNull ItemListAdapter<?> itemListAdapter, @NotNull View view, int position) {
        ItemExhibitionInfo item = adapter.getItem(position);
        PaintingTaskBrief brief = item.getTaskInfo();
        if (brief != null) {
            openTask(fragment, brief);
        }
    }

    /** Opens the task from the Discover tab, one at a time. */
    static void openTask(DiscoverFragment fragment, PaintingTaskBrief brief) {
        if (fragment.isLoading) {
            return;
        }
        fragment.isLoading = true;
        fragment.openTask(brief, "discover", fragment.binding.loading, new LoadingDone(fragment));
    }

    /** Run once the task has opened (or the ad flow ended): taps are taken again. */
    static final class LoadingDone extends Lambda<Unit> implements Provider<Unit> {
        final DiscoverFragment fragment;

        LoadingDone(DiscoverFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke() {
            fragment.isLoading = false;
            return Unit.INSTANCE;
        }
    }
}
