package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around the cards of a task list: [halfMargin] on every side of each card, so two
 * neighbours are two half-margins apart. The first [headerCount] rows get none, and rows spanning
 * all [spanCount] columns get no side spacing.
 */
class ItemSpacing(val spanCount: Int, val headerCount: Int, val halfMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val fullSpan = layoutManager != null &&
            layoutManager.spanSizeLookup.getSpanSize(position) >= maxOf(spanCount, layoutManager.spanCount)
        val side = if (fullSpan) 0 else halfMargin
        outRect.set(side, halfMargin, side, halfMargin)
    }
}
