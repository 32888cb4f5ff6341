/*
 * Every tap, whatever the index, sends the same product id and the 1.99 price to
 * buyInPromotionStore, which starts the purchase and logs it.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment

/**
 * Buy button of the promotion store's 300 diamonds.
 */
class DiamondPriceClickListener(private val fragment: PromotionStoreDialogFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        buyInPromotionStore(fragment, "1.99usd_300diamonds", "1.99")
    }
}
