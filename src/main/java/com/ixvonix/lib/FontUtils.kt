/*
 * Turns a font file name into a Typeface and never returns null. The three Roboto names map to
 * built-in sans-serif families, or to the bundled Outfit resource when the feature flag is on. Any
 * other name loads from the fonts/ asset folder. A failure is logged, may be sent to Crashlytics
 * according to a remote-config ratio, and then yields the default typeface.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class FontUtils {
    object FontLoader {
        @JvmStatic
        fun load(context: Context, fontName: String): Typeface {
            return try {
                if (FeatureFlags.useOutfitFont() && (fontName == "Roboto-Regular.ttf" || fontName == "Roboto-Medium.ttf" || fontName == "Roboto-Black.ttf")) {
                    // If the resource lookup gives null, the asset with the requested name is
                    // tried instead, and createFromAsset throws when no such asset exists, which
                    // lands in the catch.
                    ResourcesCompat.getFont(context, R.font.outfit_medium) ?: Typeface.createFromAsset(context.assets, "fonts/$fontName")
                } else when (fontName) {
                    "Roboto-Regular.ttf" -> Typeface.create("sans-serif", Typeface.NORMAL)
                    "Roboto-Medium.ttf" -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    "Roboto-Black.ttf" -> Typeface.create("sans-serif-black", Typeface.NORMAL)
                    else -> Typeface.createFromAsset(context.assets, "fonts/$fontName")
                }
            } catch (e: Exception) {
                Logger2.error("kb1", "Exception happens in getFont", e)
                val manager = FirebaseRemoteConfigManager.getInstance()
                val defaultRatio = manager.defaults["non_fatal_report_ratio"] as Long
                val ratio = manager.getLong("non_fatal_report_ratio", defaultRatio)
                // A non-positive ratio means every failure gets reported.
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Yielding null lets the elvis operator below substitute Typeface.DEFAULT.
                null
            } ?: Typeface.DEFAULT
        }
    }
}
