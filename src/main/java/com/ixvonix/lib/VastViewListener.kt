package com.ixvonix.lib

import com.explorestack.iab.vast.activity.VastView

/** Hears how a VastView's ad went. */
interface VastViewListener {
    fun onShowFailed(view: VastView, request: VastAdRequest, error: VastError)

    fun onFinish(view: VastView, request: VastAdRequest, completed: Boolean)
}
