/*
 * Keeps one ad controller per named placement in static slots and runs each through a load,
 * ready-check and show cycle keyed by the placement string. loadPlace builds a new
 * InterstitialHolder or RewardedAdController for the name and stores it in that placement's slot,
 * and isPlaceReady asks the stored controller. showPlace takes the controller out of its slot
 * before showing it, so a loaded ad is handed out once and the placement must be loaded again
 * afterwards. The "unlock" placement has two slots, and a remote config flag, read again on each
 * call, picks the interstitial or the rewarded one.
 */
package com.ixvonix.lib

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.AdManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * AdPlacementManager — holds one ad controller per placement and loads,
 * checks and shows them by placement name.
 */
object AdPlacementManager {

    // ── interstitial controllers ──────────────────────────────────────────────
    @JvmField var continueAd:      InterstitialHolder? = null
    /**
     * Each slot is null until loadPlace fills it and is set back to null by showPlace, so a null
     * slot means "not loaded" or "already shown".
     */
    @JvmField var myWorkContinueAd:InterstitialHolder? = null
    @JvmField var previewAd:       InterstitialHolder? = null
    @JvmField var backAd:          InterstitialHolder? = null
    @JvmField var finishAd:        InterstitialHolder? = null
    @JvmField var halfProgressAd:  InterstitialHolder? = null
    @JvmField var finishSectionAd: InterstitialHolder? = null

    // ── rewarded controllers ──────────────────────────────────────────────────
    @JvmField var hintAd:            RewardedAdController? = null
    @JvmField var unlockRewardAd:    RewardedAdController? = null
    /**
     * The interstitial slot for "unlock" sits beside the rewarded one; loadPlace, isPlaceReady and
     * showPlace use it only while the remote config interstitial flag is on.
     */
    @JvmField var unlockInterstitialAd: InterstitialHolder? = null
    @JvmField var achievementAd:     RewardedAdController? = null
    @JvmField var coinBonusAd:       RewardedAdController? = null
    @JvmField var removeWatermarkAd: RewardedAdController? = null
    @JvmField var playingTimeAd:     RewardedAdController? = null

    /**
     * Returns false both for a placement whose slot is null and for any name not listed, so
     * callers cannot tell "not loaded" from "unknown placement".
     */
    @JvmStatic
    fun isPlaceReady(place: String): Boolean = when (place) {
        "finish"           -> finishAd?.isReady() == true
        "half_progress"    -> halfProgressAd?.isReady() == true
        "coin_bonus"       -> coinBonusAd?.isReady() == true
        "unlock" -> {
            // The flag is read now, not at load time, so if it changed after loadPlace this checks
            // the slot that was not filled and reports false.
            if (FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled) unlockInterstitialAd?.isReady() == true
            else unlockRewardAd?.isReady() == true
        }
        "my_work_continue" -> myWorkContinueAd?.isReady() == true
        "playing_time"     -> playingTimeAd?.isReady() == true
        "continue"         -> continueAd?.isReady() == true
        "preview"          -> previewAd?.isReady() == true
        "back"             -> backAd?.isReady() == true
        "hint"             -> hintAd?.isReady() == true
        "finish_section"   -> finishSectionAd?.isReady() == true
        "remove_watermark" -> removeWatermarkAd?.isReady() == true
        "achievement"      -> achievementAd?.isReady() == true
        else               -> false
    }

    /**
     * Sets the [AdCallbacks.AdListener2] listener and the [loadAfterHide] flag on the
     * rewarded controller for [place].
     * Safe to call before [loadPlace] — no-ops if the controller hasn't been created yet.
     */
    @JvmStatic
    fun setPlaceFlag(listener: AdCallbacks.AdListener2, place: String, loadAfterHide: Boolean) {
        // Only the six rewarded placements react; interstitial names and the interstitial "unlock"
        // slot fall through. Called before loadPlace it does nothing, and the controller loadPlace
        // creates later starts without this listener, so the call has to follow loadPlace.
        when (place) {
            "coin_bonus"       -> { coinBonusAd?.setListener(listener);       coinBonusAd?.loadAfterHide = loadAfterHide }
            "unlock"           -> { unlockRewardAd?.setListener(listener);    unlockRewardAd?.loadAfterHide = loadAfterHide }
            "playing_time"     -> { playingTimeAd?.setListener(listener);     playingTimeAd?.loadAfterHide = loadAfterHide }
            "hint"             -> { hintAd?.setListener(listener);            hintAd?.loadAfterHide = loadAfterHide }
            "remove_watermark" -> { removeWatermarkAd?.setListener(listener); removeWatermarkAd?.loadAfterHide = loadAfterHide }
            "achievement"      -> { achievementAd?.setListener(listener);     achievementAd?.loadAfterHide = loadAfterHide }
        }
    }

    /**
     * Creates (or re-creates) the controller for [place], initialises it with the
     * matching ad-unit ID and sets its [loadAfterHide] flag.
     * Does nothing when neither [force] nor [DebugFlags.enabled] is set, or on
     * [PaintingApplication.isLowSpecModel].
     *
     * @param loadAfterHide whether the controller should auto-reload after being hidden
     * @param force         when true the [DebugFlags.enabled] check is bypassed
     */
    fun loadPlace(activity: Activity, place: String, loadAfterHide: Boolean, force: Boolean) {
        // Both conditions must fail to stop here: force = false with DebugFlags.enabled = true
        // still loads, and force = true loads whatever the debug flag says.
        if (!force && !DebugFlags.enabled) return
        // Low-spec devices never load, even when force is true, which leaves every slot null so
        // isPlaceReady stays false there.
        if (PaintingApplication.isLowSpecModel) return

        // Each branch replaces whatever controller the slot already held, and the old reference is
        // simply dropped; a name not listed leaves every slot unchanged.
        when (place) {
            "finish" -> {
                // The placement name goes to the constructor, while every interstitial placement
                // shares the same "max_ad_id_interstitial" unit ID.
                finishAd = InterstitialHolder("finish").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_interstitial"))
                }
                // loadAfterHide is assigned only after initAd has run, so during initAd the
                // controller still has its own default for the flag.
                finishAd?.loadAfterHide = loadAfterHide
            }
            "half_progress" -> {
                halfProgressAd = InterstitialHolder("half_progress").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_interstitial"))
                }
                halfProgressAd?.loadAfterHide = loadAfterHide
            }
            "coin_bonus" -> {
                coinBonusAd = RewardedAdController("coin_bonus").apply {
                    // Every rewarded placement uses the shared "max_ad_id_reward_video" unit ID.
                    initAd(activity, AdManager.getAdId("max_ad_id_reward_video"))
                }
                coinBonusAd?.loadAfterHide = loadAfterHide
            }
            "unlock" -> {
                // The flag decides which of the two "unlock" slots gets a controller; the other
                // slot is left as it was.
                if (FirebaseRemoteConfigManager.getInstance(activity).isInterstitialEnabled) {
                    unlockInterstitialAd = InterstitialHolder("unlock").apply {
                        initAd(activity, AdManager.getAdId("max_ad_id_interstitial"))
                    }
                    unlockInterstitialAd?.loadAfterHide = loadAfterHide
                } else {
                    unlockRewardAd = RewardedAdController("unlock").apply {
                        initAd(activity, AdManager.getAdId("max_ad_id_reward_video"))
                    }
                    unlockRewardAd?.loadAfterHide = loadAfterHide
                }
            }
            "my_work_continue" -> {
                myWorkContinueAd = InterstitialHolder("my_work_continue").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_interstitial"))
                }
                myWorkContinueAd?.loadAfterHide = loadAfterHide
            }
            "playing_time" -> {
                playingTimeAd = RewardedAdController("playing_time").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_reward_video"))
                }
                playingTimeAd?.loadAfterHide = loadAfterHide
            }
            "continue" -> {
                continueAd = InterstitialHolder("continue").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_interstitial"))
                }
                continueAd?.loadAfterHide = loadAfterHide
            }
            "preview" -> {
                previewAd = InterstitialHolder("preview").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_interstitial"))
                }
                previewAd?.loadAfterHide = loadAfterHide
            }
            "back" -> {
                backAd = InterstitialHolder("back").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_interstitial"))
                }
                backAd?.loadAfterHide = loadAfterHide
            }
            "hint" -> {
                // The hint controller differs from the others at show time, where a true
                // loadAfterHide keeps it in its slot.
                hintAd = RewardedAdController("hint").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_reward_video"))
                }
                hintAd?.loadAfterHide = loadAfterHide
            }
            "finish_section" -> {
                finishSectionAd = InterstitialHolder("finish_section").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_interstitial"))
                }
                finishSectionAd?.loadAfterHide = loadAfterHide
            }
            "remove_watermark" -> {
                removeWatermarkAd = RewardedAdController("remove_watermark").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_reward_video"))
                }
                removeWatermarkAd?.loadAfterHide = loadAfterHide
            }
            "achievement" -> {
                achievementAd = RewardedAdController("achievement").apply {
                    initAd(activity, AdManager.getAdId("max_ad_id_reward_video"))
                }
                achievementAd?.loadAfterHide = loadAfterHide
            }
        }
    }

    /**
     * Retrieves the controller for [place] and shows it (optionally with [listener]).
     * The controller reference is cleared, except for a hint controller with
     * [loadAfterHide] set.
     *
     * @param force when true the [DebugFlags.enabled] check is bypassed
     * @return the controller that was shown, or null if not eligible / none exists
     */
    fun showPlace(listener: AdCallbacks.AdListener2?, place: String, force: Boolean): AdController2? {
        // There is no low-spec check here; on such devices the slots are empty, so the call still
        // ends with null.
        if (!force && !DebugFlags.enabled) return null

        // Each branch copies the slot into a local and clears the slot before showing, so a second
        // showPlace for the same name returns null until loadPlace runs again.
        val ad: AdController2? = when (place) {
            "finish"           -> { val a = finishAd;            finishAd = null;            a }
            "half_progress"    -> { val a = halfProgressAd;      halfProgressAd = null;      a }
            "coin_bonus"       -> { val a = coinBonusAd;         coinBonusAd = null;         a }
            "unlock" -> {
                // As in isPlaceReady, the flag at show time chooses the slot, and the other
                // "unlock" slot is not touched.
                if (FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled) {
                    val tmp = unlockInterstitialAd; unlockInterstitialAd = null; tmp
                } else {
                    val tmp = unlockRewardAd; unlockRewardAd = null; tmp
                }
            }
            "my_work_continue" -> { val a = myWorkContinueAd;    myWorkContinueAd = null;    a }
            "playing_time"     -> { val a = playingTimeAd;       playingTimeAd = null;       a }
            "continue"         -> { val a = continueAd;          continueAd = null;          a }
            "preview"          -> { val a = previewAd;           previewAd = null;           a }
            "back"             -> { val a = backAd;              backAd = null;              a }
            "hint" -> { val a = hintAd; if (a != null && !a.loadAfterHide) hintAd = null; a }
            "finish_section"   -> { val a = finishSectionAd;     finishSectionAd = null;     a }
            "remove_watermark" -> { val a = removeWatermarkAd;   removeWatermarkAd = null;   a }
            "achievement"      -> { val a = achievementAd;       achievementAd = null;       a }
            else               -> null
        }

        // A null controller skips the show, and null is returned.
        if (ad != null) {
            try {
                // An exception thrown by show is caught here and never reaches the caller.
                ad.show(listener)
            } catch (e: Exception) {
                val nonFatalException = RuntimeException(
                    ExceptionUtils.wrap(e, StringBuilders.of("SubAdSystemApplovin showAd exception ")),
                )
                val manager = FirebaseRemoteConfigManager.getInstance()
                // The ratio comes from remote config, falling back to the local default stored
                // under the same key.
                val confValue = manager.getLong(
                    "non_fatal_report_ratio",
                    manager.defaults["non_fatal_report_ratio"] as Long,
                )
                // Zero or a negative ratio means report every time: a value of -5 becomes 100,
                // while 25 stays 25.
                val reportSamplingRate = if (confValue <= 0L) 100 else confValue.toInt()
                // The exception is recorded only when the rate is above the drawn number; with a
                // rate of 25, a draw of 10 records and a draw of 60 does not.
                if (reportSamplingRate > RandomUtil.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(nonFatalException)
                }
            }
        }
        // The controller is returned even when show threw, and its slot has already been cleared,
        // so the caller cannot tell from the result whether the ad appeared.
        return ad
    }
}
