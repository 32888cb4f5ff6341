package com.ixvonix.lib

import android.view.View

/** A tap on the dated daily banner: it opens the notice of the day. */
class DateClickListener(val adapter: BannerAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = adapter.getItem(position) ?: return
        BannerAdapter.logBannerClick(item.info.key)
        adapter.listener?.onNoticeClick()
    }
}
