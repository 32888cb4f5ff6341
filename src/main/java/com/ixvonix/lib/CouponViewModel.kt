package com.ixvonix.lib

import androidx.lifecycle.ViewModel

/**
 * View model of the event page's coupon offer, kept for the lifetime of the page.
 */
class CouponViewModel : ViewModel()
