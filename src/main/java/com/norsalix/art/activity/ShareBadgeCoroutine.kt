package com.norsalix.art.activity

import com.norsalix.art.model.BadgeEventInfo

/**
 * A null badgeInfo passes a null poster on to shareBadge.
 */
suspend fun DeveloperActivity.shareBadgeCoroutine(badgeInfo: BadgeEventInfo?) {
    BadgeEventActivity.Launcher.shareBadge(
        this,
        badgeInfo?.badgeImgPoster
    )
}
