package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Welcomes back a user who returned after days away, with the number of days; a tap goes to
 * [Listener.onReturnDayClick].
 */
class AchievementReturnDayView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun interface Listener {
        fun onReturnDayClick()
    }

    fun setListener(listener: Listener?) {
        setOnClickListener(listener?.let { l -> OnClickListener { l.onReturnDayClick() } })
    }

    fun setDays(days: Int) {
        text = resources.getQuantityString(R.plurals.achievement_return_days, days, days)
    }

    companion object {
        const val PREF_DISMISSED = "prefAchievementReturnDayDismissed"

        /** Until the user closes it, the welcome shows. */
        @JvmStatic
        fun shouldShow(context: Context): Boolean =
            !context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean(PREF_DISMISSED, false)
    }
}
