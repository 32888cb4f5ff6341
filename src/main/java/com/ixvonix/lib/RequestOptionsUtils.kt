package com.ixvonix.lib

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

/** The Glide options the app's picture lists share. */
object RequestOptionsUtils {
    private val defaultOptions: RequestOptions = RequestOptions().dontAnimate().centerCrop()

    /** Applies the shared list options (no cross-fade, cropped to fill) to [builder]. */
    @JvmStatic
    fun <T> applyDefault(builder: RequestBuilder<T>): RequestBuilder<T> = builder.apply(defaultOptions)
}
