/*
 * Resolves ad unit ids, checks whether ads are ready, starts ad loads and shows ads through the
 * Google Mobile Ads SDK, and picks a mediation source from Firebase Remote Config. Every ad path
 * maps a RecommendItem's type with BundleUtils.ordinal and dispatches on the result: 1 app-open, 2
 * the bannerAds/loadBanner path, 3 interstitial, 5 rewarded, 8 native. Lists of wrappers are
 * walked in order, and the first one that succeeds wins. Loaded ads are kept in
 * AdCallbacks.Holder.instance and the application's appOpenManager, so the ready checks and show
 * calls depend on loads that preLoadAd started earlier. DebugFlags2.adEnabled gates most loads and
 * checks, and getPlaceSuffix names the analytics events for requests, shows and clicks.
 */
package com.norsalix.art.ad

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.AdLogger
import com.ixvonix.lib.AnalyticsEventNames
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.BufferAllocator
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.ContextFallback
import com.ixvonix.lib.DebugFlags2
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.InterstitialLoadListener
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.RecommendItem
import com.ixvonix.lib.RewardLoadListener
import com.ixvonix.lib.RewardShowListener
import com.norsalix.art.PaintingApplication
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.util.HashMap

object AdManager {
    val TAG: String = AdManager::class.java.simpleName

    /**
     * Keys of the ad unit ids that this object knows, grouped by screen and ad kind; most places
     * come in numbered variants 1 to 3.
     */
    val adIdKeys: List<String> = BufferAllocator.listOf(
        "admob_reward_ad_get_hint",
        "admob_reward_ad_enter_detail_1",
        "admob_reward_ad_enter_detail_2",
        "admob_reward_ad_enter_detail_3",
        "admob_reward_ad_achievement",
        "admob_reward_ad_remove_watermark",
        "admob_coin_bonus_ad",
        "admob_native_ad_enter_detail_sepcial",
        "admob_ad_id_enter_detail_new_1",
        "admob_ad_id_enter_detail_new_2",
        "admob_ad_id_enter_detail_new_3",
        "admob_ad_id_enter_detail_new_1_ins",
        "admob_ad_id_enter_detail_new_2_ins",
        "admob_ad_id_enter_detail_new_3_ins",
        "admob_ad_id_exit_detail_1",
        "admob_ad_id_exit_detail_2",
        "admob_ad_id_exit_detail_3",
        "admob_ad_id_exit_detail_1_ins",
        "admob_ad_id_exit_detail_2_ins",
        "admob_ad_id_exit_detail_3_ins",
        "admob_ad_id_finish_detail_1",
        "admob_ad_id_finish_detail_2",
        "admob_ad_id_finish_detail_3",
        "admob_ad_id_finish_detail_1_ins",
        "admob_ad_id_finish_detail_2_ins",
        "admob_ad_id_finish_detail_3_ins",
        "admob_native_ad_detail_banner_1",
        "admob_native_ad_detail_banner_2",
        "admob_native_ad_detail_banner_3",
        "admob_banner_ad_detail_banner_1",
        "admob_banner_ad_detail_banner_2",
        "admob_banner_ad_detail_banner_3",
        "admob_ad_id_continue_1",
        "admob_ad_id_continue_2",
        "admob_ad_id_continue_3",
        "admob_ad_id_continue_1_ins",
        "admob_ad_id_continue_2_ins",
        "admob_ad_id_continue_3_ins",
        "admob_ad_id_my_work_continue_1_ins",
        "admob_ad_id_my_work_continue_2_ins",
        "admob_ad_id_my_work_continue_3_ins",
        "admob_ad_id_preview_1_ins",
        "admob_ad_id_preview_2_ins",
        "admob_ad_id_preview_3_ins",
        "admob_native_ad_splash_1",
        "admob_native_ad_splash_2",
        "admob_native_ad_splash_3",
        "admob_ad_id_enter_daily_1",
        "admob_ad_id_enter_daily_2",
        "admob_ad_id_enter_daily_3",
        "admob_ad_id_enter_daily_1_ins",
        "admob_ad_id_enter_daily_2_ins",
        "admob_ad_id_enter_daily_3_ins",
        "admob_ad_id_enter_list_activity_1",
        "admob_ad_id_enter_list_activity_2",
        "admob_ad_id_enter_list_activity_3",
        "admob_app_open_ad_1",
        "admob_app_open_ad_2",
        "admob_app_open_ad_3",
        "admob_ad_id_half_progress_1_ins",
        "admob_ad_id_half_progress_2_ins",
        "admob_ad_id_half_progress_3_ins",
        "admob_ad_id_finish_section_1_ins",
        "admob_ad_id_finish_section_2_ins",
        "admob_ad_id_finish_section_3_ins",
        "admob_native_ad_id_unlock_dialog_1",
        "admob_native_ad_id_unlock_dialog_2",
        "admob_native_ad_id_unlock_dialog_3",
        "admob_ad_id_unlock_dialog_1",
        "admob_reward_ad_playing_time",
        "admob_app_open_ad_test",
        "admob_native_ad_save_finish",
        "max_ad_id_reward_video",
        "max_ad_id_interstitial",
        "max_ad_id_banner"
    )
    /**
     * Maps a key to the ad unit id that getAdId resolved for it. Only non-null lookups are stored,
     * so a key whose lookup failed is looked up again on its next call.
     */
    val adIdCache: HashMap<String, String> = HashMap()

    @JvmStatic
    fun getAdId(key: String): String {
        // The context is taken from the first source that yields one: the held context reference,
        // then ContextFallback, then PaintingApplication.instance, whose !! throws if all three
        // are null.
        val context: Context = AppContextHolder.contextRef?.get() as Context?
            ?: ContextFallback.get()
            ?: PaintingApplication.instance!!

        // The cache is read without a lock, and only the put below is synchronized. For example, a
        // first getAdId("admob_coin_bonus_ad") misses, logs a warning, looks the id up and caches
        // it, and a second call returns at the early return.
        var adId = adIdCache[key]
        if (adId != null) {
            return adId
        }

        // Not cached yet: look the id up and cache it
        Logger2.warn(TAG, "AD id $key not in map")
        // The lookup may return null. In that case the method returns an empty string, and callers
        // such as preLoadAd's interstitial branch reject an empty id through TextUtils.isEmpty.
        adId = BufferAllocator.getString(context, key)

        return if (adId != null) {
            synchronized(adIdCache) {
                adIdCache.put(key, adId)
            }
            adId
        } else {
            ""
        }
    }

    /**
     * Maps an ad place to the suffix of its analytics event name.
     */
    @JvmStatic
    fun getPlaceSuffix(adPlace: String): String? {
        // Places with no entry leave place null. Every caller then skips its analytics event, so a
        // place such as "daily_quest" gets no Inter event.
        var place: String? = null
        when (adPlace) {
            "achievement" -> place = "_Achievement"
            "hint" -> place = "_Hint"
            "back" -> place = "_Back"
            "continue" -> place = "_Continue"
            "my_work_continue" -> place = "_MyWork_Continue"
            "unlock" -> place = "_SpecialCard"
            "unlock_new" -> place = "_NewCard"
            "splash" -> place = "_OpenScreen"
            "coin_bonus" -> place = "_Coin_Bonus"
            "finish" -> place = "_Finish"
        }
        // For example, "hint" returns "_Hint", which callers pass with "Inter" and "_Request",
        // "_Show" or "_Click" to AnalyticsEventNames.concat.
        return place
    }

    @JvmStatic
    fun isAnyAdReady(activity: Activity, adWrappers: List<RecommendItem?>): Boolean {
        // Returns true at the first wrapper whose ad is ready. A null element throws at h!!, and
        // any ordinal other than 1, 2, 3, 5 or 8 is passed over.
        for (h in adWrappers) {
            when (BundleUtils.ordinal(h!!.type)) {
                1 -> { // AdId Open
                    val app = activity.application as? PaintingApplication
                    if (app != null) {
                        val manager = app.appOpenManager
                        // A null appOpenManager counts as not ready, because the elvis turns a
                        // null result into false.
                        if (manager?.isAdAvailable(h.id) ?: false) return true
                    }
                }
                2 -> {
                    val callbacks = AdCallbacks.Holder.instance
                    // Banner and native readiness also need the global ads switch, so after
                    // disableAds these two cases never report ready, even when an ad is cached.
                    if (DebugFlags2.adEnabled && callbacks.bannerAds[h.id] != null) return true
                }
                3 -> { // AdId Interstitial
                    if (AdCallbacks.Holder.instance.hasInterstitial(h.id)) return true
                }
                5 -> { // AdId Reward Video
                    // A rewarded ad is ready when the holder has an entry for its id. The switch
                    // is not checked here.
                    if (AdCallbacks.Holder.instance.rewardedAds[h.id] != null) return true
                }
                8 -> { // AdId Native
                    val callbacks = AdCallbacks.Holder.instance
                    if (DebugFlags2.adEnabled && callbacks.nativeAds[h.id] != null) return true
                }
            }
        }
        return false
    }

    /**
     * Checks whether the first ad wrapper is ready to show.
     */
    @JvmStatic
    fun isFirstAdReady(activity: Activity, adWrappers: MutableList<RecommendItem>): Boolean {
        // Only the first wrapper is checked, using the same per-type rules as isAnyAdReady, so a
        // ready ad later in the list still gives false.
        if (adWrappers.isEmpty()) {
            return false
        }

        val h = adWrappers[0]
        when (BundleUtils.ordinal(h.type)) {
            1 -> { // AdId Open
                val app = activity.application as? PaintingApplication
                if (app != null) {
                    val manager = app.appOpenManager
                    if (manager?.isAdAvailable(h.id) ?: false) return true
                }
            }
            2 -> {
                val callbacks = AdCallbacks.Holder.instance
                if (DebugFlags2.adEnabled && callbacks.bannerAds[h.id] != null) return true
            }
            3 -> { // AdId Interstitial
                if (AdCallbacks.Holder.instance.hasInterstitial(h.id)) return true
            }
            5 -> { // AdId Reward Video
                if (AdCallbacks.Holder.instance.rewardedAds[h.id] != null) return true
            }
            8 -> { // AdId Native
                val callbacks = AdCallbacks.Holder.instance
                if (DebugFlags2.adEnabled && callbacks.nativeAds[h.id] != null) return true
            }
        }

        return false
    }

    @JvmStatic
    fun preLoadAd(
        activity: Activity,
        adPlace: String,
        adWrappers: List<RecommendItem?>,
        forceLoad: Boolean
    ) {
        // The listener is set before task.load() so that it is in place when the task starts
        // calling startLoading. The task reports through onSuccess or onFail.
        val task = PreloadTask(adWrappers)
        task.listener = object : PreloadTask.Listener {
            override fun startLoading(h: RecommendItem?, cb: LoadCallback) {
                Logger2.log(TAG, "preLoadAd startLoading ${h?.id} ${AnalyticsEventNames.typeName(h?.type ?: 0)}")
                // A null wrapper fails its load at once, without dispatching on a type.
                if (h == null) {
                    cb.onLoadFailed("No ad wrapper")
                    return
                }

                when (BundleUtils.ordinal(h.type)) {
                    1 -> { // AdId Open
                        val app = activity.application
                        if (app is PaintingApplication) {
                            val id = h.id
                            // The callback goes to the app-open manager, which reports the outcome
                            // of the load.
                            app.appOpenManager?.loadAd(cb, id)
                        }
                    }
                    2 -> {
                        val callbacks = AdCallbacks.Holder.instance
                        val appContext: Context = AppContextHolder.contextRef?.get() as Context?
                            ?: ContextFallback.get()
                            ?: PaintingApplication.instance!!
                        // Banner loads go through the holder with the application context. The
                        // false argument is passed as given, whereas the native branch passes
                        // true.
                        callbacks.loadBanner(appContext, h.id, false)
                    }
                    3 -> { // AdId Interstitial
                        val bundle = Bundle()

                        val request = AdRequest.Builder().build()

                        val callbacks = AdCallbacks.Holder.instance
                        val appContext: Context = AppContextHolder.contextRef?.get() as Context?
                            ?: ContextFallback.get()
                            ?: PaintingApplication.instance!!
                        val id = h.id
                        // An empty unit id fails before the ads switch is consulted. The log tag
                        // here differs from TAG.
                        if (TextUtils.isEmpty(id)) {
                            Log.e("MADAdController", "preLoadInterstitialAd: $id")
                            cb.onLoadFailed("context or admob_ad_unit_id is null")
                            return
                        }

                        // When ads are disabled, the holder's failure state is cleared before the
                        // load is reported as failed.
                        if (!DebugFlags2.adEnabled) {
                            callbacks.clearFailed()
                            cb.onLoadFailed("Ad Not Enabled")
                            return
                        }

                        if (TextUtils.isEmpty(id)) {
                            cb.onLoadFailed("context or admob_ad_unit_id is null")
                            return
                        }
                        // An interstitial already held for this id is handed back at once, so no
                        // second network request is made for it.
                        val ad = callbacks.interstitialAds[id] as InterstitialAd?
                        if (ad != null) {
                            cb.onLoaded(ad)
                            return
                        }
                        // The application context is used here rather than the activity.
                        // InterstitialLoadListener gets the holder, the task callback and the id
                        // to report and store the result.
                        InterstitialAd.load(
                            appContext.applicationContext, id, request,
                            InterstitialLoadListener(callbacks, cb, id)
                        )
                    }
                    5 -> { // AdId Reward Video
                        val bundle = Bundle()
                        val request = AdRequest.Builder().build()

                        val callbacks = AdCallbacks.Holder.instance
                        val id = h.id
                        // forceLoad lets a rewarded load run even while the ads switch is off.
                        // preLoadAdDefault passes false, so through that path a disabled switch
                        // ends in onLoadFailed.
                        if (DebugFlags2.adEnabled || forceLoad) {
                            // Unlike the interstitial branch, this loads with the activity as
                            // context and does not first look for a held ad for the id.
                            RewardedAd.load(
                                activity, id, request,
                                RewardLoadListener(activity, cb, callbacks, id)
                            )

                            if (DebugFlags2.debug) {
                                AdLogger.log("rv $id")
                            }
                        } else {
                            cb.onLoadFailed("No need to load ad $id")
                        }
                    }
                    8 -> { // AdId Native
                        val callbacks = AdCallbacks.Holder.instance
                        val appContext: Context = AppContextHolder.contextRef?.get() as Context?
                            ?: ContextFallback.get()
                            ?: PaintingApplication.instance!!
                        val id = h.id
                        // The native load runs while holding the holder's monitor, and it is
                        // skipped when the id is empty. In that case the task callback is not
                        // called here.
                        synchronized(callbacks) {
                            if (!TextUtils.isEmpty(id)) {
                                callbacks.loadNative(appContext, id, true)
                            }
                        }
                    }
                }
            }

            override fun onFail() {
                Logger2.log(TAG, "preLoadAd onFail no ad loaded")
                // The failure event is logged only for places that getPlaceSuffix maps. For
                // example, "continue" logs result=fail under "Inter", "_Continue", "_Request".
                val place = getPlaceSuffix(adPlace)
                if (place != null) {
                    Analytics.logEvent(
                        FileUtils.bundleOf(
                            "result",
                            "fail",
                            "adType",
                            "admob"
                        ), AnalyticsEventNames.concat("Inter", place, "_Request")
                    )
                }
            }

            override fun onSuccess(o: Any?, h: RecommendItem?) {
                Logger2.log(TAG, "preLoadAd onSuccess ${h?.id} ${AnalyticsEventNames.typeName(h?.type ?: 0)}")
                // The success event has the same name as the failure event and differs only in its
                // result value, whichever ad type loaded.
                val place = getPlaceSuffix(adPlace)
                if (place != null) {
                    Analytics.logEvent(
                        FileUtils.bundleOf(
                            "result",
                            "success",
                            "adType",
                            "admob"
                        ),
                        AnalyticsEventNames.concat("Inter", place, "_Request")
                    )
                }
            }
        }
        task.load()
    }

    /**
     * Preloads with forceLoad = false.
     */
    fun preLoadAdDefault(activity: Activity, adPlace: String, adWrappers: List<RecommendItem?>) {
        preLoadAd(activity, adPlace, adWrappers, false /* forceLoad */);
    }

    @JvmStatic
    fun showAd(
        activity: Activity,
        adPlace: String,
        adWrappers: List<RecommendItem?>,
        callback: AdCallbacks.AdListener2?
    ): Boolean {
        Logger2.log(TAG, "showAd $adPlace")
        // This wrapper forwards every event to the caller's optional callback and adds a click
        // analytics event. It is used for app-open and interstitial shows.
        val showListener = object : AdCallbacks.AdListener2() {
            override fun onAdClicked() {
                callback?.onAdClicked()
                val place = getPlaceSuffix(adPlace)
                if (place != null) {
                    Analytics.logEvent(
                        BundleUtils.bundleOf("adType", "admob"),
                        AnalyticsEventNames.concat("Inter", place, "_Click")
                    )
                }
            }

            override fun onAdClosed() {
                callback?.onAdClosed()
            }

            override fun onAdFailed(s: String?) {
                callback?.onAdFailed(s)
            }

            override fun onAdOpened() {
                callback?.onAdOpened()
            }

            override fun onAdLoaded(o: Any?) {
                callback?.onAdLoaded(o)
            }

            override fun onAdImpression() {
                callback?.onAdImpression()
            }

            override fun onAdFailedToShow(i: Int, s: String?) {
                callback?.onAdFailedToShow(i, s)
            }

            override fun onRewarded() {
                callback?.onRewarded()
            }
        }

        // Wrappers are tried in order until one shows. Banner and native types are skipped, and a
        // null element throws at h!!.
        for (h in adWrappers) {
            when (BundleUtils.ordinal(h!!.type)) {
                1 -> { // AdId Open
                    val app = activity.application as? PaintingApplication
                    if (app != null && app.showAppOpenAd(showListener, h.id)) {
                        return true
                    }
                }

                3 -> { // AdId Interstitial
                    val adCallbacks = AdCallbacks.Holder.instance

                    // The _Show event and recordInterstitialShown happen only after
                    // showInterstitial returns true, so a failed attempt moves on to the next
                    // wrapper without counting.
                    if (adCallbacks.showInterstitial(activity, h.id, showListener)) {
                        val place = getPlaceSuffix(adPlace)
                        if (place != null) {
                            Analytics.logEvent(
                                BundleUtils.bundleOf("adType", "admob"),
                                AnalyticsEventNames.concat("Inter", place, "_Show")
                            )
                        }
                        FeatureFlags2.recordInterstitialShown()
                        return true
                    }
                }

                5 -> { // AdId Reward Video
                    val adCallbacks = AdCallbacks.Holder.instance

                    // The rewarded path runs only when the holder already has an ad for this id.
                    // It then starts RewardedAd.load with RewardShowListener and the caller's own
                    // callback, so no click event is logged through showListener here.
                    if (adCallbacks.rewardedAds[h.id] != null) {
                        val bundle = Bundle()
                        val request = AdRequest.Builder().build()

                        RewardedAd.load(
                            activity, h.id, request,
                            RewardShowListener(activity, callback, adCallbacks, h.id)
                        )
                        // Two events are tracked, and the method returns true as soon as the load
                        // has started, before the ad is on screen.
                        EventTracker.track(BundleUtils.eventName(37))
                        EventTracker.track(BundleUtils.eventName(38))
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * 在 fragment 中显示广告
     */
    @JvmStatic
    fun showAdInFragment(
        fragment: Fragment,
        adPlace: String,
        adWrappers: List<RecommendItem?>,
        callback: AdCallbacks.AdListener2?
    ): Boolean {
        // A fragment that is not attached to an activity returns false without trying any wrapper.
        val activity: Activity = fragment.getActivity() ?: return false
        val showListener = object : AdCallbacks.AdListener2() {
            override fun onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked()
                }
                val place = getPlaceSuffix(adPlace)
                if (place != null) {
                    Analytics.logEvent(
                        BundleUtils.bundleOf("adType", "admob"),
                        AnalyticsEventNames.concat("Inter", place, "_Click")
                    )
                }
            }

            override fun onAdClosed() {
                callback?.onAdClosed()
            }

            override fun onAdFailed(s: String?) {
                callback?.onAdFailed(s)
            }

            override fun onAdOpened() {
                callback?.onAdOpened()
            }

            override fun onAdLoaded(o: Any?) {
                callback?.onAdLoaded(o)
            }

            override fun onAdImpression() {
                callback?.onAdImpression()
            }

            override fun onAdFailedToShow(i: Int, s: String?) {
                callback?.onAdFailedToShow(i, s)
            }

            override fun onRewarded() {
                callback?.onRewarded()
            }
        }

        // App-open, interstitial and rewarded wrappers are tried here, in list order. Banner and
        // native wrappers are skipped.
        for (h in adWrappers) {
            when (BundleUtils.ordinal(h!!.type)) {
                1 -> { // AdId Open
                    val app = activity.application as? PaintingApplication
                    if (app != null && app.showAppOpenAd(showListener, h.id)) {
                        return true
                    }
                }

                3 -> { // AdId Interstitial
                    val adCallbacks = AdCallbacks.Holder.instance
                    if (adCallbacks.showInterstitial(activity, h.id, showListener)) {
                        val place = getPlaceSuffix(adPlace)
                        if (place != null) {
                            Analytics.logEvent(
                                BundleUtils.bundleOf("adType", "admob"),
                                AnalyticsEventNames.concat("Inter", place, "_Show")
                            )
                        }
                        FeatureFlags2.recordInterstitialShown()

                        return true
                    }
                }

                5 -> { // AdId Reward Video: shown as showAd shows it, with the caller's callback
                    if (AdCallbacks.Holder.instance.rewardedAds[h.id] != null) {
                        // The single rewarded wrapper is handed to showAd, which builds its own
                        // forwarding listener. Its boolean result becomes this method's result,
                        // and the wrappers after it are not tried.
                        return showAd(activity, adPlace, listOf(h), callback)
                    }
                }
            }
        }

        return false
    }

    /** Turns AdManager's ads switch (DebugFlags2.adEnabled) off for this run. */
    @JvmStatic
    fun disableAds() {
        // After this, banner and native readiness checks report false, interstitial preloads clear
        // failures and fail, and rewarded preloads run only with forceLoad.
        DebugFlags2.adEnabled = false
    }

    @JvmStatic
    fun isMaxMediation(pos: String): Boolean {
        // Low-spec devices never use the max source, whatever the remote config says.
        if (PaintingApplication.isLowSpecModel) {
            return false
        }

        val factory = FirebaseRemoteConfigManager.getInstance()
        val source: String
        if ("banner" == pos) {
            // A banner with no registered default falls back to "ads", which gives false.
            // Otherwise the remote value is read, with the default as its fallback.
            source = if (!factory.defaults.containsKey("mediation_source_banner")) {
                "ads"
            } else {
                factory.getString(
                    "mediation_source_banner",
                    factory.defaults["mediation_source_banner"] as String
                )
            }
        } else {
            // Reward-style places read the rewarded source, and every other non-banner place reads
            // the interstitial source. For example, "hint" checks the rewarded source and "finish"
            // checks the interstitial source.
            source = when (pos) {
                "coin_bonus", "unlock", "playing_time", "hint", "daily_quest", "remove_watermark", "achievement" ->
                    factory.getRewardMediationSource()
                else -> factory.getInterstitialMediationSource()
            }
        }

        // Only an exact "max" gives true; any other source value gives false.
        return "max" == source
    }
}
