package com.ixvonix.lib

import android.view.View

/** A tap on a link banner (type 3): its target is opened as a web address. */
class Type3ClickListener(val adapter: BannerAdapter, val item: BannerItem, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        BannerAdapter.logBannerClick(item.info.key)
        adapter.listener?.onUrlClick(item.info.target)
    }
}
