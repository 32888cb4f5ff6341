package com.ixvonix.lib

import android.view.View

/** A tap on a news banner (type 15). */
class Type15ClickListener(val adapter: BannerAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = adapter.getItem(position) ?: return
        BannerAdapter.logBannerClick(item.info.key)
        adapter.listener?.onNewsClick()
    }
}
