package com.ixvonix.lib

import android.view.View

/**
 * A tap on a purchase banner ([PURCHASE]: a banner selling the product named by its target, or
 * the default remove-ads banner) or on a subscription banner ([SUBSCRIPTION]).
 */
class PositionClickListener(val adapter: BannerAdapter, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = adapter.getItem(position) ?: return
        val info = item.info
        BannerAdapter.logBannerClick(info.key)
        val listener = adapter.listener ?: return
        if (kind == SUBSCRIPTION || info.type == -1 || info.type == Int.MAX_VALUE) {
            listener.onPromotionClick()
        } else {
            listener.onPurchaseClick(info.target)
        }
    }

    companion object {
        const val PURCHASE = 0
        const val SUBSCRIPTION = 1
    }
}
