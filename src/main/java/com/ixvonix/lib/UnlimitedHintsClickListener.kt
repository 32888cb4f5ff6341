package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment

/**
 * Buy buttons of the promotion store: index 1 buys the unlimited hints on offer, index 0 buys
 * 1000 coins.
 */
class UnlimitedHintsClickListener(private val fragment: PromotionStoreDialogFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 1) {
            buyInPromotionStore(fragment, BillingHolder.getUnlimitedHintsSku(), "unlimited_hints")
        } else {
            buyInPromotionStore(fragment, "3.99usd_1000coins", "3.99")
        }
    }
}
