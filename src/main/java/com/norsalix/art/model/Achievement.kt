package com.norsalix.art.model

import androidx.annotation.DrawableRes

/**
 * One achievement of My Works: it has [achieveLevel] levels, of which the user has reached
 * [collectedLevel]; [badgeImage] is its badge.
 */
data class Achievement(
    val type: String,
    val achieveLevel: Int,
    val collectedLevel: Int,
    @DrawableRes val badgeImage: Int,
)
