package com.norsalix.art.ad

/**
 * Result of loading one ad: the loaded ad object, or why it failed.
 */
interface LoadCallback {
    fun onLoaded(ad: Any?)

    fun onLoadFailed(error: String?)
}
