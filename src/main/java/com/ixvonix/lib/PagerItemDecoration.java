package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of 8 dp on each side of the banner pager's pages, so that the edges of the
 * neighbouring banners show.
 */
public final class PagerItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public PagerItemDecoration(Context context) {
        gap = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = gap;
        outRect.right = gap;
    }
}
