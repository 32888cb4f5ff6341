/*
 * Serves as the process-wide Application. onCreate records this object as the static instance,
 * sets up Firebase and a per-process WebView data directory, stores install bookkeeping in
 * preferences and configures push notifications. It then posts paintingInitCoroutine to the main
 * looper, so the heavier SDK and analytics setup runs after onCreate returns. The companion fields
 * hold device, install and preload state that the rest of the app shares, and that coroutine fills
 * much of it in later. After the coroutine registers this object as its own lifecycle callback,
 * start and stop events track foreground state and a started-activity count, and showAppOpenAd
 * hands off to the AppOpenManager created at the end of onCreate.
 */
package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.multidex.MultiDex
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.ad.AdManager
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppComponent
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppOpenAdCallback
import com.ixvonix.lib.BufferAllocator
import com.ixvonix.lib.BuildFlags
import com.ixvonix.lib.ContextFallback
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.PushClickHandler
import com.ixvonix.lib.PushTracker
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.BaseActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.ad.AppOpenManager
import com.norsalix.art.model.PaintingTaskPreloadItem
import com.norsalix.art.service.LocalPushJobService
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.smartcross.app.SmartCross
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PaintingApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * The AppComponent is built only on the first access to value, and Kotlin's default lazy mode
     * is synchronized, so only one instance is ever made; paintingInitCoroutine forces that
     * creation after it registers the lifecycle callbacks.
     */
    val lazyComponent: Lazy<AppComponent> = lazy { AppComponent(this) }

    /**
     * Stays null until the last step of onCreate, and showAppOpenAd returns false while it is
     * null.
     */
    var appOpenManager: AppOpenManager? = null

    /**
     * Both the increment in onActivityStarted and the decrement in onActivityStopped skip
     * SplashActivity, so the two stay paired and the splash screen never counts.
     */
    var startedActivityCount = 0
    /**
     * onTrimMemory sets this on TRIM_MEMORY_UI_HIDDEN, and the next onActivityStarted reads it and
     * then clears it.
     */
    var isInBackground: Boolean = false

    /**
     * Runs at construction, before attachBaseContext and onCreate, so code reading instance sees
     * this object as early as possible; onCreate assigns it again.
     */
    init {
        instance = this
    }

    companion object {
        /**
         * paintingInitCoroutine sets this when the stored version code is nonzero and lower than
         * the current one.
         */
        @JvmField var isUpgrade: Boolean = false
        /**
         * onCreate decides this from a missing stored version code, and paintingInitCoroutine
         * writes that code later, so this read must come before that write.
         */
        @JvmField var isFirstInstall: Boolean = false
        @JvmField var launchTimestamp: Long = 0L
        /**
         * Install time in milliseconds; 0 means not yet loaded from preferences, see
         * getInstallTime.
         */
        @JvmField var installTime: Long = 0L
        /**
         * A single shared mutable item, which setPreloadItem updates in place.
         */
        @JvmField var preloadItem = PaintingTaskPreloadItem()
        /**
         * In-memory cache for getDeviceVuid; empty means it is not loaded yet.
         */
        @JvmField var deviceVuid = ""

        /**
         * Built once when the companion is initialized, holding one pair, or two when the
         * BadgeQuest build flag is on.
         */
        @JvmField
        val eventPairs: ArrayList<Pair<String, String>> = arrayListOf(
            Pair("Halloween", "")
        ).apply {
            if (BuildFlags.enableBadgeQuest) {
                add(Pair("BadgeQuest", BufferAllocator.badgeQuestTag))
            }
        }

        /**
         * Captured when the companion object is initialized; the init block's assignment to
         * instance triggers that during construction.
         */
        @JvmField val startTime = System.currentTimeMillis()
        /**
         * onCreate overwrites this with the runtime package name.
         */
        @JvmField var packageName = "com.paint.by.numbers.coloring.pages.blend.coloring"

        /**
         * Cache filled by getProcessName; empty means the name is not resolved yet.
         */
        @JvmField var processName = ""

        var instance: PaintingApplication? = null
            private set

        /**
         * Device memory size in gigabytes.
         * -1 indicates that the size is not valid.
         */
        @JvmField
        var totalMemoryGb = -1f

        /**
         * paintingInitCoroutine sets this from the device list, the heap and RAM checks, or a
         * forced preference.
         */
        @JvmField var isLowEndDevice = false

        /**
         * paintingInitCoroutine sets this when Build.DEVICE matches a listed model, and the flag
         * then decides whether that coroutine sets up AppLovin and Amazon.
         */
        @JvmField var isLowSpecModel = false

        /**
         * Computed once on first access and kept for the life of the process: with the flag on, a
         * first read 30 hours after install stays true, while a first read at 23 hours stays false
         * until the process restarts.
         */
        @JvmField
        val recommendEnabled: Lazy<Boolean> = lazy {
            if (BuildFlags.showRecommendListInFinishActivity) {
                getHoursSinceInstall() >= 24
            } else {
                false
            }
        }

        @JvmField val isAdSdkManaged = true

        // Reads the name of the current process, falling back to /proc/<pid>/cmdline
        fun getProcessName(context: Context): String? {
            // After the first successful lookup the cached name is returned without another system
            // call.
            if (processName.isNotEmpty()) {
                return processName
            }
            var reader: BufferedReader? = null
            return try {
                val myPid = android.os.Process.myPid()
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningAppProcesses = activityManager.runningAppProcesses
                var name: String? = null
                // Matches the running process entries by pid and stops at the first match.
                if (runningAppProcesses != null && runningAppProcesses.size > 0) {
                    for (info in runningAppProcesses) {
                        if (info != null && info.pid == myPid) {
                            name = info.processName
                            break
                        }
                    }
                }
                // When the process list gives no name, the first line of /proc/<pid>/cmdline is
                // read instead.
                if (TextUtils.isEmpty(name)) {
                    val file = File("/proc/" + android.os.Process.myPid() + "/cmdline")
                    reader = BufferedReader(FileReader(file))
                    name = reader.readLine()
                }
                // If readLine returned null, the !! throws here; the catch below then returns null
                // and nothing is cached.
                processName = name!!
                name
            } catch (e: Exception) {
                null
            } finally {
                // Runs on success and on failure, and ignores a failure to close the file.
                try {
                    reader?.close()
                } catch (e: IOException) {
                }
            }
        }

        fun getInstallTime(): Long {
            // A nonzero value is cached after the first read. While the preference is absent, the
            // value stays 0 and every call logs and reports it again; onCreate writes the
            // preference on first install.
            if (installTime == 0L) {
                installTime = PrefsUtil.getLong(
                    "paint_app_install_time"
                )
                if (installTime == 0L) {
                    Log.e("PaintingApp", "getInstallTime() Cannot get install time")
                    reportNonFatal("Cannot get install time")
                }
            }
            return installTime
        }

        fun getDaysSinceInstall(): Int {
            // 86400000 is the number of milliseconds in one day, and integer division truncates,
            // so 36 hours after install gives 1.
            return ((System.currentTimeMillis() - getInstallTime()) / 86400000).toInt()
        }

        fun getHoursSinceInstall(): Int {
            // 3600000 is the number of milliseconds in one hour, so 90 minutes after install gives
            // 1.
            return ((System.currentTimeMillis() - getInstallTime()) / 3600000).toInt()
        }

        fun isRecommendEnabled(): Boolean = recommendEnabled.value

        fun setPreloadItem(
            gif: String,
            img: String,
            designer: String,
            isWallpaper: Boolean,
            id: String = "",
            isDone: Boolean = false
        ) {
            // Mutates the shared preloadItem instead of replacing it, so any code holding that
            // reference sees the new values; id and isDone fall back to "" and false when they are
            // omitted.
            val item = preloadItem
            item.gifUri = gif
            item.imageUri = img
            item.designerName = designer
            item.isWallpaper = isWallpaper
            item.id = id
            item.isDone = isDone
        }

        /**
         * Samples the report by a remote percentage. A ratio of 30 records the exception when
         * Random.nextInt(0, 100) returns 0..29, which is about 30% of the time. A ratio of 0 or
         * less is treated as 100, so the exception is always sent. Several catch blocks in this
         * code repeat the same pattern inline.
         */
        fun reportNonFatal(message: String) {
            val e = RuntimeException(message)
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                "non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @Synchronized
        fun getDeviceVuid(): String {
            if (deviceVuid.isNotEmpty()) {
                return deviceVuid
            }
            deviceVuid = PrefsUtil.getString("prefDeviceVuid") ?: ""
            if (deviceVuid.isEmpty()) {
                deviceVuid = generateDeviceVuid()
            }
            return deviceVuid
        }

        @Synchronized
        private fun generateDeviceVuid(): String {
            // Picks one digit from 0 to 9 and stores it as a string, so later launches read the
            // same value from preferences.
            val vuid = (0..9).random()
            PrefsUtil.putString("prefDeviceVuid", vuid.toString())
            return vuid.toString()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext, which runs before onCreate, so classes from secondary
        // dex files can be loaded by the time onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // On a device FirebaseInitProvider has done this already; here no provider starts.
        FirebaseApp.initializeApp(this)

        // Copies the runtime package name into the companion, where code without a Context, such
        // as the store URL built in paintingInitCoroutine, can read it.
        PaintingApplication.packageName = packageName

        // Give each secondary process its own WebView data directory
        val processName = getProcessName(applicationContext)
        // setDataDirectorySuffix exists from API 28. The main process, whose name equals the
        // package name, keeps the default directory. A thrown exception is sampled to Crashlytics
        // instead of crashing startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (packageName != processName && processName != null) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val ratio = manager.getLong(
                        "non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long
                    )
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }

        instance = this

        // Hands the application to library code; AppContextHolder holds the context only through a
        // weak reference.
        ContextFallback.application = this

        AppContextHolder.contextRef = WeakReference(applicationContext)

        // On a fresh install no "paint_app_version_code" is stored, so 0 is read and this is true;
        // paintingInitCoroutine later stores 104, so the next launch reads false.
        isFirstInstall = PrefsUtil.getInt(
            "paint_app_version_code", 0
        ) == 0

        if (isFirstInstall) {
            // The same timestamp is stored as both the overall install time and the
            // current-version install time; the upgrade path in paintingInitCoroutine later
            // rewrites only the second one.
            installTime = System.currentTimeMillis()
            PrefsUtil.putLong("paint_app_install_time", installTime)
            PrefsUtil.putLong("paint_current_version_install_time", installTime)

            // Only in the library variant, and only on first install, does the remote value "on"
            // decide the stored preference, which stays fixed after that.
            if (FeatureFlags.isLibraryVariant()) {
                val manager = FirebaseRemoteConfigManager.getInstance(this)
                val showComplete = manager.getString(
                    "show_complete_in_library", manager.defaults["show_complete_in_library"] as String
                ) == "on"
                PrefsUtil.putBoolean("prefShowCompleteInLibrary", showComplete)
            }
        }

        // A sound URI is built only when one of the two push-sound flags is on; otherwise null is
        // passed to the config at the pathUri assignment.
        val pathUri = if (FeatureFlags.hasPushSound() || FeatureFlags.hasAltPushSound()) {
            Uri.parse("android.resource://" + packageName + "/raw/2131820552")
        } else {
            null
        }
        // Push
        SmartCross.init(applicationContext)
        // SmartCross.init runs first so the config instance exists before its fields are set.
        val config = SmartCross.getConfigInstance()
        config.itxmId = "YOUR_SMARTCROSS_APP_ID"
        config.itxmCert = ""
        config.smallIceRes = R.drawable.ic_notification
        ContextCompat.getColor(this, R.color.notification_icon_color)
        config.buttonIconColor = ContextCompat.getColor(
            this, R.color.notification_button_color
        )
        config.bigIceRes = R.mipmap.ic_launcher
        config.activity = SplashActivity::class.java
        config.clickActivity = SplashActivity::class.java
        config.bannerList = listOf(
            R.drawable.push_default_banner_1, R.drawable.push_default_banner_2,
            R.drawable.push_default_banner_3, R.drawable.push_default_banner_4,
            R.drawable.push_default_banner_5, R.drawable.push_default_banner_6
        ).toIntArray()
        val title = getString(R.string.push_default_title)
        val subtitle = getString(R.string.push_default_subtitle)
        config.title = title
        config.content = subtitle
        // With enableEvent and enableDaily on and the others off, this gives [112, 116]; with only
        // enableNewsModule on it gives [112, 117]. Because of the else-if, 112 is added once even
        // when event and news are both on.
        val types = arrayListOf<Int>().apply {
            if (BuildFlags.enableEvent) {
                add(112)
            } else if (BuildFlags.enableNewsModule) {
                add(112)
            }
            BuildFlags.enableBadgeQuest.let {
                if (it) {
                    add(115)
                }
            }
            BuildFlags.enableDaily.let {
                if (it) {
                    add(116)
                }
            }
            BuildFlags.enableNewsModule.let {
                if (it) {
                    add(117)
                }
            }
        }.toIntArray()
        // The list is cleared before refilling, so no types from an earlier configuration remain.
        config.typeList.clear()
        for (type in types) {
            config.typeList.add(type)
        }
        config.pathUri = pathUri
        PushTracker.instance.clickHandler = PushClickHandler()
        val remoteConfig = FirebaseRemoteConfigManager.getInstance(this)
        // When the remote flag is on, compareSec becomes the seconds since the epoch modulo one
        // 365-day cycle, and pushTimeBeforeCompareSec is set to 1440, the minutes in one day.
        if (remoteConfig.getBoolean(
                "push_not_cover_test", remoteConfig.defaults["push_not_cover_test"] as Boolean
            )
        ) {
            // 31536000 = 60 * 60 * 24 * 365 sec
            val compareSec = System.currentTimeMillis() / 1000 % TimeUnit.DAYS.toSeconds(365L)
            val pushConfig = SmartCross.getConfigInstance()
            pushConfig.compareSec = compareSec.toInt()
            pushConfig.isNotCoverTest = true
            pushConfig.pushTimeBeforeCompareSec = TimeUnit.DAYS.toMinutes(1L).toInt()
        }

        // The isScheduled guard makes scheduling happen at most once per process; the library
        // variant never schedules it.
        if (!FeatureFlags.isLibraryVariant() && !LocalPushJobService.isScheduled) {
            LocalPushJobService.isScheduled = true
            LocalPushJobService.schedule(this@PaintingApplication)
        }

        // Posting to the main looper delays the start until after onCreate returns, and MainScope
        // dispatches on the main thread, so the coroutine body runs there.
        Handler(mainLooper).post {
            MainScope().launch { paintingInitCoroutine(this@PaintingApplication) }
        }

        // Created last, so any showAppOpenAd call that arrives earlier returns false.
        appOpenManager = AppOpenManager(this);
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN means the whole UI has gone out of view, so this marks the app as
        // backgrounded for onActivityStarted and for analytics.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isInBackground = true
            Analytics.setAppInForeground(false)
        }
        try {
            // Passes the trim level on to Glide's memory caches; a failure is sampled to
            // Crashlytics instead of being thrown.
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                "non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            // Clears all of Glide's in-memory cache; a failure is sampled to Crashlytics in the
            // same way.
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                "non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        //Sign app is from background
        if (isInBackground && activity is BaseActivity) {
            // A return counts as coming from background only when the last stop was more than 3000
            // ms ago: a stop 2 s earlier is not flagged, while one 5 s earlier is. A lastStopTime
            // of 0 means no stop has been recorded.
            if (BaseActivity.lastStopTime > 0 && System.currentTimeMillis() - BaseActivity.lastStopTime > 3000) {
                BaseActivity.isFromBackground = true
            }
        }
        isInBackground = false
        // The timer is started on every start and cancelled and purged in onActivityStopped,
        // keeping each start paired with a stop.
        if (activity is PaintingTaskListActivity) {
            activity.startTimer()
        }
        if (activity !is SplashActivity) startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activity is PaintingTaskListActivity) {
            activity.timer?.cancel()
            activity.timer?.purge()
        }
        if (activity !is SplashActivity) startedActivityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Show an app open ad.
     *
     * @param listener The ad show listener.
     * @param adId The ad unit id.
     * @return whether app open ad will be shown.
     */
    fun showAppOpenAd(listener: AdCallbacks.AdListener2?, adId: String): Boolean {
        val manager = appOpenManager ?: return false
        // If an ad is already showing or none is loaded for adId, a load is requested for a later
        // call and false is returned.
        if (manager.isShowingAd || !manager.isAdAvailable(adId)) {
            manager.loadAd(null, adId)
            return false
        } else {
            // The wrapper callback is attached to the ad before show, so the show events reach
            // both the manager and the caller's listener.
            val proxyAdListener = AppOpenAdCallback(manager, adId, listener)

            // The !! relies on isAdAvailable(adId) having just confirmed an entry for adId.
            val ad = manager.adMap[adId]!!.ad
            ad.fullScreenContentCallback = proxyAdListener

            // Shows the ad only when the manager tracks a current activity; otherwise the ad stays
            // loaded and false is returned.
            manager.currentActivity?.let {
                ad.show(it)
                return true
            }
            return false
        }
    }
}
