package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** What a daily task rewards: hints and ad cards. */
class RewardsInfo(
    @SerializedName("hint") val hint: Int = 0,
    @SerializedName("adcard") val adcard: Int = 0
)
