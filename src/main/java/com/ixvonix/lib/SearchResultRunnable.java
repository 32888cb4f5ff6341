package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.SearchActivity;

/**
 * Runs once new search results are in the list: the list is brought back to its first result.
 */
public final class SearchResultRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchResultRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View list = activity.mRvSearch;
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(0);
        }
    }
}
