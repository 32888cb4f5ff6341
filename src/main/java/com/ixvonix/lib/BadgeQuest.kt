package com.ixvonix.lib

import com.google.gson.annotations.SerializedName

/** A badge quest of the library: paint [target] pictures of its list to earn the badge [key]. */
data class BadgeQuest(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("target")
    val target: Int = 0,
)
