package com.ixvonix.lib

import android.view.View

/**
 * A tap on an app-transfer banner (type 11, [kind] 0): the promoted app in the banner's appInfo
 * is handed to the listener.
 */
class ItemClickListener(val position: Int, val item: BannerItem, val adapter: BannerAdapter, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val info = item.info
        BannerAdapter.logBannerClick(info.key)
        val app = info.appInfo
        adapter.listener?.onAppTransferClick(app.appName, app.gpUrl, app.promoteImage, app.brief, app.description)
    }
}
