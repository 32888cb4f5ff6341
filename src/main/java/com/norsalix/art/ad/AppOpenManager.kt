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

    /** The ad units now loading, each with the callbacks that wait for its result. */
    private val loadingIds = HashMap<String, MutableList<LoadCallback?>>()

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
        loadingIds[adId]?.let {
            it.add(callback)
            return
        }
        loadingIds[adId] = mutableListOf(callback)
        AppOpenAd.load(application, adId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                adMap[adId] = LoadedAd(ad, System.currentTimeMillis())
                loadingIds.remove(adId)?.forEach { it?.onLoaded(ad) }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loadingIds.remove(adId)?.forEach { it?.onLoadFailed(error.message) }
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
