package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;

/**
 * A tap on a lucky-flop card. A flipped card opens its task. A face-down card is flipped in the
 * LuckyFlopDialog while the user has flips left; the fragment keeps it as pendingBrief, so the
 * card turns over in the list once the flop count changes.
 */
public final class FlopClickDispatch implements ItemListAdapter.OnItemClickListener {
    public final LuckyFlopAdapter adapter;
    public final DiscoverFragment fragment;

    public FlopClickDispatch(LuckyFlopAdapter adapter, DiscoverFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NotNull ItemListAdapter<?> itemListAdapter, @NotNull View view, int position) {
        PaintingTaskBrief brief = adapter.getItem(position);
        if (brief.isFlipped()) {
            ItemClickDispatch.openTask(fragment, brief);
            return;
        }
        if (!adapter.canFlop()) {
            ToastHelper.Companion.makeText(view.getContext(),
                    view.getContext().getString(R.string.discover_lucky_flop_no_chance), 0).show();
            return;
        }
        fragment.pendingBrief = brief;
        LuckyFlopDialog dialog = new LuckyFlopDialog();
        Bundle args = new Bundle();
        args.putSerializable("taskInfo", brief);
        dialog.setArguments(args);
        dialog.show(fragment.getChildFragmentManager(), "lucky_flop_dialog");
        Analytics.logEvent("Discover_Flop_onClick");
    }
}
