package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps [marginPx] free on both sides of every page of a ViewPager2. */
class HorizontalMarginItemDecoration(val marginPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = marginPx
        outRect.right = marginPx
    }
}
