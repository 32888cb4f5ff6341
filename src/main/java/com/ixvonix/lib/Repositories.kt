package com.ixvonix.lib

import android.content.Context

/** Library state shared by its screens and made on first use. */
object Repositories {
    @JvmStatic
    var searchState: SearchState? = null

    /** The repository of the bottom-left player's pictures. */
    @JvmStatic
    var bottomLeftGifLoader: GifRepository? = null

    /** The campaign list the app was installed from, as AppLinkHandler keeps its key ("fb_list_key"). */
    @JvmField
    val fbEventRepository: kotlin.Lazy<FbEventRepository> = lazy {
        val prefs = AppContextHolder.contextRef.get()!!.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        FbEventRepository(prefs.getString("fb_list_key", "") ?: "")
    }
}
