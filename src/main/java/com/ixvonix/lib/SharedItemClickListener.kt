package com.ixvonix.lib

import android.view.View

/**
 * A tap on a category banner. A [CATEGORY_LIST] banner (type 4) opens the list its target names;
 * a [CATEGORY] banner (type 0) jumps to the category of its target, titled by the banner.
 */
class SharedItemClickListener(val position: Int, val adapter: BannerAdapter, val item: BannerItem, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val info = item.info
        BannerAdapter.logBannerClick(info.key)
        val listener = adapter.listener ?: return
        if (kind == CATEGORY) {
            val title = (item as? BannerItemWrapper)?.title
            listener.onCategoryClick(info.target, title)
        } else {
            listener.onCategoryListClick(info.target)
        }
    }

    companion object {
        const val CATEGORY_LIST = 1
        const val CATEGORY = 2
    }
}
