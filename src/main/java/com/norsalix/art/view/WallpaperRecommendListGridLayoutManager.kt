package com.norsalix.art.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid of recommended wallpapers under a finished picture. It lies in a page that scrolls as
 * a whole, so the grid itself does not scroll.
 */
class WallpaperRecommendListGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean = false
}
