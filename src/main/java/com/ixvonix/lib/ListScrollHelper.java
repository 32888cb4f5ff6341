package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches how far a list (linear or staggered) has been scrolled; it needs the list's adapter to
 * know where the end is.
 */
public final class ListScrollHelper {
    public final RecyclerView.Adapter<?> adapter;

    public ListScrollHelper(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
