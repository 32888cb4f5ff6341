package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.fragment.EventFragment

/**
 * Click on the floating coupon button: starts the purchase of the three-card-events coupon.
 */
class BuyCouponClickHandler(private val fragment: EventFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        val billingViewModel = ViewModelProvider(activity).get(BillingViewModel::class.java)
        BillingViewModel.purchase(billingViewModel, activity, "2.99_3cardevents", "inapp", null, 56)
        Analytics.logEvent("EventPage_BuyCoupon_onClick")
    }
}
