package com.ixvonix.lib

import android.view.View
import com.norsalix.art.banner.BannerInfoTheme

/**
 * A tap on a theme banner (types 13 and 14): the target names the theme and the value its
 * module, if any.
 */
class Type13ClickListener(val adapter: BannerAdapter, val item: BannerItem, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val info = item.info
        BannerAdapter.logBannerClick(info.key)
        val moduleKey = info.value.ifEmpty { null }
        adapter.listener?.onThemeClick(info.target, moduleKey, BannerInfoTheme())
    }
}
