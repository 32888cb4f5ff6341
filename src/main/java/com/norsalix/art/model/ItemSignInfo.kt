package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/**
 * One day of the daily sign-in, as the "checkin_reward" remote config lists it: its day number
 * and the hints and ad tickets it gives. The task list fills in its background, icon and
 * SignStatusEnum value.
 */
class ItemSignInfo(
    @SerializedName("day_index") val dayIndex: Int = 0,
    @SerializedName("hint_count") val hintCount: Int = 0,
    @SerializedName("ad_count") val adCount: Int = 0
) {
    var ivBgResId: Int = 0
    var iconResId: Int = 0
    var status: Int = SignStatusEnum.SIGN_STATUS_DISABLE.value
}
