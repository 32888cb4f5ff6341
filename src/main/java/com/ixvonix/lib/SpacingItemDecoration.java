package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Puts spacing between the items of a list: below each item of a vertical list (orientation 1)
 * or after each item of a horizontal one (orientation 0), and edgeSpacing before the first item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int spacing;
    public final int edgeSpacing;

    public SpacingItemDecoration(int orientation, int spacing, int edgeSpacing) {
        this.orientation = orientation;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, first ? edgeSpacing : 0, 0, spacing);
        } else {
            outRect.set(first ? edgeSpacing : 0, 0, spacing, 0);
        }
    }
}
