package com.ixvonix.lib

import android.view.View

/** A tap on a stand-alone banner: it opens the whole task list. */
class StandaloneClickListener(val adapter: BannerAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = adapter.getItem(position) ?: return
        BannerAdapter.logBannerClick(item.info.key)
        adapter.listener?.onAllTasksClick()
    }
}
