package com.ixvonix.lib

import android.view.View

/**
 * A tap on a daily banner. The [PREVIEW] form (today's picture shown in the banner) opens that
 * picture; the [DAILY] form opens the daily event its target names.
 */
class IndexedItemClickListener(val adapter: BannerAdapter, val item: BannerItem, val position: Int, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val info = item.info
        BannerAdapter.logBannerClick(info.key)
        val listener = adapter.listener ?: return
        if (kind == PREVIEW) {
            val task = adapter.selectedTask ?: return
            listener.onTaskClick(task)
        } else {
            listener.onEventClick(info.target)
        }
    }

    companion object {
        const val DAILY = 0
        const val PREVIEW = 1
    }
}
