/*
 * Runs the deferred part of startup on the main thread, launched from
 * PaintingApplication.onCreate. It first starts ad and deep-link SDKs. It then sorts the device
 * into low-spec and low-end tiers, which later steps read. Next it records upgrade or
 * first-install state, fills analytics globals, starts the country config fetch and registers the
 * application as its own lifecycle callback. After a five-second suspension it runs time-based and
 * revenue tasks. The flags from the device checks feed AdLoadPolicy and decide whether AppLovin is
 * set up, so the checks must run first.
 */
package com.norsalix.art

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdEventCallback
import com.ixvonix.lib.AdInitTask
import com.ixvonix.lib.AdLoadPolicy
import com.norsalix.art.ad.AdManager
import com.ixvonix.lib.AdPreloadTask
import com.ixvonix.lib.AdRevenueBridge
import com.ixvonix.lib.AdSettings
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppDataManager
import com.ixvonix.lib.AppLinkHandler
import com.ixvonix.lib.BufferAllocator
import com.ixvonix.lib.BuildFlags
import com.ixvonix.lib.ConsentHelper
import com.ixvonix.lib.CallableSingle
import com.ixvonix.lib.CountryConfigHelper
import com.ixvonix.lib.CountryConfigObserver
import com.ixvonix.lib.DebugFlags
import com.ixvonix.lib.DeepLinkHandler
import com.ixvonix.lib.DensityUtil
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.FlagStore
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.RevenueListenerProvider
import com.ixvonix.lib.RevenueReporter
import com.ixvonix.lib.RevenueTracker
import com.ixvonix.lib.TutorialState
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.database.DatabaseManager
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PaintingTaskView
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.smaato.sdk.core.SmaatoSdk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.delay

internal suspend fun paintingInitCoroutine(application: PaintingApplication) {

    val context = application.applicationContext

    val facebookAppId = application.getString(R.string.facebook_app_id)
    val appLinkHandler = AppLinkHandler(application)
    // The deferred app link fetch runs only when the Facebook app id resource is non-blank, and
    // its result goes to a DeepLinkHandler that wraps the AppLinkHandler.
    if (!facebookAppId.isBlank()) {
        AppLinkData.fetchDeferredAppLinkData(context, DeepLinkHandler(appLinkHandler))
    }

    if (!"YOUR_SMAATO_PUBLISHER_ID".isBlank()) {
        SmaatoSdk.init(application, "YOUR_SMAATO_PUBLISHER_ID")
    }

    val applicationInfo = POBApplicationInfo()

    // Provides the Google Play store URL
    OpenWrapSDK.setApplicationInfo(applicationInfo.apply {
        try {
            // If the URL is malformed, the exception is ignored and the store URL stays unset.
            val link = "https://play.google.com/store/apps/details?id=" + PaintingApplication.packageName
            setStoreURL(URL(link))
        } catch (e: MalformedURLException) {
        }
    })

    application.applicationContext
    AdInitTask(application)
    AdPreloadTask(application)

    // Copies the ad id for each key into AdManager.adIdCache, locking the cache for each key; a
    // key whose lookup returns null gets no entry.
    for (key in AdManager.adIdKeys) {
        synchronized(AdManager.adIdCache) {
            val adId = BufferAllocator.getString(context, key)
            if (adId != null) {
                AdManager.adIdCache[key] = adId
            }
        }
    }

    // Read only by the memory check below, and only when total RAM is at most 1 GB.
    val lowMemoryModels = arrayListOf(
        "HWDRA-MG",
        "HWBG2",
        "Multilaser_E",
        "Multilaser_E_Lite",
        "ML-JI22-M7SQC_Plus",
        "ML-JI07-M7S-LITE",
        "pettyl",
        "j4corelte",
        "tiare",
        "mmh6lm",
        "A7_WF",
        "fortuna3gdtv",
        "fortunalte",
        "titan_udstv"
    )

    Build.DEVICE.apply {
        for (d in arrayListOf(
            "HWDRA-MG",
            "HWBG2",
            "pokerp",

            "pettyl",

            "ali",
            "ali_n",
            "fiji",

            "aljeter",
            "jeter",
            "aljeter_n",
            "channel",

            "albus",
            "potter",
            "potter_nt",
            "potter_n",

            "sanders",
            "sanders_n",
            "sanders_nt",

            "montana",
            "montana_n",

            "titan_udstv",
            "titan_umts",
            "titan_umtsds",
            "falcon_cdma",
            "falcon_umts",
            "falcon_umtsds",

            "addison",
            "ahannah",
            "hannah",
            "rhannah",

            "VLE5",
            "VLE5A",
            "tiare",
            "NE1",
            "Multilaser_E",
            "Multilaser_E_Lite",
            "ML-TI-MS40G",
            "j4corelte",
            "fortuna3g",
            "fortuna3gdtv",
            "fortunalte",
            "fortunave3g",
            "grandprimevelteltn",
            "grandprimeve3g",
            "grandprimeve3gdtv",
            "bali",
            "IRM_sprout",
            "blackjack",
            "B130DL",
            "B131DL",
            "Z6252",
            "Z6251",
            "AKT",
            "Apollo_8_4G_TMO",
            "austin",
            "ellis",
            "M0176_ND",
            "DKT",
            "SV55216",
            "Jupiter",
            "Bangkok_TF",
            "tonga",
            "Stratus_C7"
        )) {
            // Compares Build.DEVICE without regard to case; the first match marks the device both
            // low-spec and low-end and ends the loop.
            if (this.equals(d, true)) {
                PaintingApplication.isLowSpecModel = true
                PaintingApplication.isLowEndDevice = true
                break
            }
        }
    }

    // Low-spec models with little memory skip the memory report
    run memoryCheck@{
        // Stays "NaN" when the ActivityManager is missing or an exception is thrown, and that
        // value is then reported.
        var res = "NaN"
        try {
            val maxLimit = PaintingTaskView.getMaxSideLength(application)
            val maxMemoryMB = Runtime.getRuntime().maxMemory() / 1024 / 1024
            // A device with a maximum side of 720 and a 256 MB heap becomes low-end; a side of
            // 1080 never triggers this rule.
            if (maxLimit <= 770 && maxMemoryMB <= 384L) {
                PaintingApplication.isLowEndDevice = true
            }
            val am = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            am?.let {
                val mi = ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                // Converts bytes to GiB: 3221225472 bytes gives 3.0.
                val totalMemory = mi.totalMem.toFloat() / 1024f / 1024f / 1024f
                PaintingApplication.totalMemoryGb = totalMemory
                Logger2.log("PaintingApp", "totalMem " + PaintingApplication.totalMemoryGb)
                if (PaintingApplication.totalMemoryGb < 1.5) {
                    PaintingApplication.isLowEndDevice = true
                }
                // When the preference is present, it overrides every earlier low-end decision, the
                // device list included, in either direction.
                if (PrefsUtil.getPrefs().contains("prefForceLowDevice")) {
                    PaintingApplication.isLowEndDevice = PrefsUtil.getBoolean(
                        application.applicationContext,
                        "prefForceLowDevice", false
                    )
                }
                // A listed device with 1 GB of RAM or less becomes low-spec and leaves memoryCheck
                // at once, which skips the user property and the event below.
                if (PaintingApplication.totalMemoryGb <= 1.0f && !PaintingApplication.isLowSpecModel) {
                    for (d in lowMemoryModels) {
                        if (d.equals(Build.DEVICE, true)) {
                            PaintingApplication.isLowSpecModel = true
                            return@memoryCheck
                        }
                    }
                }

                val memoryGb = PaintingApplication.totalMemoryGb
                // The first bound that fits wins: 2.8 gives "3G", exactly 1.5 gives "1_5G" and 6
                // gives "BigThan5G".
                res = when {
                    memoryGb <= 1.0f -> "1G"
                    memoryGb <= 1.5 -> "1_5G"
                    memoryGb <= 2.0f -> "2G"
                    memoryGb <= 2.5 -> "2_5G"
                    memoryGb <= 3.0f -> "3G"
                    memoryGb <= 3.5 -> "3_5G"
                    memoryGb <= 4.0f -> "4G"
                    memoryGb <= 5.0f -> "5G"
                    else -> "BigThan5G"
                }
            }
        } catch (e: Exception) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                "non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            res = "NaN"
        }
        // Reports the bucket as a user property and as an event named after it, such as "Mem_3G".
        FirebaseAnalytics.getInstance(application).setUserProperty("totalMemory", res)
        FirebaseAnalytics.getInstance(application).logEvent("Mem_$res", null)
    }

    application.resources?.getString(com.paint.by.numbers.coloring.pages.blend.coloring.R.string.app_name)

    if (BuildFlags.showAdIdToast) {
        DebugFlags.showAdIdToast = true
        AdSettings.showAdId = true
    }

    // When the build disables ads, AdManager is told to disable them as well.
    AdSettings.adEnabled = BuildFlags.ad_enable

    if (!AdSettings.adEnabled) {
        AdManager.disableAds()
    }

    AdSettings.onPaidEventListener = RevenueTracker.paidEventListener

    if (!PaintingApplication.isAdSdkManaged) {
        ConsentHelper.requestConsent(application.applicationContext)
    }

    AdLoadPolicy.adEventCallback = AdEventCallback(application)

    // Copies the Boolean at this point, so this line must come after the memory check; later
    // changes to the application flag do not reach AdLoadPolicy.
    AdLoadPolicy.isLowEndDevice = PaintingApplication.isLowEndDevice

    // Low-spec models skip AppLovin consent, AppLovin initialization and Amazon registration.
    if (!PaintingApplication.isLowSpecModel) {
        // Applovin set consent
        try {
            // Each consent call catches its own NullPointerException, so a failure in one does not
            // skip the other call or the SDK initialization.
            AppLovinPrivacySettings.setHasUserConsent(true, application)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                "non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        try {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, application)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                "non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Init
        AppLovinSdk.initializeSdk(application)

        //Coordinate DTB hb with applovin
        AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", application)
        // Registers MAX as the ad network and limits MRAID support to the listed versions under a
        // custom policy.
        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    }

    AppDataManager.getInstance(application.applicationContext).init()

    val lastVersionCode = PrefsUtil.getInt(
        "paint_app_version_code", 0
    )
    // A stored 0 writes 104 and leaves isUpgrade false; 103 sets isUpgrade to true; 104 skips the
    // block. isFirstInstall was already decided in onCreate from the value read before this write.
    if (104 > lastVersionCode) {
        PrefsUtil.putInt(104, "paint_app_version_code")
        PaintingApplication.isUpgrade = lastVersionCode != 0

        //Upgrade
        if (PaintingApplication.isUpgrade) {
            "onUpgrade".let { Log.i("PaintingApp", it) }
            FirebaseAnalytics.getInstance(application).setUserProperty(
                "country",
                try {
                    Locale.getDefault().country
                } catch (e: Exception) {
                    "US"
                }
            )

            // Deletes the stored skin choice when the build has skins disabled.
            if (!BuildFlags.enableSkin && PrefsUtil.contains(application, "prefSkin")) {
                PrefsUtil.remove(application, "prefSkin")
            }
            val installTime = System.currentTimeMillis()
            // Resets only the current-version install time; the overall install time stays as it
            // was.
            PrefsUtil.putLong("paint_current_version_install_time", installTime)
        }
    }

    //First install
    if (PaintingApplication.isFirstInstall) {
        "onFirstOpen".let { Log.i("PaintingApp", it) }

        // The default preferences below are written only on the first launch after install.
        PrefsUtil.putBoolean("prefShowCompleteInLibraryDoAbTest", true)
        PrefsUtil.putBoolean("prefAnimEffectThumbnail", BuildFlags.paintAnimEffect)
        if (FeatureFlags.hasPaintGuides()) {
            PrefsUtil.putBoolean(application, "prefStartPaintGuideShown", false)
            PrefsUtil.putBoolean(application, "prefPaintGuideShown", false)
            PrefsUtil.putBoolean(application, "prefHintGuideShown", false)

            // With the multi-guide flag on, every guide is marked unseen and the tutorial state is
            // cleared; with only the single-guide flag on, just the paint guide is reset.
            TutorialState.clear(application, "type_shared_preference")
        } else if (FeatureFlags.hasPaintGuide()) {
            PrefsUtil.putBoolean(application, "prefPaintGuideShown", false)
        }

        HalloweenPromotionActivity.isOpen = true
        FirebaseAnalytics.getInstance(application).setUserProperty(
            "country",
            try {
                Locale.getDefault().country
            } catch (e: Exception) {
                "US"
            }
        )

        // The hours-since-install check after the delay reads this stamp.
        PrefsUtil.putLong(
            application, "prefInstallTimestampMillis",
            System.currentTimeMillis()
        )

        PrefsUtil.putInt(application, 3, "prefHighlightAreaPattern")

        PrefsUtil.putBoolean(application, "prefFinishedVibration", BuildFlags.vibrateDefaultValue)
        PrefsUtil.putBoolean(application, "prefReportedAccumulateMaxRevenue", false)
    }

    Analytics.context = application.applicationContext

    // Counts whole days, so the user becomes "old" once 24 hours have passed since install.
    if (PaintingApplication.getDaysSinceInstall() > 0)
        Analytics.userType = "old"

    val globalProperties = Analytics.eventReport
    globalProperties.packageName = application.packageName
    globalProperties.country = try {
        Locale.getDefault().country
    } catch (e: Exception) {
        "US"
    }
    globalProperties.version = 104

    (application.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)).let {
        //Use shared preference which could load quickly and read in main thread
        Analytics.reportToServer = it.getBoolean("prefEventReportToServer", false)
        // Enables or disables the EventReportActivity component to match the preference;
        // DONT_KILL_APP keeps the process running while the component state changes.
        application.packageManager.setComponentEnabledSetting(
            ComponentName(application, EventReportActivity::class.java),
            if (Analytics.reportToServer) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            PackageManager.DONT_KILL_APP
        )
    }
    globalProperties.uid = DensityUtil.getUid(application)

    // At every launch, the stored int for each flag key that has a preference key is reset to 0.
    FlagStore.keys.forEach {
        FlagStore.prefKeyFor(it)?.let { prefKey ->
            PrefsUtil.putInt(0, prefKey)
        }
    }

    // A debug preference can also turn on ad id display, in addition to the build flag checked
    // earlier.
    if (application.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefShowAdId", false)) {
        DebugFlags.showAdIdToast = true
        AdSettings.showAdId = true
    }

    // The network country ISO comes first, then the default locale country, then "US", and
    // telephony exceptions are ignored; "br" becomes "BR".
    val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    var country: String? = ""
    try {
        country = telephonyManager?.networkCountryIso
    } catch (e: Exception) {
    }
    if (TextUtils.isEmpty(country)) {
        country = try {
            Locale.getDefault().country
        } catch (e: Exception) {
            "US"
        }
    }
    val upperCountry = country!!.uppercase(Locale.ROOT)
    CountryConfigHelper.isCountryIncluded = CountryConfigHelper.countries.contains(upperCountry)

    // Fetches the country config on the io scheduler and delivers the result to the observer on
    // the main thread, together with the uppercased country.
    val countrySingle = CallableSingle { CountryConfigHelper.fetchCountryConfig() }.subscribeOn(Schedulers.io())
    val mainScheduler = AndroidSchedulers.mainThread()
    countrySingle.observeOn(mainScheduler).subscribe(CountryConfigObserver(upperCountry))

    // Lifecycle callbacks fire only from this point, so activities started earlier are not counted
    // in startedActivityCount.
    application.registerActivityLifecycleCallbacks(application)

    // Reading value forces the AppComponent to be created now.
    application.lazyComponent.value

    DatabaseManager.init()

    AdRevenueBridge.listener = RevenueListenerProvider(RevenueReporter)

    // Suspends for five seconds without blocking the main thread; the steps below run only after
    // that.
    delay(5000)

    val installStamp = PrefsUtil.getLong(application, "prefInstallTimestampMillis")
    // Holds whole hours since the stamp, so 24..47 covers the second day after install: 30 hours
    // records it, while 50 hours does not.
    val dayInstall = (System.currentTimeMillis() - installStamp) / 3600000L

    if (dayInstall in 24..47) {
        FeatureFlags2.record(36)
    }

    VipCouponList.init()

    RevenueTracker.report(0f)

    if (BuildFlags.enableEvent) {
        // The debug event settings are loaded only when events are built in.
        EventItem.debuggingCardEventKey = PrefsUtil.getString(application, "prefDebugCardEvent") ?: ""
        EventItem.debuggingAllPuzzleEvent = PrefsUtil.getBoolean(application, "prefDebugAllPuzzleEvent", false)
    }
}
