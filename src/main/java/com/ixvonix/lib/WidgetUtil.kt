/*
 * Builds and refreshes two home-screen widgets, an event widget and a new-task widget, each drawn
 * into a RemoteViews. The views are pushed once with a placeholder look and pushed again after a
 * blocking network request returns. On failure the update methods fall back to
 * showDefaultEventWidget or showDefaultNewTaskWidget. For tasks, pickUnshownTask, setPreView and
 * saveWidgetTask run in that order and share state in the "misc_prefs" SharedPreferences, or in
 * PrefsUtil below Android O: per-widget flags, the ids already shown and the task cached for each
 * widget id. Images come from Glide's submit().get(), which blocks the calling thread until the
 * bitmap is decoded.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.widget.WidgetDataInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlin.random.Random
import widget.NewPageTaskWidget

@SuppressLint("SimpleDateFormat")
object WidgetUtil {
    /**
     * Corner radius of 23dp, converted to pixels and rounded to an Int; setPreView uses it on the
     * 512x512 task preview.
     */
    val largeRoundOptions: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(DensityUtil.dpToPx(23f).roundToInt()))
    /**
     * Corner radius of 10dp, used for the widget name image in updateAppWidget and
     * showDefaultNewTaskWidget.
     */
    val smallRoundOptions: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(DensityUtil.dpToPx(10f).roundToInt()))
    /**
     * A 1px corner radius, applied by loadBitmap to event banners.
     */
    val defaultRoundOptions: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(1))

    /**
     * Pushes the card background at once if the context is alive, then runs getEventList
     * synchronously on the calling thread. An unsuccessful response shows the default event widget
     * and sets the "<widgetId>_is_init" flag. A null body, null data or empty event list returns
     * and leaves only the first push on screen. Any exception is printed, recorded in Crashlytics
     * and answered with the default widget.
     */
    @SuppressLint("CheckResult")
    suspend fun updateEventWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_event_widget)
        if (context.isAlive()) {
            views.setInt(R.id.view_root, "setBackgroundResource", R.drawable.bg_card_event_widget)
            appWidgetManager.updateAppWidget(widgetId, views)
        }
        try {
            val response = RequestManager.getApi().getEventList(emptyMap()).execute()
            if (!response.isSuccessful) {
                showDefaultEventWidget(context, views, widgetId)
                // Below Android O the per-widget flag goes through PrefsUtil; from O on it goes
                // directly to "misc_prefs".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    PrefsUtil.putBoolean("${widgetId}_is_init", true)
                } else {
                    val sharedPref = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    with(sharedPref.edit()) {
                        putBoolean("${widgetId}_is_init", true)
                        apply()
                    }
                }
                return
            }
            val resultData = response.body() ?: return
            val eventItemList = resultData.data ?: return
            // An empty list returns without calling showDefaultEventWidget, so the widget keeps
            // the bare background set above.
            if (eventItemList.allEventList.isEmpty()) return

            // Event times are in seconds, so the current milliseconds are divided by 1000;
            // formatDate multiplies them back.
            val nowTime = System.currentTimeMillis() / 1000

            // show the most recently started event
            eventItemList.allEventList
                .filter { nowTime - (it.startAt ?: 0L) > 0 }
                .maxBy { it.startAt ?: 0L }.apply {
                    val clickIntent = PaintingTaskListActivity.newIntent(context, "", id)
                    // indexOf matches by equals on the chosen event. A card event shows a range
                    // such as "03/01-03/15" and the card background; any other event shows only
                    // its start date and the puzzle background.
                    if (eventItemList.cardEventList.indexOf(this) != -1) {
                        views.setTextViewText(
                            R.id.tv_event_date, formatDate(startAt ?: 0L).plus("-")
                                .plus(formatDate(endAt ?: 0L))
                        )
                        clickIntent.putExtra("isCard", true)
                        views.setInt(R.id.view_root, "setBackgroundResource", R.drawable.bg_card_event_widget)
                    } else {
                        views.setTextViewText(R.id.tv_event_date, formatDate(startAt ?: 0L))
                        clickIntent.putExtra("isCard", false)
                        views.setInt(R.id.view_root, "setBackgroundResource", R.drawable.bg_puzzle_event_widget)
                    }
                    // loadBitmap blocks until Glide returns the banner, and a failed load throws
                    // into the catch below.
                    val bitmap = loadBitmap(context, banner ?: "")
                    views.setImageViewBitmap(R.id.iv_preview, bitmap)
                    views.setTextViewText(R.id.tv_event_name, name)
                    clickIntent.putExtra("widget_id", widgetId)
                    clickIntent.putExtra("widget_type", "event")

                    // addNextIntentWithParentStack places the activity's declared parent
                    // activities beneath it, so Back from the widget-launched screen leads to
                    // them.
                    val stackBuilder = TaskStackBuilder.create(context)
                    stackBuilder.addNextIntentWithParentStack(clickIntent)
                    // A PendingIntent that matches an existing one with the same request code is
                    // reused, so a random request code gives each update its own click target.
                    val clickPendingIntent = stackBuilder.getPendingIntent(UUID.randomUUID().hashCode(), PendingIntent.FLAG_IMMUTABLE)
                    views.setOnClickPendingIntent(R.id.view_root, clickPendingIntent)
                    appWidgetManager.updateAppWidget(widgetId, views)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            showDefaultEventWidget(context, views, widgetId)
        }
    }

    /**
     * Draws the name image, then fetches the first 100 painting tasks with a blocking call. An
     * unsuccessful response clears "<widgetId>_lastHasRefresh" and shows the default view.
     * pickUnshownTask records the chosen id before the preview loads. saveWidgetTask runs only if
     * setPreView returns without throwing.
     */
    suspend fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_new_task_widget)
        if (context.isAlive()) {
            // submit().get() blocks until the drawable is decoded with the 10dp corners.
            views.setImageViewBitmap(
                R.id.iv_name,
                Glide.with(context).asBitmap().apply(smallRoundOptions).load(R.drawable.ic_widget_name)
                    .submit().get()
            )
            appWidgetManager.updateAppWidget(widgetId, views)
        }
        try {
            val response = RequestManager.getApi().getPaintingTaskList("2AaH_4GwWl", 1, 100).execute()
            if (!response.isSuccessful) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    PrefsUtil.putBoolean("${widgetId}_lastHasRefresh", false)
                } else {
                    val sharedPref = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    with(sharedPref.edit()) {
                        putBoolean("${widgetId}_lastHasRefresh", false)
                        apply()
                    }
                }
                showDefaultNewTaskWidget(context, views, widgetId)
                return
            }
            val resultData = response.body() ?: return
            val taskList = resultData.data ?: return
            if (taskList.fullList.isEmpty()) return
            val task = pickUnshownTask(context, taskList.fullList)
            setPreView(context, views, appWidgetManager, widgetId, task)
            saveWidgetTask(context, widgetId, task)
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            showDefaultNewTaskWidget(context, views, widgetId)
        }
    }

    /**
     * Returns true only when all of these hold: the feature flag is on, the device runs O or
     * later, the lowercased brand is samsung, huawei or honor, "prefIsFirstClickAddWidget" is
     * absent or true, and the launcher supports pin requests. Nothing in this object writes that
     * preference.
     */
    fun canRequestPinWidget(activity: SettingsActivity): Boolean {
        val canPinBrand = FeatureFlags.isWidgetPinEnabled()
        if (!canPinBrand) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val brand = Build.BRAND.lowercase()
        if (brand != "samsung" && brand != "huawei" && brand != "honor") return false
        val sharedPref = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val isFirstClickAdd = sharedPref.getBoolean("prefIsFirstClickAddWidget", true)
        if (isFirstClickAdd) {
            val appWidgetManager = AppWidgetManager.getInstance(activity)
            return appWidgetManager.isRequestPinAppWidgetSupported
        }
        return false
    }

    /**
     * Asks the launcher to pin NewPageTaskWidget, only on O or later and only when pinning is
     * supported. The callback is a broadcast PendingIntent with request code 0 and
     * FLAG_UPDATE_CURRENT, so repeated calls share one PendingIntent. The analytics event is
     * logged only after the request is sent.
     */
    fun requestPinWidget(activity: SettingsActivity) {
        val appWidgetManager = AppWidgetManager.getInstance(activity)
        val myProvider = ComponentName(activity, NewPageTaskWidget::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pinnedWidgetCallbackIntent = if (appWidgetManager.isRequestPinAppWidgetSupported) {
                PendingIntent.getBroadcast(
                    activity, 0, Intent(),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else null

            pinnedWidgetCallbackIntent?.let {
                appWidgetManager.requestPinAppWidget(myProvider, null, it)
                Analytics.logEvent("Widget_AddWidget_Page_Show")
            }
        }
    }

    /**
     * Fills the error preview and the default name and date strings, and the click opens
     * PaintingTaskListActivity with empty arguments. It gets its own AppWidgetManager, so callers
     * pass only the views and id. If the context is not alive it returns without pushing anything.
     */
    fun showDefaultEventWidget(context: Context, views: RemoteViews, widgetId: Int) {
        if (!context.isAlive()) return

        views.setInt(R.id.iv_preview, "setImageResource", R.drawable.ic_event_error_preview)
        views.setTextViewText(R.id.tv_event_name, context.resources.getString(R.string.event_widget_default_name))
        views.setTextViewText(R.id.tv_event_date, context.resources.getString(R.string.event_widget_default_date))

        val clickIntent = PaintingTaskListActivity.newIntent(context, "", "")

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(clickIntent)
        val clickPendingIntent = stackBuilder.getPendingIntent(
            UUID.randomUUID().hashCode(), PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.view_root, clickPendingIntent)
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
    }

    /**
     * Fails over to the error preview with the name image drawn by a blocking Glide load. The
     * click opens SplashActivity with only widget_id, while setPreView also adds task_id.
     */
    fun showDefaultNewTaskWidget(context: Context, views: RemoteViews, widgetId: Int) {
        if (!context.isAlive()) return

        val bitmap = Glide.with(context).asBitmap().apply(smallRoundOptions).load(R.drawable.ic_widget_name)
            .submit().get()
        views.setImageViewBitmap(R.id.iv_name, bitmap)
        views.setInt(R.id.iv_preview, "setImageResource", R.drawable.ic_new_page_error_preview)

        val clickIntent = Intent(context, SplashActivity::class.java)
        clickIntent.putExtra("widget_id", widgetId)

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(clickIntent)
        val clickPendingIntent = stackBuilder.getPendingIntent(
            UUID.randomUUID().hashCode(), PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.view_root, clickPendingIntent)
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
    }

    /**
     * Picks the first task whose id was not shown in the widget yet and remembers it as shown;
     * falls back to the first task of the list.
     */
    fun pickUnshownTask(context: Context, tempList: List<PaintingTaskBrief>): PaintingTaskBrief {
        return try {
            // The shown ids are kept as a JSON list of strings under "prefAlreadyShowTaskId".
            val oldIdsJson = PrefsUtil.getString(context, "prefAlreadyShowTaskId") ?: ""
            val oldIds = LoganSquare.parseList(oldIdsJson, String::class.java)

            // When nothing has been stored yet, the first task's id becomes the whole stored list
            // and that task is returned directly.
            if (oldIdsJson.isEmpty()) {
                oldIds.add(tempList[0].id)
                val string = LoganSquare.serialize(oldIds)
                PrefsUtil.putString(context, "prefAlreadyShowTaskId", string)
                return tempList[0]
            }
            var task: PaintingTaskBrief? = null
            // The first task whose id is not yet stored wins. With stored [a, b] and tasks [a, b,
            // c, d], c is returned and [a, b, c] is saved.
            for (i in tempList) {
                if (!oldIds.contains(i.id)) {
                    task = i
                    oldIds.add(task.id)
                    break
                }
            }
            // When every task has been shown, the first task is returned and its id is appended
            // again, so it appears twice in the stored list.
            if (task == null) {
                task = tempList[0]
                oldIds.add(task.id)
            }
            val string = LoganSquare.serialize(oldIds)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsUtil.putString("prefAlreadyShowTaskId", string)
            } else {
                val sharedPref = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                with(sharedPref.edit()) {
                    putString("prefAlreadyShowTaskId", string)
                    apply()
                }
            }
            task
        } catch (ex: Exception) {
            // Any failure, including parsing or storage, returns the first task. An empty tempList
            // would throw again here, so callers check isEmpty before calling.
            val remoteConfig = FirebaseRemoteConfigManager.getInstance()
            val ratio = remoteConfig.getLong(
                "non_fatal_report_ratio", remoteConfig.defaults["non_fatal_report_ratio"] as Long
            )
            // only a share (in percent) of non-fatal errors is reported, all of them when the ratio is not set
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                // With a ratio of 20 the exception is recorded when the draw is 0 to 19, about one
                // time in five. A ratio of 0 or below becomes 100, which beats every draw from 0
                // to 99.
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            tempList[0]
        }
    }

    /**
     * The blocking get() runs on the caller's thread before resume is called, so the suspension
     * does not free that thread, and an exception from get() propagates to the caller. Images are
     * cached on disk with AUTOMATIC and requested at encode quality 50.
     */
    suspend fun loadBitmap(context: Context, url: String): Bitmap {
        return suspendCoroutine { continuation ->
            continuation.resume(
                Glide.with(context).asBitmap().apply(defaultRoundOptions).load(url).encodeQuality(50)
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .submit().get()
            )
        }
    }

    /**
     * Reads the cached list of WidgetDataInfo, replaces the entry with the same widget id or
     * appends a new one, and writes the list back. As long as every write goes through here, each
     * widget id has at most one entry. Errors are printed and recorded, not rethrown.
     */
    fun saveWidgetTask(context: Context, widgetId: Int, task: PaintingTaskBrief) {
        try {
            val sharedPref =
                context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val cachedTasksJson = sharedPref.getString("prefWidgetTaskData", "") ?: "[]"
            val cachedTasks = LoganSquare.parseList(cachedTasksJson, WidgetDataInfo::class.java)
            val existIndex = cachedTasks.indexOfFirst {
                it.widgetId == widgetId
            }
            if (existIndex == -1 || existIndex < 0 || existIndex >= cachedTasks.size) {
                cachedTasks.add(WidgetDataInfo(widgetId, task))
            } else {
                cachedTasks[existIndex] = WidgetDataInfo(widgetId, task)
            }
            val string = LoganSquare.serialize(cachedTasks)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsUtil.putString("prefWidgetTaskData", string)
            } else {
                val sharedPref1 = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                with(sharedPref1.edit()) {
                    putString("prefWidgetTaskData", string)
                    apply()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Wallpaper tasks prefer the square preview and fall back to getPreview(false, false); other
     * tasks always use getPreview(false, false). The bitmap is loaded at up to 512x512 with 23dp
     * corners on the caller's thread, and only the RemoteViews work moves to the main dispatcher.
     * If the context is not alive it returns without drawing.
     */
    @SuppressLint("CheckResult")
    suspend fun setPreView(
        context: Context,
        views: RemoteViews, appWidgetManager: AppWidgetManager, widgetId: Int, task: PaintingTaskBrief
    ) {
        if (!context.isAlive()) return

        val previewUrl = if (task.isWallPaper) {
            task.previewSquare ?: task.getPreview(false, false)
        } else {
            task.getPreview(false, false)
        }
        val bitmap = suspendCoroutine<Bitmap> { continuation ->
            continuation.resume(
                Glide.with(context).asBitmap().apply(largeRoundOptions)
                    .override(512, 512)
                    .load(previewUrl).encodeQuality(50)
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .submit().get()
            )
        }

        withContext(Dispatchers.Main) {
            views.setImageViewBitmap(R.id.iv_preview, bitmap)

            val clickIntent = Intent(context, SplashActivity::class.java)
            clickIntent.putExtra("widget_id", widgetId)
            // task_id lets SplashActivity open the task shown in the preview, unlike the default
            // view, which passes only widget_id.
            clickIntent.putExtra("task_id", task.id)

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(clickIntent)
            val clickPendingIntent = stackBuilder.getPendingIntent(
                UUID.randomUUID().hashCode(), PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.view_root, clickPendingIntent)
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Takes seconds, multiplies them by 1000 for Date, and formats month and day as "MM/dd" in the
     * device's default time zone. For example, 86400 gives "01/02" in UTC. A new SimpleDateFormat
     * is created on each call, so no formatter is shared between threads.
     */
    fun formatDate(timeStamp: Long): String {
        val date = Date(timeStamp * 1000)
        return SimpleDateFormat("MM/dd", Locale.ROOT).format(date)
    }
}
