package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.EventFragment

/**
 * Shows the floating "buy coupon" button only while the coupon event is not used yet.
 */
class CouponStatusObserver(
    private val fragment: EventFragment,
    private val activity: FragmentActivity,
) : (Boolean?) -> Unit {
    override fun invoke(used: Boolean?) {
        if (activity.isFinishing) return
        val button = fragment.buyCouponFloatButtonIV
        if (used == true) {
            fragment.floatAnimator.cancel()
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }
    }
}
