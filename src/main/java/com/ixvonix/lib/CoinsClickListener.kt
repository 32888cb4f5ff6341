/*
 * Each click starts the promotion store purchase of the 2000-coin product, passing its product id
 * and price string to buyInPromotionStore.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment

/**
 * Buy button of the promotion store's 2000 coins.
 */
class CoinsClickListener(private val fragment: PromotionStoreDialogFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        buyInPromotionStore(fragment, "5.99usd_2000coins", "5.99")
    }
}
