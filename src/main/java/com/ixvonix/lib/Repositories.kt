package com.ixvonix.lib

/** Library state shared by its screens and made on first use. */
object Repositories {
    @JvmStatic
    var searchState: SearchState? = null

    /** The repository of the bottom-left player's pictures. */
    @JvmStatic
    var bottomLeftGifLoader: GifRepository? = null
}
