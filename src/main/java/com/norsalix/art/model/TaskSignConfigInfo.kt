package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** The "checkin_reward" remote config: the days of the daily sign-in. */
class TaskSignConfigInfo(
    @SerializedName("sign_info_list") val signInfoList: List<ItemSignInfo>? = null
)
