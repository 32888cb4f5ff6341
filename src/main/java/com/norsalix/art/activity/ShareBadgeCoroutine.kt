/*
 * Hands the launcher the badge poster, which is null when badgeInfo is null, along with this
 * coroutine's raw continuation, so it can resume the caller.
 */
package com.norsalix.art.activity

import com.norsalix.art.model.BadgeEventInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun DeveloperActivity.shareBadgeCoroutine(badgeInfo: BadgeEventInfo?) {
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        BadgeEventActivity.Launcher.shareBadge(
            this,
            badgeInfo?.badgeImgPoster,
            continuation
        )
    }
}
