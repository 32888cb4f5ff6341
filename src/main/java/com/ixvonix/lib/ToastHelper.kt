package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/**
 * Makes the app's toasts. Callers pass the toast length (Toast.LENGTH_SHORT / LENGTH_LONG) and
 * call show() on the result.
 */
class ToastHelper {

    companion object {
        /**
         * The one static int of this class. Java callers read it under these names before a
         * toast and do nothing with the value.
         */
        const val STATE: Int = Toast.LENGTH_SHORT
        const val state: Int = STATE
        const val toastState: Int = STATE
        const val DURATION: Int = STATE
        const val defaultDuration: Int = STATE
        const val DEFAULT_DURATION: Int = STATE
        const val DEFAULT_INDEX: Int = STATE
        const val DEFAULT_VALUE: Int = STATE
        const val TOAST_STYLE: Int = STATE

        /** The companion for Java callers that reach it as a field of another name. */
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        fun makeText(context: Context, resId: Int, duration: Int): Toast =
            Toast.makeText(context, resId, duration)

        fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
            Toast.makeText(context, text, duration)

        fun makeToast(context: Context, resId: Int, duration: Int): Toast = makeText(context, resId, duration)

        fun makeTextFromRes(context: Context, resId: Int, duration: Int): Toast = makeText(context, resId, duration)
    }
}
