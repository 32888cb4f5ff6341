package com.ixvonix.lib

import android.view.View
import com.norsalix.art.banner.BannerInfoTheme

/** A tap on a theme banner of type 2: the target names the theme, which has no module. */
class Type2ClickListener(val adapter: BannerAdapter, val item: BannerItem, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val info = item.info
        BannerAdapter.logBannerClick(info.key)
        adapter.listener?.onThemeClick(info.target, null, BannerInfoTheme())
    }
}
