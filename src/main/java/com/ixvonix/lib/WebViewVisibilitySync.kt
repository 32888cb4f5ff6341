package com.ixvonix.lib

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * Never returns by itself; it mirrors changed values until the caller's coroutine is cancelled.
 */
suspend fun WebViewVisibilitySync(
    parentOverlayVisibility: MutableState<Boolean>,
    webviewComposedVisibility: MutableValue<Boolean>
) {
    // Copy every change of the observed state into the target value
    snapshotFlow { parentOverlayVisibility.value }
        .collect { isOverlayExpanded ->
            webviewComposedVisibility.value = isOverlayExpanded
        }
}
