/*
 * Routes clicks from many screens and dialogs through one View.OnClickListener. Each instance
 * holds an owner object and an integer actionId. onClick casts the owner to the type that id
 * expects and runs that screen's handler, so an id paired with the wrong owner throws
 * ClassCastException only when the click happens. The handlers read and change state kept on the
 * owner, such as loading flags, view models, timers and processing-task sets, and many of them log
 * an analytics event after acting. Activity launches from the Easter branch go through the
 * companion's safedkStartActivity.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.AddWidgetActivity
import com.norsalix.art.activity.BadgeQuestActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.ChristmasPromotionStoreActivity
import com.norsalix.art.activity.CoinBonusActivity
import com.norsalix.art.activity.CropActivity
import com.norsalix.art.activity.DialogStylePromotionActivity
import com.norsalix.art.activity.DiamondRewardFinishActivity
import com.norsalix.art.activity.RewardCountdownTimer
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.JourneyColorNextActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.ModuleEventColorNextActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskAdListener
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.activity.fragment.BlackFridayBenefitDialog
import com.norsalix.art.activity.fragment.CancelableDialog
import com.norsalix.art.activity.fragment.CardEventUnlockDialog
import com.norsalix.art.activity.fragment.ConfirmDialog
import com.norsalix.art.activity.fragment.DailyGuideDialog
import com.norsalix.art.activity.fragment.EasterEventFragment
import com.norsalix.art.activity.fragment.HintStoreDialogFragment
import com.norsalix.art.activity.fragment.NoticeDialog
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.ad.AdManager
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.view.CardEventTaskView
import com.norsalix.art.view.EasterTaskView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

// Shared click listener: actionId selects which handler runs against owner.
class ClickRouter(
    @JvmField val owner: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    /**
     * Ids 0–28 have their own branches, except 3. Id 3 and any id outside that range fall to the
     * final else branch, which casts the owner to EasterEventFragment. The view argument matters
     * only for ids 0, 6 and 10 and the else branch: id 10 requires it to be non-null, and ids 6
     * and else return silently when it is not the expected task view.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // The owner must be exactly the type it is cast to here. The clicked view is
                // passed through unchanged.
                com.applovin.impl.mediation.debugger.ui.testmode.a.b(
                    owner as com.applovin.impl.mediation.debugger.ui.testmode.a,
                    v,
                )
            }
            // Load-more retry. It acts only when the panel's loadState is 3 or 1. Both branches
            // move the state to 2 before posting the listener, and neither branch matches 2, so
            // further clicks while a load is pending do nothing.
            1 -> {
                val panel = owner as ExhibitionPanel
                if (panel.loadState == 3) {
                    if (panel.loadState != 2) {
                        panel.loadState = 2
                        val innerAdapter = panel.adapter
                        // The footer row sits one past the last item, so with 10 items the
                        // position refreshed is 10. The state is set to 2 first so that the footer
                        // redraws in that state.
                        innerAdapter.notifyItemChanged(panel.adapter.items.size)
                        panel.loadState = 2
                        // The listener runs only if one is set and the adapter is attached to a
                        // RecyclerView. It is posted rather than called, so it runs after the
                        // current click and layout pass.
                        panel.loadMoreListener?.let { panel.adapter.recyclerView?.post(it) }
                    }
                } else if (panel.loadState == 1) {
                    // Same transition as the state-3 branch above.
                    if (panel.loadState != 2) {
                        panel.loadState = 2
                        val innerAdapter = panel.adapter
                        innerAdapter.notifyItemChanged(panel.adapter.items.size)
                        panel.loadState = 2
                        panel.loadMoreListener?.let { panel.adapter.recyclerView?.post(it) }
                    }
                }
            }
            // Case 2 was an ExoPlayer UI control's own click (exoplayer-ui is not in the build and
            // nothing here creates a ClickRouter with id 2).
            2 -> { }
            4 -> {
                val activity = owner as AddWidgetActivity
                activity.onBackPressed()
            }
            // Switches the pager to page 1 with a smooth scroll, and skips the call when page 1 is
            // already showing.
            5 -> {
                val activity = owner as BadgeQuestActivity
                if (activity.pager.currentItem != 1) {
                    activity.pager.setCurrentItem(1, true)
                }
            }
            // Card-event task tap. It returns early when the view is not a CardEventTaskView, when
            // the card has no brief, when the event info is missing, or while the loading view is
            // visible. The loading view is made visible below while an unlock ad loads, so that
            // check also blocks repeat taps.
            6 -> {
                val cardEventActivity = owner as CardEventActivity
                val cardView = v as? CardEventTaskView ?: return
                val brief = cardView.taskBrief ?: return
                val evt = cardEventActivity.cardEventInfo ?: return
                if (cardEventActivity.loadingView.visibility == View.VISIBLE) return
                if (cardView.locked) {
                    // Locked cards only show a toast. On builds where Toast.view is null the safe
                    // calls skip the centring and the toast keeps its default gravity.
                    val toast = ToastHelper.makeText(cardEventActivity, R.string.constellation_locked, Toast.LENGTH_LONG)
                    (toast.view?.findViewById<View>(android.R.id.message) as? TextView)?.gravity = Gravity.CENTER
                    toast.show()
                } else {
                    val currentEvent = cardEventActivity.cardEventInfo
                    if (currentEvent != null) {
                        // Finished tasks open the detail dialog unless the task id is in
                        // processingTaskIds. The dialog is not cancelable, so it closes only
                        // through its own controls.
                        if (brief.executeStatus == ExecuteStatus.Done) {
                            val tid = brief.id
                            if (tid in cardEventActivity.processingTaskIds) {
                                Logger2.debug("CardEventActivity", "Task $tid is in processing.")
                            } else {
                                val dialog = TaskDetailDialogFragment.newInstance(tid, brief)
                                dialog.setCancelable(false)
                                dialog.show(cardEventActivity.supportFragmentManager, "task_detail_dialog")
                            }
                        } else if (!AdConfig.adsEnabled) {
                            cardEventActivity.startTask(brief)
                        } else {
                            val inUnlockList = cardEventActivity.unlockTaskInfos.any { it.taskId == brief.id }
                            if (inUnlockList ||
                                brief.id in currentEvent.getCardEventSaveInfo().unlockedTaskIdList ||
                                (EventItem.debuggingCardEventKey == currentEvent.id)
                            ) {
                                cardEventActivity.startTask(brief)
                            } else if (!FlagStore.getBoolean(cardEventActivity, "ad_special_card", true)) {
                                cardEventActivity.startTask(brief)
                            } else {
                                // Otherwise an ad gates the task. The loading view is shown first,
                                // which also blocks taps, and CardTaskUnlockCallback receives the
                                // result for this brief.
                                cardEventActivity.loadingView.visibility = View.VISIBLE
                                cardEventActivity.lifecycleGuardB.show(
                                    cardEventActivity,
                                    CardTaskUnlockCallback(cardEventActivity, brief),
                                )
                            }
                        }
                    }
                    // Logged for every unlocked card tap, whichever path above was taken.
                    val params = Bundle().apply {
                        putString("cardName", brief.id)
                        putString("eventKey", evt.id)
                    }
                    Analytics.logEvent(params, "CardEvent_Image_onClick")
                }
            }
            7 -> {
                val activity = owner as ChristmasPromotionActivity
                // Selects the yearly plan and logs the button together with the screen's source
                // name.
                activity.selectPlan(SubscriptionPlan.YEARLY)
                val params = Bundle().apply {
                    putString("btn_text", "year")
                }
                params.putString("from", activity.getSourceName())
                Analytics.logEvent(params, "ChristmasPage_onClick")
            }
            8 -> {
                val activity = owner as ChristmasPromotionStoreActivity
                // A plan's purchase goes through the store screen's onSkuPurchased (a product
                // MerchandiseLookup does not know starts nothing).
                MerchandiseLookup.fromProductId(SubscriptionPlan.WEEKLY.productId)?.let {
                    activity.onSkuPurchased(PurchaseRequest(SubscriptionPlan.WEEKLY.productId, SubscriptionPlan.WEEKLY.productType, it), null)
                }
            }
            9 -> {
                val activity = owner as CoinBonusActivity
                // The promotion store dialog opens only when isIabDiamond is true. The analytics
                // event below is logged either way.
                if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(activity)) {
                    val supportFragmentManager = activity.supportFragmentManager
                    PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("finish").show(supportFragmentManager, "promotion_store_dialog")
                }
                Analytics.logEvent("Library_DiamondStore_onClick")
            }
            10 -> {
                val activity = owner as CropActivity
                // The !! means this handler must only be attached to real views. Tapping the
                // option that is already selected does nothing.
                if (!v!!.isSelected) {
                    activity.onOptionSelected(v.id)
                }
            }
            11 -> {
                val activity = owner as DialogStylePromotionActivity
                // onClose runs before finish, so it still sees the activity before it is torn
                // down.
                activity.onClose()
                activity.finish()
            }
            12 -> {
                val activity = owner as DiamondRewardFinishActivity
                // Two ad paths that mirror each other. When the ad is ready it is shown at once.
                // When it is not, it is requested, a timer is started and the loading view is
                // shown, so the callback or the timer ends the wait. The Max path uses the "hint"
                // placement of AdPlacementManager. The other path uses AdManager with the
                // activity's AD_LOCATIONS.
                if (AdManager.isMaxMediation("daily_quest")) {
                    val rewardListener = DiamondRewardAdCallback(activity)
                    if (AdPlacementManager.isPlaceReady("hint")) {
                        // The reward listener is registered before showAd or loadPlace, so the
                        // callback is in place when the ad reports back.
                        AdPlacementManager.setPlaceFlag(rewardListener, "hint", true)
                        AdPlacementManager.showPlace(null, "hint", true)
                    } else {
                        AdPlacementManager.loadPlace(activity, "hint", false, true)
                        AdPlacementManager.setPlaceFlag(rewardListener, "hint", true)
                        activity.rewardTimer.start()
                        activity.loadingAdView.visibility = View.VISIBLE
                    }
                } else {
                    val adListener = DiamondRewardAdCallback(activity)
                    val placement = DiamondRewardFinishActivity.AD_LOCATIONS
                    if (AdManager.isAnyAdReady(activity, placement)) {
                        AdManager.showAd(activity, "hint", placement, adListener)
                    } else {
                        AdManager.preLoadAd(activity, "hint", placement, true)
                        // A new RewardCountdownTimer is stored on the activity before it starts,
                        // so the activity can cancel it later.
                        RewardCountdownTimer(activity, adListener).also { activity.timer = it }.start()
                        activity.loadingAdView.visibility = View.VISIBLE
                    }
                }
                // The event name is built from the activity's prefix. A prefix P gives
                // "P_RewardsWindow_onClick".
                val action = "${activity.eventPrefix}_RewardsWindow_onClick"
                val params = Bundle().apply {
                    putString("btn", "double rewards")
                }
                Analytics.logEvent(params, action)
            }
            13 -> {
                val activity = owner as EventReportActivity
                (EventReportActivity.items.value as MutableList<*>).clear()
                activity.applyFilter(
                    activity.etInput
                        .text?.toString() ?: ""
                )
            }
            14 -> {
                val activity = owner as EventStoreActivity
                val view6 = activity.props50000View
                // Buys the 50000 card-props pack only when its view exists and is unlocked.
                // Purchase results go to EventStoreActivity.PurchaseListener.
                if (view6 != null && !view6.isLocked()) {
                    BillingViewModel.purchase(
                        activity.billingViewModel,
                        activity,
                        "6.99_50000cardprops",
                        "inapp",
                        EventStoreActivity.PurchaseListener(activity),
                        24,
                    )
                }
            }
            // Feedback submit. It takes the adapter items that SelectedFeedbackFilter keeps. With
            // none selected, nothing at all happens: no log, toast, reward or mail.
            15 -> {
                val feedbackActivity = owner as FeedbackActivity
                val innerAdapter = feedbackActivity.adapter
                val entries = CollectionUtils.toList(innerAdapter.items)
                val selectedItems = CollectionUtils.filterBy(SelectedFeedbackFilter(innerAdapter), entries)
                if (!selectedItems.isEmpty()) {
                    selectedItems.forEach { v ->
                        v as FeedbackOption
                        // Analytics labels are fixed English text, independent of the device
                        // language. A title resource not listed here is logged as an empty label.
                        val labelStr = when (v.titleRes) {
                            R.string.feedback_ad_not_reward -> "No hints/coins after watching ads"
                            R.string.feedback_crash_anr -> "App crash or screen freeze"
                            R.string.feedback_have_ad_after_subscribe -> "Still have ads after subscribing"
                            R.string.feedback_jigsaw_pieces_missing -> "Puzzle pieces missing"
                            R.string.feedback_no_promotional_pics -> "Cannot find the promotional pictures"
                            R.string.feedback_others -> "Others"
                            R.string.feedback_pics_not_attractive -> "Pictures are not attractive"
                            R.string.feedback_pics_not_enough -> "Not enough pictures"
                            R.string.feedback_progress_cannot_save -> "Progress cannot be saved"
                            R.string.feedback_subscription_price_too_high -> "Subscription price is too high"
                            R.string.feedback_too_many_ads -> "Too many ads"
                            else -> ""
                        }
                        Analytics.logEvent(Bundle().apply {
                            putString("btn_text", labelStr)
                        }, "Feedback_CheckboxSubmit_onClick")
                    }

                    ToastHelper.makeText(feedbackActivity, R.string.feedback_submit_toast, Toast.LENGTH_SHORT).show()
                    var shouldDelayEmail = false
                    // The reward is granted only once per install. The flag is written before the
                    // reward, so a second submission gets nothing even if this one grants no
                    // reward. Third-party rebranded builds set the flag but get no reward.
                    if (!PrefsUtil.getBoolean(feedbackActivity, "pref_feedback_rewarded", false)) {
                        PrefsUtil.putBoolean(feedbackActivity, "pref_feedback_rewarded", true)
                        if (!(BuildChannel.isThirdPartyChannel() && BuildChannel.isRebranded())) {
                            val n = HintRewardConfig.feedbackRewardCount

                            // Hints take priority: coins are considered only when the hint reward
                            // count is 0 or less, and neither is granted when both counts are 0 or
                            // less.
                            if (n > 0) {
                                ViewModelProvider(
                                    feedbackActivity,
                                    HintViewModelFactory(feedbackActivity.application),
                                ).get(HintViewModel::class.java).addHints(n)

                                val rewardNotifyView = feedbackActivity.rewardNotifyView
                                // Transforms are reset because the notify view may hold values
                                // from an earlier animation. The animation then starts from full
                                // size and full opacity in place.
                                rewardNotifyView.visibility = View.VISIBLE
                                rewardNotifyView.alpha = 1f
                                rewardNotifyView.translationX = 0f
                                rewardNotifyView.translationY = 0f
                                rewardNotifyView.scaleX = 1f
                                rewardNotifyView.scaleY = 1f
                                rewardNotifyView.setNotifyCount(n)
                                rewardNotifyView.startNotifyAnimation(RewardAnimationListener(feedbackActivity, 3))
                                shouldDelayEmail = true
                            } else {
                                val reward = CoinRewardConfig.feedbackRewardCoins
                                if (reward > 0) {
                                    ViewModelProvider(
                                        feedbackActivity,
                                        CoinRewardViewModelFactory(feedbackActivity.application),
                                    ).get(CoinRewardViewModel::class.java).addCoins(reward)

                                    val tvReward = feedbackActivity.tvRewardTotalCoinCount
                                    tvReward.visibility = View.VISIBLE
                                    tvReward.scaleX = 1f
                                    tvReward.scaleY = 1f
                                    tvReward.translationX = 0f
                                    tvReward.translationY = 0f
                                    tvReward.text = feedbackActivity.getString(R.string.add_n, reward)
                                    // The coin counter animates for 500 ms after a 2000 ms delay,
                                    // ending 2500 ms after the tap. That matches the delay applied
                                    // to the mail below.
                                    val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                                    animator.addUpdateListener(ActivityAnimatorUpdateListener(feedbackActivity, 2))
                                    animator.duration = 500L
                                    animator.startDelay = 2000L
                                    animator.start()
                                    shouldDelayEmail = true
                                }
                            }
                        }
                    }

                    // A mail is composed only if at least one selected option has requiresEmail
                    // set. Options without it are still listed in the body.
                    if (selectedItems.any { (it as FeedbackOption).requiresEmail }) {
                        // The body starts with blank lines, then one "- title" line per selected
                        // option, then a device block between "============" markers.
                        val bodyBuilder = StringBuilder("\n\n\n\n\n\n")
                        selectedItems.forEach { v ->
                            v as FeedbackOption
                            bodyBuilder.append("- ")
                            bodyBuilder.append(feedbackActivity.getString(v.titleRes))
                            bodyBuilder.append("\n")
                        }

                        val appVersion = try {
                            // If the package lookup fails, the version line is left empty.
                            feedbackActivity.packageManager.getPackageInfo(feedbackActivity.packageName, 0).versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            ""
                        }
                        val uuid = DeviceIdUtils.getUuid(feedbackActivity)
                        // Density times 160 gives the dpi bucket. For example, a density of 2.75
                        // gives 440.
                        val dpi = (feedbackActivity.resources.displayMetrics.density * 160).toInt()
                        val metrics = DisplayMetrics().also {
                            @Suppress("DEPRECATION")
                            feedbackActivity.windowManager.defaultDisplay.getMetrics(it)
                        }
                        val (width, height) = metrics.widthPixels to metrics.heightPixels

                        bodyBuilder.append("\n* ")
                        bodyBuilder.append(feedbackActivity.getString(R.string.feedback_mail_provide_order_number))
                        bodyBuilder.append("\n\n\n\n* ")
                        bodyBuilder.append(feedbackActivity.getString(R.string.feedback_mail_dont_delete))
                        bodyBuilder.append("\n============")
                        bodyBuilder.append("\n${Build.BRAND} ${Build.MODEL}\nAndroid ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})")
                        bodyBuilder.append("\nApp ")
                        bodyBuilder.append(appVersion)
                        bodyBuilder.append("\nuuId ")
                        bodyBuilder.append(uuid)
                        bodyBuilder.append("\nDpi ")
                        bodyBuilder.append(dpi)
                        bodyBuilder.append("\nWidth * height ")
                        bodyBuilder.append(width)
                        bodyBuilder.append(" * ")
                        bodyBuilder.append(height)
                        bodyBuilder.append("\n============")

                        val body = bodyBuilder.toString()
                        val apkName = MetaDataUtils.getString(feedbackActivity.applicationContext, "apk_name")
                        // Third-party rebranded builds use the manifest "apk_name" value plus "
                        // Feedback" as the subject. Other builds use the activity's appTitle
                        // value, cast to String.
                        val subject = if (BuildChannel.isThirdPartyChannel() && BuildChannel.isRebranded()) {
                            "$apkName Feedback"
                        } else {
                            feedbackActivity.appTitle.value as String
                        }

                        if (shouldDelayEmail) {
                            // When a reward animation is playing, the mail opens 2500 ms later so
                            // the animation finishes first. The Handler is created on the click's
                            // thread.
                            Handler().postDelayed({ feedbackActivity.sendFeedbackEmail(FeedbackActivity.feedbackEmail, subject, body) }, 2500L)
                        } else {
                            feedbackActivity.sendFeedbackEmail(FeedbackActivity.feedbackEmail, subject, body)
                        }
                    }
                }
            }
            16 -> {
                // Offers the discounted yearly plan through the same purchase path as the weekly
                // offer above, then logs the button.
                val activity = owner as HalloweenPromotionStoreActivity
                // A plan's purchase goes through the store screen's onSkuPurchased (a product
                // MerchandiseLookup does not know starts nothing).
                MerchandiseLookup.fromProductId(SubscriptionPlan.YEARLY_DISCOUNT.productId)?.let {
                    activity.onSkuPurchased(PurchaseRequest(SubscriptionPlan.YEARLY_DISCOUNT.productId, SubscriptionPlan.YEARLY_DISCOUNT.productType, it), null)
                }
                Analytics.logEvent(Bundle().apply {
                    putString("button", "year")
                }, "store_subscribe_onClick")
            }
            17 -> { (owner as JourneyColorNextActivity).finish() }
            18 -> { (owner as ModuleDetailActivity).finish() }
            19 -> { (owner as ModuleEventColorNextActivity).finish() }
            // Hint button in the painting screen. It does nothing once the task is completed.
            // Every other tap first logs the click, tagged with extra_id and the user tag.
            20 -> {
                val activity = owner as PaintingTaskActivity
                if (activity.isCompleted()) return
                EventLogger.logEventWithValue(
                    "PaintingTaskActivity_Hint_onClick",
                    "${activity.intent.getStringExtra("extra_id")}_${EventLogger.userTag}",
                )
                if ((activity.hintGuideView?.visibility == View.VISIBLE)) {
                    Analytics.logEvent("PaintingTaskActivity_HintGuide_onClick")
                }
                // Marks the hint guide as seen. On Android O and later the flag is written to
                // "misc_prefs" directly, and on older versions through PrefsUtil.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.applicationContext
                        .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("prefHintGuideShown", true)
                        .apply()
                } else {
                    PrefsUtil.putBoolean("prefHintGuideShown", true)
                }
                AnalyticsTracker.track(activity, "type_shared_preference")

                // The guide animation is ended and the guide hidden for every tap, whether or not
                // a hint is used.
                activity.hintGuideAnimator?.end()
                activity.hintGuideView?.visibility = View.GONE
                var action = ""
                // No hint is available when hints are not unlimited and the count is 0 or less. In
                // that case a hint must be earned instead of used.
                if (!activity.hasUnlimitedHints && activity.hintCount <= 0) {
                    // When the "ad_hint" flag is off, the ad reward count is granted right away
                    // with no ad. action stays empty on this path, so the final log is skipped.
                    if (!FlagStore.getBoolean(activity, "ad_hint", true)) {
                        activity.hintRewarded = true
                        val fj = activity.hintRewardViewModel
                        HintRewardConfig.adRewardCount.let {
                            fj.addHints(it)
                            PaintingTaskActivity.onHintRewarded(activity, it)
                        }
                    } else {
                        // The reward ad is loaded directly, with no dialog, only if the loading
                        // dialog has been shown before and a reward ad is ready. Otherwise the
                        // dialog is shown, and PaintingTaskAdListener handles its result.
                        if (PrefsUtil.getBoolean(activity, "prefRewardLoadingDialogWhenPaintingShown", false) &&
                            activity.isRewardAdReady()
                        ) {
                            PaintingTaskActivity.loadHintRewardAd(activity, HintRewardConfig.adRewardCount)
                        } else {
                            val dialoger = RewardLoadingDialog.DialogHelper.newInstance("get_hint_when_painting").also {
                                it.listener = PaintingTaskAdListener(activity)
                            }
                            dialoger.show(activity.supportFragmentManager, "hint")
                            // Records the first time the loading dialog is shown, which allows the
                            // direct path on later taps.
                            if (!PrefsUtil.getBoolean(activity, "prefRewardLoadingDialogWhenPaintingShown", false)) {
                                PrefsUtil.putBoolean(activity, "prefRewardLoadingDialogWhenPaintingShown", true)
                                AnalyticsTracker.track(activity, "type_shared_preference")
                            }
                        }
                        action = "_HintVideo"
                    }
                } else {
                    // Using a hint returns silently when no task is loaded or every section is
                    // already filled. No hint is spent and no final log is made.
                    val task = activity.paintingTask ?: return
                    val section = task.randomlySelectUnexecutedSection() ?: return
                    // The label position is in task pixels, with width defaulting to 2048 when
                    // there is no page renderer. It is scaled to the view's coordinate size, using
                    // the same ratio on both axes. For example, with a coordinate width of 1024
                    // and a task width of 2048, a label at (600, 300) maps to (300, 150).
                    val width = activity.pageRenderer?.task?.getWidth() ?: 2048
                    val view7 = activity.taskView
                    val coordWidth = view7.coordSize.x.toFloat()
                    val localCoord = section.labelPos.let { point ->
                        PointF(
                            point.x * coordWidth / width.toFloat(),
                            point.y * coordWidth / width.toFloat(),
                        )
                    }
                    // Zooms to 8x centred on the label, and the animation cannot be interrupted by
                    // touch. Any builder step may return null, which skips the animation.
                    activity.taskView
                        .animateScaleAndCenter(8f, localCoord)
                        ?.withInterruptible(false)
                        ?.withOnAnimationEventListener(com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.DefaultOnAnimationEventListener())
                        ?.start()

                    val fj = activity.hintRewardViewModel
                    // A hint is subtracted only when hints are not unlimited and the stored count
                    // is above 0, so the count never goes negative.
                    val remove = (fj.unlimitedHints.getValue() as Boolean?) != true
                    if (remove) {
                        val count = fj.hintCount.getValue() as Int? ?: 0
                        if (count > 0) {
                            fj.setHintCount(count - 1)
                        }
                    }

                    val extraId = activity.intent.getStringExtra("extra_id")
                    Analytics.logEvent(Bundle().apply {
                        putString("cardName", extraId)
                        // The location string joins extra_id, section id and label x and y with
                        // hyphens.
                        putString("hint_location", "$extraId-${section.id}-${section.labelPos.x}-${section.labelPos.y}")
                    }, "PaintingTaskActivity_HintGuide_Location")
                    action = "_HintUse"
                }

                // The event becomes "PaintingTaskActivity_HintVideo_onClick" or
                // "PaintingTaskActivity_HintUse_onClick", depending on the path taken above.
                if (action.isNotEmpty()) {
                    EventLogger.logEventWithValue(
                        "PaintingTaskActivity${action}_onClick",
                        "${activity.intent.getStringExtra("extra_id")}_${EventLogger.userTag}",
                    )
                }
            }
            21 -> {
                val searchActivity = owner as SearchActivity
                // Clears the query, focuses the field and asks the input method to show the
                // keyboard. If the service is not an InputMethodManager, the keyboard is simply
                // not shown.
                searchActivity.etSearchView.setText("", TextView.BufferType.NORMAL)
                searchActivity.etSearchView.requestFocus()
                val input = searchActivity.etSearchView
                (searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(input, 0)
            }
            22 -> {
                (owner as BlackFridayBenefitDialog).dismissAllowingStateLoss()
                Analytics.logEvent("BFSale_BenefitClaimDialog_onClick")
            }
            23 -> {
                val fragment = owner as DailyGuideDialog
                Analytics.logEvent(
                    Bundle().apply {
                        putString("Button", "View calendar")
                    },
                    "daily_GuideDialog_onClick",
                )
                // The listener is told before the dialog is dismissed. With no listener set, the
                // dialog only logs and closes.
                fragment.listener?.onViewCalendar()
                fragment.dismissAllowingStateLoss()
            }
            24 -> {
                val fragment = owner as CardEventUnlockDialog
                // The continue callback runs before the dismiss, then the button press is logged.
                fragment.listener?.onContinue()
                fragment.dismissAllowingStateLoss()
                Analytics.logEvent(Bundle().apply {
                    putString("button", "continue")
                }, "CardEvent_UnlockDialog_show")
            }
            25 -> {
                val fragment = owner as HintStoreDialogFragment
                val p = MerchandiseLookup.fromProductId("1.99usd_12hints")
                // The purchase starts only when no purchase is in progress and the product is
                // known and paid. Otherwise the tap is ignored.
                if (fragment.isPurchasing || p == null || !p.isPaid) return
                fragment.onSkuPurchased(PurchaseRequest("1.99usd_12hints", "inapp", p))
            }
            26 -> {
                val fragment = owner as ConfirmDialog
                // Confirm runs the listener callback before dismissing. A null listener just
                // closes the dialog.
                fragment.listener?.onConfirm()
                fragment.dismissAllowingStateLoss()
            }
            27 -> {
                (owner as NoticeDialog).dismissAllowingStateLoss()
            }
            28 -> {
                val fragment = owner as CancelableDialog
                // Same order as confirm, but calls onCancel.
                fragment.listener?.onCancel()
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                // Easter task tap. Non-EasterTaskView views, cards without a brief and locked
                // cards are ignored.
                val fragment = owner as EasterEventFragment
                val item = v as? EasterTaskView
                if (item == null) return
                val brief = item.taskBrief ?: return
                if (item.locked) return
                when (brief.executeStatus) {
                    ExecuteStatus.None -> {
                        // Unstarted tasks open the painting screen, unless the fragment is
                        // detached or the task id is in processingTaskIds.
                        val activity = fragment.activity ?: return
                        val id = brief.id
                        if (id in fragment.processingTaskIds) {
                            Logger2.debug(EasterEventFragment.TAG, "Task $id is in processing.")
                            return
                        }
                        // Preview data is handed to the application before the launch, with empty
                        // strings in place of nulls. The last argument is true only for taskType
                        // 1.
                        PaintingApplication.setPreloadItem(
                            brief.gifPreview ?: "",
                            brief.getPreview(false, false) ?: "",
                            brief.designerName ?: "",
                            brief.taskType == 1,
                        )
                        // Launches PaintingTaskActivity for this id with the source "easter" and
                        // all remaining extras set to null.
                        safedkStartActivity(
                            activity,
                            PaintingTaskActivity.createIntent(
                                activity, id, "easter", null, null, null, null, null, null),
                        )
                    }
                    // In-progress and finished tasks both open the detail view. Any other status
                    // does nothing.
                    ExecuteStatus.Processing -> fragment.showTaskDetail(brief)
                    ExecuteStatus.Done -> fragment.showTaskDetail(brief)
                    else -> {}
                }
            }
        }
    }

    companion object {
        // Starts the activity after reporting the intent to SafeDK's brand-safety tracking.
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The log line is written on every call, including the null-intent case that returns
            // without starting anything.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // The intent is reported for the "bolts" source before startActivity, so the report
            // happens even if starting the activity then fails.
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
