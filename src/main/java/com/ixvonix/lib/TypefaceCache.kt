package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/** Typefaces of the app's font assets, each read once. */
object TypefaceCache {
    private val cache = HashMap<String, Typeface>()

    /** The typeface of assets/fonts/[fileName], or null if the asset cannot be read. */
    @JvmStatic
    fun get(context: Context, fileName: String): Typeface? = synchronized(cache) {
        cache[fileName] ?: try {
            Typeface.createFromAsset(context.assets, "fonts/$fileName").also { cache[fileName] = it }
        } catch (e: RuntimeException) {
            null
        }
    }
}
