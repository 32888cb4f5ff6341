package com.ixvonix.lib

import android.app.Activity
import android.util.TypedValue
import android.widget.TextView
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Run once the promotion store's title is laid out: shrinks the title (and its shadow) until the
 * text fits on one line in the width it has.
 */
class UpdateTitleRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        val title = activity.findViewById<TextView>(R.id.tv_top_title) ?: return
        val shadow = activity.findViewById<TextView>(R.id.tv_top_title_shadow)
        val available = title.width - title.paddingLeft - title.paddingRight
        if (available <= 0) return
        var size = title.textSize
        while (size > MIN_TEXT_PX && title.paint.measureText(title.text.toString()) > available) {
            size -= 1f
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        shadow?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    companion object {
        private const val MIN_TEXT_PX = 12f
    }
}
