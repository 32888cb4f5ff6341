package com.ixvonix.lib

import android.view.View

/** A tap on an event banner (type 16): the target is the event's key. */
class ItemPositionClickListener(val position: Int, val adapter: BannerAdapter, val item: BannerItem) : View.OnClickListener {
    override fun onClick(v: View) {
        BannerAdapter.logBannerClick(item.info.key)
        adapter.listener?.onEventClick(item.info.target)
    }
}
