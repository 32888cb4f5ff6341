package com.ixvonix.lib

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to whole pixels on this device's screen. */
object DimenUtil {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
