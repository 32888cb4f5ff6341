/*
 * Enabling logs analytics and sets three reward flags once. Each update hands a widget to
 * WidgetUtil.updateAppWidget on an IO coroutine based on a per-widget "<id>_lastHasRefresh" flag,
 * which is flipped on every call, and on a GMT+8 evening window. Outside the window, a widget is
 * therefore updated on every other call; inside it, on every call.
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

class NewPageTaskWidget : AppWidgetProvider() {
    override fun onEnabled(context: Context) {
        Analytics.logEvent("Widget_NewPics_dragged_to_home")
        Analytics.logEvent("Widget_added_successfully")

        val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val prefAddWidgetReward = "prefAddWidgetReward"

        // The three reward flags are written only while this reads false, so enabling again leaves
        // them as they are.
        if (!prefs.getBoolean(prefAddWidgetReward, false)) {
            PrefsUtil.putBoolean(context, prefAddWidgetReward, true)
            PrefsUtil.putBoolean(context, "prefAddWidgetAdReward", true)
            PrefsUtil.putBoolean(context, "prefAddWidgetHintReward", true)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        appWidgetIds.forEach { appWidgetId ->
            val key = "${appWidgetId}_lastHasRefresh"
            // A missing flag reads false, so a widget id not seen before is updated on its first
            // call.
            val hasRefresh = PrefsUtil.getBoolean(context, key, false)

            // Outside the window, a false flag launches an update and stores true; the next call
            // skips and stores false; the third call updates again.
            if (!hasRefresh || isInRefreshTime()) {
                CoroutineScope(Dispatchers.IO).launch {
                    WidgetUtil.updateAppWidget(context, appWidgetManager, appWidgetId)
                }
            }

            // Toggle each widget's refresh flag
            PrefsUtil.putBoolean(context, key, !hasRefresh)
        }
    }

    override fun onDisabled(context: Context) {
    }

    // True from 19:30 to 20:30 in GMT+8
    private fun isInRefreshTime(): Boolean {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Both bounds are inclusive: 20:30 returns true and 20:31 returns false.
        return (hour == 19 && minute >= 30) || (hour == 20 && minute <= 30)
    }
}
