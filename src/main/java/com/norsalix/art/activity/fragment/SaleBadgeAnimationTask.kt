package com.norsalix.art.activity.fragment

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Plays the "on sale" badge every few seconds while the library is alive. */
class SaleBadgeAnimationTask(val view: LottieAnimationView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            view.playAnimation()
            delay(INTERVAL_MS)
        }
    }

    private companion object {
        const val INTERVAL_MS = 5000L
    }
}
