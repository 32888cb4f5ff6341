package com.ixvonix.lib

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small helpers of the developer and ad screens: text checks, the clipboard, the keyboard and
 * their logging.
 */
object Strings {

    /** Whether the text is null, empty or only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** Puts [text] on the clipboard under [label]. */
    @JvmStatic
    fun copyToClipboard(label: String, text: String?, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text ?: ""))
    }

    /** Hides the keyboard that [view] has open. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Logs an analytics event of the user's account data (hints, tickets, coins ...). */
    @JvmStatic
    fun logEvent(context: Context, eventName: String) {
        Analytics.logEvent(eventName)
    }

    /** Logs a failed request's message. */
    @JvmStatic
    fun logError(message: String?) {
        Logger2.error("Strings", message ?: "")
    }
}
