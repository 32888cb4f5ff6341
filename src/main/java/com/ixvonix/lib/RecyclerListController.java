package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the scrolling of a staggered list, which needs the list's adapter to know where the
 * end is.
 */
public final class RecyclerListController {
    public final RecyclerView.Adapter<?> adapter;

    public RecyclerListController(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
