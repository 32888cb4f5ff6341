package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData

/**
 * Whether the coupon event with the given id has already been used (its coupon bought).
 */
class CouponStatusRepository(eventId: String) {
    val liveData: MutableLiveData<Boolean>? = MutableLiveData(EventViewModel.isCouponEventUsed(eventId))
}
