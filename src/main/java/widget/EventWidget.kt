/*
 * Handles home-screen widget callbacks: enabling logs analytics and sets three reward flags once.
 * Each update hands a widget to WidgetUtil.updateEventWidget on an IO coroutine only when its
 * "<id>_is_init" flag is still unset or the GMT+8 clock is inside the isInRefreshTime window. The
 * flag is cleared after every pass, so later updates depend on the clock alone.
 */
package widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.WidgetUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

class EventWidget : AppWidgetProvider() {
    override fun onEnabled(context: Context) {
        Analytics.logEvent("Widget_Event_dragged_to_home")
        Analytics.logEvent("Widget_added_successfully")

        val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val prefAddWidgetReward = "prefAddWidgetReward"

        // The three flags are written only while this reads false, so later enables leave them as
        // they are.
        if (!prefs.getBoolean(prefAddWidgetReward, false)) {
            PrefsUtil.putBoolean(context, prefAddWidgetReward, true)
            PrefsUtil.putBoolean(context, "prefAddWidgetAdReward", true)
            PrefsUtil.putBoolean(context, "prefAddWidgetHintReward", true)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (it in appWidgetIds) {
            // An unset flag reads true, so widget 7 is updated on its first call; after that, a
            // call at 14:00 is skipped and one at 00:45 goes through.
            if (PrefsUtil.getBoolean(context, "${it}_is_init", true) || isInRefreshTime()) {
                CoroutineScope(Dispatchers.IO).launch {
                    WidgetUtil.updateEventWidget(context, appWidgetManager, it)
                }
            }

            // This is stored whether or not an update was launched.
            PrefsUtil.putBoolean(context, "${it}_is_init", false)
        }
    }

    override fun onDisabled(context: Context) {
    }

    // True from 00:30 to 01:30 in GMT+8
    private fun isInRefreshTime(): Boolean {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Both bounds are inclusive: 01:30 returns true and 01:31 returns false.
        return (hour == 0 && minute >= 30) || (hour == 1 && minute <= 30)
    }
}
