/*
 * Holds one target object and an integer case number and, when run, performs the one action that
 * case selects on that target. Most cases pass the target to a static or member call on a
 * third-party SDK class. The others do app work directly, such as styling or resizing views,
 * scrolling a list, starting an animator and starting ad loads. Both fields are fixed at
 * construction and nothing else is shared, so the single dispatch in run is the whole control
 * path. The creator must pair each case number with a target of exactly the type that case casts
 * to.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.mobilefuse.sdk.internal.IntervalTaskRunner
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.DiamondRewardFinishActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.KeepPaintingView
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl
import com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.vungle.ads.internal.session.UnclosedAdDetector
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd

/**
 * Nothing checks the pairing of caseId and target. A target of the wrong type shows up only when
 * run is called, as a ClassCastException from that branch's cast.
 */
class DispatchRunnable4(val target: Any,
                        val caseId: Int)
    : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                MobileFuseRewardedAd.c(target as MobileFuseRewardedAd)
            }
            1 -> {
                IntervalTaskRunner.a(target as IntervalTaskRunner)
            }
            2 -> {
                // The title height is read when this runs, so the gradient spans the text only
                // after the view has been laid out. With a null title the end y is 0, and the safe
                // calls below skip the assignment.
                val activity = target as DiamondRewardFinishActivity
                // Vertical gradient across the title text.
                val gradient = LinearGradient(
                    0f,
                    0f,
                    0f,
                    activity.tvTitle?.height?.toFloat() ?: 0f,
                    intArrayOf(
                        ContextCompat.getColor(activity, R.color.module_event_finish_title_start_color),
                        ContextCompat.getColor(activity, R.color.module_event_finish_title_end_color),
                    ),
                    null,
                    Shader.TileMode.CLAMP,
                )
                // The null positions array spreads the two colors evenly from the top down to the
                // height, and CLAMP holds the end colors beyond that span. invalidate is needed
                // because swapping the paint's shader does not redraw the text by itself.
                activity.tvTitle?.paint?.shader = gradient
                activity.tvTitle?.invalidate()
            }
            3 -> {
                val activity = target as FeedbackActivity
                activity.rewardNotifyView.visibility = View.GONE
            }
            4 -> {
                val activity = target as PaintingTaskActivity
                // The two loaders are checked independently. The extra loader is skipped entirely
                // while ExtraAdHold.held is set.
                if (!ExtraAdHold.held && activity.extraAdLoader.needLoad(false)) {
                    activity.extraAdLoader.load(activity, null)
                }
                // This check is not chained to the one above, so one run can start loads on both
                // loaders.
                if (activity.adLoader.needLoad(false)) {
                    activity.adLoader.load(activity, null)
                }
            }
            5 -> {
                val activity = target as PaintingTaskListActivity
                activity.hideLoadingView()
            }
            6 -> {
                val activity = target as ThemeDetailActivity
                activity.rvTaskList.smoothScrollToPosition(0)
            }
            7 -> {
                val dialog = target as RewardLoadingDialog
                val layoutParams = dialog.watchAdButton?.layoutParams
                // Each run subtracts the pixel value of 10 dp from the current height, so running
                // this case twice shrinks the button by twice that amount. requestLayout makes the
                // new height take effect.
                if (layoutParams != null) {
                    val height = layoutParams.height
                    dialog.watchAdButton?.layoutParams?.height = height - DimenUtil.dpToPx(10f)
                    dialog.watchAdButton?.requestLayout()
                }
            }
            8 -> {
                val controller = target as RewardedAdController
                try {
                    // The load is attempted only while the rewarded ad reports a non-null
                    // activity; otherwise the case does nothing.
                    if (controller.rewardedAd.activity != null) {
                        controller.loadAd()
                    }
                } catch (throwable: IllegalArgumentException) {
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    // The defaults map must hold a Long under this key, or the cast throws.
                    val ratio = manager.getLong(
                        "non_fatal_report_ratio",
                        manager.defaults["non_fatal_report_ratio"] as Long
                    )
                    // A non-positive ratio is treated as 100. With a ratio of 25, the exception is
                    // recorded only when the random draw is below 25, so only a sample of these
                    // non-fatal failures is reported.
                    if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomUtil.instance.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                }
            }
            // ValueAnimator.start throws on a thread without a Looper, so this case must run on a
            // Looper thread such as the main thread.
            9 -> {
                (target as ValueAnimator).start()
            }
            10 -> {
                KeepPaintingView.updateContent(target as KeepPaintingView)
            }
            // From here to the end, each case only forwards the target to a call on an SDK class
            // and ignores any result.
            11 -> {
                (target as LocationAwareLgpdImpl).checkConsentCountry()
            }
            12 -> {
                OMImageViewabilityTracker.a(target as View)
            }
            13 -> {
                RewardedAdDelegate.r(target as RewardedAdDelegate)
            }
            14 -> {
                (target as MraidInteractor).handleVisibilityParamsCheck()
            }
            15 -> {
                VastVideoAdPlayerView.d(target as VastVideoAdPlayerView)
            }
            16 -> {
                VastElementView.b(target as VastElementView)
            }
            17 -> {
                CommonInitAwaitingGetHeaderBiddingToken.a(target as CommonInitAwaitingGetHeaderBiddingToken)
            }
            18 -> {
                UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            }
            19 -> {
                ScarBannerContainer.a(target as ScarBannerContainer)
            }
            20 -> {
                `BannerAd$adPlayCallback$1`.f(target as BannerAd)
            }
            21 -> {
                BaseAd.b(target as BaseAd)
            }
            22 -> {
                `NativeAd$adPlayCallback$1`.f(target as NativeAd)
            }
            23 -> {
                `BannerAdImpl$adPlayCallback$1`.b(target as BannerAdImpl)
            }
            24 -> {
                OMInjector.a(target as OMInjector)
            }
            25 -> {
                MRAIDPresenter.h(target as MRAIDPresenter)
            }
            26 -> {
                UnclosedAdDetector.a(target as UnclosedAdDetector)
            }
            27 -> {
                RequirementsWatcher.c.a(target as RequirementsWatcher.c)
            }
            28 -> {
                io.bidmachine.media3.ui.b.j(target as io.bidmachine.media3.ui.b)
            }
            else -> {
                // Every caseId without its own branch lands here, negatives included, and is cast
                // to FullScreenAd.
                FullScreenAd.n(target as FullScreenAd)
            }
        }
    }
}
