package com.ixvonix.lib

import android.view.View
import androidx.core.os.bundleOf
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment

/**
 * Buy buttons of the promotion store: index 0 buys 100 diamonds, index 1 buys 400 coins.
 */
class DiamondClickListener(private val fragment: PromotionStoreDialogFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 0) {
            buyInPromotionStore(fragment, "0.99usd_100diamonds", "0.99")
        } else {
            buyInPromotionStore(fragment, "1.99usd_400coins", "1.99")
        }
    }
}

/**
 * Starts the purchase of an in-app product from the promotion store, when the product is known,
 * and logs the button tap as "<store type>_onClick" with the price shown.
 */
internal fun buyInPromotionStore(fragment: PromotionStoreDialogFragment, sku: String, price: String) {
    val merchandise = MerchandiseLookup.fromProductId(sku)
    if (merchandise != null) {
        fragment.notifySkuPurchased(PurchaseRequest(sku, "inapp", merchandise))
    }
    Analytics.logEvent(bundleOf("btn" to price), "${fragment.storeType}_onClick")
}
