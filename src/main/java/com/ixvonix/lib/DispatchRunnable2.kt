/*
 * Runs one of many small tasks chosen by an integer code, using two untyped arguments that the
 * chosen branch casts to the types it expects. A caller builds an instance with a code and a pair
 * of values and posts it to a handler, executor or thread, so the code and the argument types must
 * agree or the casts throw at run time. Most branches hand the pair straight to a static method of
 * a library class. Codes 7, 8, 9, 11 and 12 update app views. Code 10 carries the body of a
 * local-push job: it picks a notification strategy by time of day, builds the push content from
 * remote config, starts the notification in the background, logs analytics, stores the push time
 * and may reschedule the job.
 */
package com.ixvonix.lib

import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.hh
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.ph
import com.ironsource.th
import com.ironsource.uf
import com.ironsource.vh
import com.ironsource.xl
import com.ironsource.zl
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.activity.fragment.TitleFragment
import com.norsalix.art.model.ItemExhibitionInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.service.LocalPushJobService
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PreviewLoadListener
import com.norsalix.art.view.TaskListAdapter
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Intents
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.ui.VungleWebClient

import io.bidmachine.analytics.tracker.network.e
import io.bidmachine.media3.common.util.Util
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min

import org.json.JSONException
import org.json.JSONObject

/**
 * action selects the branch in run, and first and second are held as Any? and cast only there;
 * casting null to a non-null type throws, so only branch 7, which casts to a nullable list,
 * accepts a null argument.
 */
class DispatchRunnable2(@JvmField val action: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (action) {
            // Codes 0 to 6 pass the pair to a static method in the order that method takes, which
            // is not always first then second; code 2 and code 3, for instance, put the info or
            // listener object first.
            0 -> ph.m(first as ph, second as LevelPlayAdError)
            1 -> ph.f(first as ph, second as LevelPlayAdInfo)
            2 -> th.g(first as AdInfo, second as th)
            3 -> vh.e(first as LevelPlayInitListener, second as hh)
            4 -> xl.h(first as xl, second as IronSourceError)
            5 -> zl.b(first as zl, second as uf)
            6 -> MobileFuseOmniAd.g(first as MobileFuseOmniAd, second as MobileFuseOmniAd.AdState)
            7 -> {
                // Fills the exhibition carousel; a null list reaches setItems as null through the
                // safe call, and each brief is wrapped in its own ItemExhibitionInfo.
                val fragment = first as DiscoverFragment
                val list = second as List<PaintingTaskBrief>?
                DiscoverFragment.DEFAULT_POSITION
                fragment.exhibitionAdapter.setItems(list?.map { ItemExhibitionInfo(paintingTaskInfo = it) })
                // The default position and visibility are set after the items, so the carousel is
                // shown only once its data has been handed to the adapter.
                fragment.binding.rvExhibition.setDefaultPosition(1)
                fragment.binding.rvExhibition.visibility = View.VISIBLE
            }
            8 -> {
                val fragment = first as TitleFragment
                val activity = second as FragmentActivity
                TitleFragment.ID
                // Uses the title's measured height, so this has to run after the TextView is laid
                // out; for a height of 60 px the gradient runs from the start colour at y 0 to the
                // end colour at y 60, and CLAMP repeats the end colours outside that span.
                val height = fragment.tvTitle.height.toFloat()
                val colors = intArrayOf(ContextCompat.getColor(activity, R.color.lucky_box_title_text_color_start),
                        ContextCompat.getColor(activity, R.color.lucky_box_title_text_color_end))
                val shader = LinearGradient(0F, 0F, 0F, height, colors, null, Shader.TileMode.CLAMP)
                fragment.tvTitle.paint.shader = shader
                // Setting a shader on the paint does not redraw the view by itself, so invalidate
                // is needed for the gradient to appear.
                fragment.tvTitle.invalidate()
            }
            9 -> {
                val fragment = first as TaskDetailDialogFragment
                val task = second as PaintingTask
                PreviewTimerTask.INITIAL_VALUE
                TaskDetailDialogFragment.TAG
                // The running preview is stopped before the new one for this task id is loaded.
                fragment.stopPreview()
                fragment.loadPreviewAnimation(task.id)

                // The tag label is only ever made visible here; when the flag is off its
                // visibility is left unchanged.
                if (FeatureFlags.isTagEnabled()) {
                    fragment.tagLabel?.visibility = View.VISIBLE
                }

                // VIP mode, a purchase, a subscription or the isWatermarked flag each hide the
                // watermark, and return ends run at once so the first-load rule below is skipped.
                if (FeatureFlags.isVipEnabled() || fragment.billingViewModel.isPurchased() ||
                        fragment.billingViewModel.hasSubscription() || fragment.isWatermarked) {
                    fragment.ivWaterMark.visibility = View.GONE
                    return
                }

                // With none of those set, the watermark stays hidden on the first load and is
                // shown on later loads.
                fragment.ivWaterMark.visibility = if (fragment.isFirstLoad) View.GONE else View.VISIBLE
            }
            10 -> {
                // Body of the local-push job, run with the service and the JobParameters it was
                // started with.
                val service = first as LocalPushJobService
                val params = second as JobParameters
                LocalPushJobService.ID
                Logger2.log("LocalPushJobService", "onStartJob run")
                val context = service.applicationContext
                // When the application context is null nothing below runs, including the
                // reschedule and jobFinished call.
                if (context != null) {
                    // Milliseconds since the last local push, read from the timestamp this branch
                    // stores after each push it shows.
                    val lastLocalPushShown = System.currentTimeMillis() - PrefsUtil.getLong(service,
                            "prefAppLastLocalPushTimestamp")

                    var strategyToUse: NotificationStrategy? = null
                    // A strategy is only chosen once at least MIN_INTERVAL has passed; otherwise
                    // strategyToUse stays null and only the reschedule check below runs.
                    if (lastLocalPushShown >= LocalPushJobService.MIN_INTERVAL) {
                        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                        val minute = Calendar.getInstance().get(Calendar.MINUTE)

                        val lastLaunchedTimestamp = PrefsUtil.getLong("prefAppLastLaunchTimestamp")

                        // The all-users strategy is also used when no other time slot matches
                        strategyToUse = AllUsersStrategy
                        // Each slot needs an exact hour and minute: 12:00 for all users, 21:00 for
                        // three days inactive, 9:00 for five days inactive, 21:30 for work in
                        // progress. At 21:00, if Inactive3DayStrategy declines, the 21:30 test
                        // fails on its minute and the AllUsersStrategy preset stays.
                        if (hour == 12 && minute == 0 && AllUsersStrategy.shouldNotify(lastLaunchedTimestamp)) {
                            Logger2.log("LocalPushJobService", "Check to show notification: all user")
                        } else if (hour == 21 && minute == 0 && Inactive3DayStrategy.shouldNotify(lastLaunchedTimestamp)) {
                            strategyToUse = Inactive3DayStrategy
                            Logger2.log("LocalPushJobService", "Check to show notification: inactive 3 days")
                        } else if (hour == 9 && minute == 0 && Inactive5DayStrategy.shouldNotify(lastLaunchedTimestamp)) {
                            strategyToUse = Inactive5DayStrategy
                            Logger2.log("LocalPushJobService", "Check to show notification: inactive 5 days")
                        } else if (hour == 21 && minute == 30 && InProgressStrategy.shouldNotify(lastLaunchedTimestamp)) {
                            strategyToUse = InProgressStrategy
                            Logger2.log("LocalPushJobService", "Check to show notification: in progress")
                        } else {
                            Logger2.log("LocalPushJobService", "Check to show notification: others")
                        }
                    }

                    // strategyToUse is non-null exactly when the interval check passed, because
                    // every path inside that check leaves some strategy set.
                    if (strategyToUse != null) {
                        Logger2.log("LocalPushJobService", "showNotification " + strategyToUse.displayName())

                        // The in-progress strategy uses fixed text with type "local" and no
                        // banner; every other strategy takes its content from remote config.
                        val push: LocalPushData = if (strategyToUse == InProgressStrategy) {
                            LocalPushData("👈👈You have pictures in progress", "Color it, you will relax \uD83D\uDC8B\uD83D\uDC8B\uD83D\uDC8B", "local", null)
                        } else {
                            // pushDataList lives on LocalPushJobService and outlasts this run, so
                            // it is cleared before parsing to keep entries from earlier runs out
                            // of the choice.
                            LocalPushJobService.pushDataList.clear()

                            val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
                            // The default comes from the defaults map and is cast to String, so a
                            // missing or non-string default throws here.
                            val remoteConfigString = remoteConfigManager.getString("local_push_data_list",
                                    remoteConfigManager.defaults["local_push_data_list"] as String)

                            // An empty config is reported but parsing still goes ahead; JSONObject
                            // on an empty string throws JSONException, which the catch below
                            // reports again under the same sampling.
                            if (TextUtils.isEmpty(remoteConfigString)) {
                                val errorPushListData: RuntimeException = RuntimeException("Local push list data is empty")
                                val reportConfigManager = FirebaseRemoteConfigManager.getInstance()
                                val reportRatio = reportConfigManager.getLong("non_fatal_report_ratio",
                                        reportConfigManager.defaults["non_fatal_report_ratio"] as Long)
                                // The ratio acts as a percentage and values of zero or less count
                                // as 100; with a ratio of 30 the exception is recorded only when
                                // the random draw is below 30.
                                if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > RandomUtil.instance.nextInt(0, 100))
                                    FirebaseCrashlytics.getInstance().recordException(errorPushListData)
                            }

                            // Falls back to "en" if reading the default locale throws.
                            var languageCode = "en"
                            try {
                                languageCode = Locale.getDefault().language
                            } catch (ignore: java.lang.Exception) {
                            }

                            try {
                                // The expected shape is an object whose "to_push" object holds a
                                // "data" array of items with "item_key", "banner", and "title" and
                                // "sub_title" objects keyed by language code; a missing level is
                                // skipped without any report.
                                val json = JSONObject(remoteConfigString)

                                val jo1 = if (json.has("to_push")) json.getJSONObject("to_push") else null
                                if (jo1 != null) {

                                    val jas = if (jo1.has("data")) jo1.getJSONArray("data") else null
                                    if (jas != null) {

                                        // Walks the array backwards and inserts each item at index
                                        // 0, so the list keeps the JSON order: for data A, B, C
                                        // the list grows C, then B C, then A B C.
                                        var i = jas.length() - 1
                                        while (i >= 0) {
                                            // An element that is not an object throws
                                            // JSONException, which ends the whole loop while
                                            // keeping the items already added.
                                            val jo3 = jas.getJSONObject(i)
                                            if (jo3 != null) {
                                                val type = LocalPushJobService.readString("item_key", jo3)
                                                val bannerUrl = LocalPushJobService.readString("banner", jo3)

                                                val titleObj = if (jo3.has("title")) jo3.getJSONObject("title") else null
                                                val subtitleObj = if (jo3.has("sub_title")) jo3.getJSONObject("sub_title") else null

                                                // The title is read in the device language and falls
                                                // back to English when that entry is empty or
                                                // absent; the subtitle below works the same way.
                                                var title: String? = null
                                                if (titleObj != null) {
                                                    title = LocalPushJobService.readString(languageCode, titleObj)
                                                    if (TextUtils.isEmpty(title)) {
                                                        title = LocalPushJobService.readString("en", titleObj)
                                                    }
                                                }

                                                var subtitle: String? = null
                                                if (subtitleObj != null) {
                                                    subtitle = LocalPushJobService.readString(languageCode, subtitleObj)
                                                    if (TextUtils.isEmpty(subtitle)) {
                                                        subtitle = LocalPushJobService.readString("en", subtitleObj)
                                                    }
                                                }

                                                // Any item missing its type, banner, title or
                                                // subtitle is dropped.
                                                if (!TextUtils.isEmpty(type)
                                                        && !TextUtils.isEmpty(bannerUrl)
                                                        && !TextUtils.isEmpty(title)
                                                        && !TextUtils.isEmpty(subtitle)) {
                                                    LocalPushJobService.pushDataList.add(0, LocalPushData(title, subtitle, type, bannerUrl))
                                                }
                                            }
                                            --i
                                        }
                                    }
                                }
                            } catch (jsonException: JSONException) {
                                // Malformed JSON is logged and reported under the same sampling as
                                // an empty config; items parsed before the error stay in the list.
                                Logger2.log("LocalPushJobService", "JSONException " + jsonException.message)
                                val errorMessage = "Local push parse json exception, " + jsonException.message
                                val throwable: RuntimeException = RuntimeException(errorMessage)

                                val reportConfigManager = FirebaseRemoteConfigManager.getInstance()
                                val reportRatio = reportConfigManager.getLong("non_fatal_report_ratio",
                                        reportConfigManager.defaults["non_fatal_report_ratio"] as Long)
                                if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > RandomUtil.instance.nextInt(0, 100))
                                    FirebaseCrashlytics.getInstance().recordException(throwable)
                            }

                            val dataList = LocalPushJobService.pushDataList
                            if (dataList.isNotEmpty()) {
                                // Picks one parsed item at random, and the clamp keeps the index
                                // inside the list; with four items the index ends up between 0 and
                                // 3.
                                var randomPosition = RandomUtil.instance.nextInt(0, dataList.size)
                                if (randomPosition < 0)
                                    randomPosition = 0
                                else if (randomPosition >= dataList.size)
                                    randomPosition = dataList.size - 1

                                Logger2.log("LocalPushJobService", "getRandomPushData index = $randomPosition")
                                dataList[randomPosition]
                            } else {
                                // When nothing usable was parsed, a fixed message with type "5"
                                // and no banner is shown.
                                LocalPushData("😻Claim the New pictures!!❤️", "Complete your amazing artwork right now!🌈", "5", null)
                            }
                        }

                        Logger2.log("LocalPushJobService", "toBePushed ${push.title} ${push.subtitle} ${push.bannerUrl}")

                        AnalyticsLogger.logWithTag(StringBuilder().append("show "), push.type, "LocalPushJobService")

                        // A null title or subtitle becomes an empty string before reaching the
                        // notification.
                        val title = push.title ?: ""
                        val subtitle = push.subtitle ?: ""

                        // A tap opens SplashActivity with an extra of the push type, a space and
                        // the strategy's display name.
                        val intent = Intent(service, SplashActivity::class.java)
                        intent.putExtra("EXTRA_LOCAL_PUSH_INFO", push.type + " " + strategyToUse.displayName())
                        val sdkVersion = Build.VERSION.SDK_INT
                        // Request code 0 with FLAG_UPDATE_CURRENT means each push reuses one
                        // PendingIntent slot and replaces its extras; FLAG_IMMUTABLE stops
                        // receivers from changing the intent.
                        val contentIntent: PendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        // Three empty holders of the same bitmap type are handed to
                        // showNotification alongside the push data and texts.
                        val bitmapObject = MutableBitmapHolder<Bitmap>()
                        val fallbackLargeIconObject = MutableBitmapHolder<Bitmap>()
                        val bigPictureObject = MutableBitmapHolder<Bitmap>()

                        // The notification is built on the background dispatcher and run does not
                        // wait for it, so the analytics and timestamp below are written before the
                        // notification is actually posted.
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(Logger2.newJob()), AppDispatchers.background
                        ) { showNotification(strategyToUse, service, fallbackLargeIconObject, push, bitmapObject, bigPictureObject, title, subtitle, contentIntent) }

                        if (strategyToUse == InProgressStrategy) {
                            // In-progress pushes log one fixed event; all others log an event with
                            // the push type, the user group, the maker and the SDK level.
                            Analytics.logEvent("InProgress_AutoPush_show")
                        } else {
                            val bundle = Bundle()
                            val u = if (push.type == null) "not set" else push.type
                            bundle.putString("type", u)
                            // InProgressStrategy never reaches this branch, so the empty string
                            // only covers any other strategy type.
                            val userAttr = when (strategyToUse) {
                                AllUsersStrategy -> "all"
                                Inactive3DayStrategy -> "3day"
                                Inactive5DayStrategy -> "5day"
                                else -> ""
                            }
                            bundle.putString("user", userAttr)
                            bundle.putString("MANUFACTURER", Build.MANUFACTURER)
                            bundle.putString("SDK_INT", sdkVersion.toString())
                            Analytics.logEvent(bundle, "LocalPush_show")
                        }

                        // The push time is stored as soon as the notification is started, which
                        // starts the next MIN_INTERVAL wait.
                        val currentTimeMillis: Long = System.currentTimeMillis()
                        // On API 26 and later the timestamp goes straight into the "misc_prefs"
                        // file; on older versions it goes through PrefsUtil.
                        if (sdkVersion >= Build.VERSION_CODES.O)
                            service.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putLong("prefAppLastLocalPushTimestamp", currentTimeMillis).apply()
                        else
                            PrefsUtil.putLong("prefAppLastLocalPushTimestamp", currentTimeMillis)

                        AnalyticsTracker.trackString(service, "type_shared_preference")
                    }

                    // Only jobs started with the "jsm_manual_periodic" extra schedule their next
                    // run and call jobFinished here, with wantsReschedule set to true; other jobs
                    // are not finished in this branch.
                    if (params.extras.getBoolean("jsm_manual_periodic", false)) {
                        LocalPushJobService.ID
                        LocalPushJobService.scheduler.scheduleNext(context)
                        service.jobFinished(params, true)
                    }
                    // Logged whether or not jobFinished was called above.
                    Logger2.log("LocalPushJobService", "jobFinished")
                }
            }
            11 -> {
                // Stores the bound item view's current width in the adapter's layoutState, so it
                // must run after that view is laid out.
                val instance = first as PaintingTaskListAdapter
                val holder = second as RecyclerView.ViewHolder
                PaintingTaskListAdapter.DIFF_CALLBACK
                instance.layoutState = holder.itemView.width
            }
            12 -> {
                // Loads a task preview image into the holder, but only while the view's context is
                // still alive.
                val previewHolder = first as TaskListAdapter.PreviewHolder
                val previewPath = second as String
                TaskListAdapter.PreviewHolder.SIZE
                if (ContextUtils.isAlive(previewHolder.previewImage.context)) {
                    // Memory and disk caching are both turned off, so every bind decodes the file
                    // at previewPath again, and PreviewLoadListener is told the outcome.
                    var builder = BundleUtils.loadImage(previewHolder.previewImage, previewPath)
                            .addListener(PreviewLoadListener(previewHolder))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    // The decode size is capped at 512 px square: a 1080 px wide view loads at 512
                    // by 512, a 300 px view at 300 by 300, and a view not yet measured, width 0,
                    // gets no override.
                    if (previewHolder.previewImage.width > 0) {
                        val size = min(previewHolder.previewImage.width, 512)
                        builder = builder.override(size, size)
                    }
                    builder.into(previewHolder.previewImage)
                }
            }
            13 -> {
                // Codes 13 to 28 follow one pattern: cast the pair and pass it to a static method
                // of the library class named in the cast.
                val instance = first as AppBackgroundAwareHandler
                val runnable = second as Runnable
                AppBackgroundAwareHandler.a(instance, runnable)
            }
            14 -> {
                val consumer = first as Consumer
                val exception = second as Exception
                SmaatoSdkRepository.j(consumer, exception)
            }
            15 -> {
                val instance = first as SmaatoSdkRepository
                val list = second as List<*>
                SmaatoSdkRepository.a(instance, list)
            }
            16 -> {
                val context = first as Context
                val intent = second as Intent
                // Code 16 passes a context and an intent to the library's intent helper.
                Intents.a(context, intent)
            }
            17 -> {
                val runnable = first as Runnable
                val ar = second as AtomicBoolean
                // Code 17 passes a runnable together with an AtomicBoolean to the library's thread
                // helper.
                Threads.b(runnable, ar)
            }
            18 -> {
                val instance = first as VastBeaconTracker
                val list = second as Set<*>
                VastBeaconTracker.a(instance, list)
            }
            19 -> {
                val instance = first as VastElementView
                val event = second as String
                VastElementView.g(instance, event)
            }
            20 -> {
                val instance = first as BiddingBaseManager
                val data = second as BiddingSignals
                BiddingBaseManager.c(instance, data)
            }
            21 -> {
                val instance = first as ShowOperationState
                val error = second as String
                ShowOperationState.b(instance, error)
            }
            22 -> {
                val instance = first as BannerAdImpl
                val error = second as VungleError
                // Code 22 passes the banner ad and its error to the callback class nested in
                // BannerAdImpl, not to BannerAdImpl itself.
                `BannerAdImpl$adPlayCallback$1`.e(instance, error)
            }
            23 -> {
                val instance = first as BaseAdLoader
                val error = second as AdLoaderCallback
                BaseAdLoader.a(instance, error)
            }
            24 -> {
                val instance = first as AndroidPlatform
                val error = second as androidx.core.util.Consumer<*>
                AndroidPlatform.a(instance, error)
            }
            25 -> {
                val instance = first as VungleWebClient
                val error = second as WebView
                VungleWebClient.b(instance, error)
            }
            26 -> {
                val instance = first as AnalyticsNetworkClient.Call
                val error = second as e
                AnalyticsNetworkClient.Call.handle(instance, error)
            }
            27 -> {
                val instance = first as PendingMediaResult
                val error = second as MediaResultSource
                Util.e(instance, error)
            }
            28 -> {
                val instance = first as MediaSourceList.a
                val error = second as Pair<*, *>
                MediaSourceList.a.f(instance, error)
            }
            else -> {
                // Every code not matched above, including negative codes and codes above 28, falls
                // into this branch and must carry a playlist tracker and a Uri.
                val instance = first as DefaultHlsPlaylistTracker.c
                val error = second as Uri
                DefaultHlsPlaylistTracker.c.a(instance, error)
            }
        }
    }
}
