package com.ixvonix.lib

import android.view.View

object ClickUtils {
    /** Sets [listener] on [view], ignoring a second tap within half a second. */
    @JvmStatic
    fun setOnSafeClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(ClickListenerWrapper(listener, 500))
    }
}
