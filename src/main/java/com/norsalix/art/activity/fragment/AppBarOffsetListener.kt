package com.norsalix.art.activity.fragment

import com.google.android.material.appbar.AppBarLayout

/** Follows the library's app bar as it scrolls, to show or hide the scroll-to-top button. */
class AppBarOffsetListener(val fragment: PaintingTaskListContainerFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.currentVerticalOffset = verticalOffset
        fragment.updateScrollToTopButton()
    }
}
