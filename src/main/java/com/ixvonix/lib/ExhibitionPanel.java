package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "load more" row at the end of the exhibition list. {@link #loadState}: 1 loaded, a tap
 * loads more; 2 loading; 3 failed, a tap retries; 4 nothing more to load.
 */
public final class ExhibitionPanel {
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_END = 4;

    public int loadState = STATE_COMPLETE;
    public final Adapter<?> adapter;
    /** Loads the next page; run after a tap has set the row to loading. */
    public Runnable loadMoreListener;

    public ExhibitionPanel(Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /** The list the row ends: its items, and the RecyclerView it is attached to, if any. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public final List<Object> items = new ArrayList<>();
        public RecyclerView recyclerView;

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
            super.onAttachedToRecyclerView(view);
            recyclerView = view;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView view) {
            super.onDetachedFromRecyclerView(view);
            recyclerView = null;
        }
    }
}
