package com.norsalix.art.activity

import com.ixvonix.lib.SettingsClickListener

object RedeemCouponsHelper {
    /**
     * Opens the remaining-coupons dialog (option 0 of the settings click handler).
     */
    @JvmStatic
    fun showCoupons(activity: SettingsActivity) {
        SettingsClickListener(activity, 0).onClick(activity.window.decorView)
    }
}
