package com.norsalix.art.model

import android.content.Context
import com.ixvonix.lib.Analytics

/**
 * The VIP coupons the user holds and has not redeemed yet, kept in misc_prefs as a
 * comma-separated list of coupon ids.
 */
class VipCouponList(@JvmField val couponList: MutableList<String>) {

    companion object {
        private const val PREF_KEY = "prefVipCouponList"

        private var instance: VipCouponList? = null

        /** Reads the stored coupons; call it once the app has started. */
        @JvmStatic
        @Synchronized
        fun init() {
            val context = Analytics.context
            val stored = context?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                ?.getString(PREF_KEY, "") ?: ""
            instance = VipCouponList(stored.split(",").filter { it.isNotEmpty() }.toMutableList())
        }

        @JvmStatic
        @Synchronized
        fun getVipCouponList(): VipCouponList {
            if (instance == null) {
                init()
            }
            return instance!!
        }
    }
}
