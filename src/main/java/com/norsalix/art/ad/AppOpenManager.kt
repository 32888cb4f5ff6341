package com.norsalix.art.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.concurrent.TimeUnit

/**
 * Loads and keeps the app open ads, one per ad unit, and tracks the activity on screen that
 * they are shown over. A loaded ad is good for four hours.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /** A loaded ad and when it was loaded. */
    class LoadedAd(val ad: AppOpenAd, val loadTime: Long)

    val adMap = HashMap<String, LoadedAd>()

    /** True from the moment an ad is shown until it is closed. */
    var isShowingAd = false

    /** The activity now started, over which an ad is shown; null when none is. */
    var currentActivity: Activity? = null
        private set

    private val loadingIds = HashSet<String>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun isAdAvailable(adId: String): Boolean {
        val loaded = adMap[adId] ?: return false
        return System.currentTimeMillis() - loaded.loadTime < TimeUnit.HOURS.toMillis(4)
    }

    /** Loads an ad for [adId] unless one is ready or loading; [callback] hears how it went. */
    fun loadAd(callback: LoadCallback?, adId: String) {
        if (isAdAvailable(adId)) {
            callback?.onLoaded(adMap[adId]?.ad)
            return
        }
        if (!loadingIds.add(adId)) {
            return
        }
        AppOpenAd.load(application, adId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loadingIds.remove(adId)
                adMap[adId] = LoadedAd(ad, System.currentTimeMillis())
                callback?.onLoaded(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loadingIds.remove(adId)
                callback?.onLoadFailed(error.message)
            }
        })
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }
}
