package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.ActionCounter
import com.ixvonix.lib.ActivityTaskCallable
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdSettings
import com.ixvonix.lib.AnalyticsHolder
import com.ixvonix.lib.AnalyticsTracker
import com.ixvonix.lib.CallableSingle
import com.ixvonix.lib.DebugFlags2
import com.ixvonix.lib.DeferredAction
import com.ixvonix.lib.DensityUtil
import com.ixvonix.lib.FailureState
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FlagStore
import com.ixvonix.lib.MainThreadScheduler
import com.ixvonix.lib.NativeAdManager
import com.ixvonix.lib.ObserveOnSingle
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.Provider
import com.ixvonix.lib.SchedulerProvider
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.StoreDialogLauncher
import com.ixvonix.lib.TaskPoster
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.TaskStatusObserver
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.AdManager
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.NewCardListFragment
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.activity.fragment.UgcPreviewDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

class RecommendTaskController(val activity: TaskFinishedWithRecommendListActivity) : PaintingTaskListAdapter.TaskEventListener {
    var currentTask: PaintingTaskBrief? = null

    /**
     * This is the wait in milliseconds for an unlock ad to load before the countdown finishes, and
     * it is shared by the reward, interstitial and Max unlock paths.
     */
    var countdownMillis = 7000L
    val ugcDismissListener = PendingTaskDismissListener(this)
    val ugcPreviewListener = PendingTaskConfirmListener(this)

    init {
        RecommendListCallback()
    }

    override fun onSelectionChanged(selected: Boolean, selectedBegin: View?, selectedEnd: View?) {

    }

    override fun onItemSelected(item: PaintingTaskBrief, selected: Boolean) {
        // reading the lateinit model fails fast while it is not initialised yet
        activity.model
        TaskRepository.refreshTasks()

        if (selected) {
            activity.model.updateTask(item.id)
        }
    }

    override fun onPreviewReady(previewData: IntArray, task: PaintingTaskBrief, index: Int,
                                hasError: Boolean, templateBrief: Bitmap, isDiyTask: Boolean) {

    }

    override fun onLoadingComplete() {
        if (PaintingApplication.isRecommendEnabled()) {
            val id = activity.intent.getStringExtra("extra_id") ?: return
            // reading the lateinit view model fails fast while it is not initialised yet
            activity.recommendTaskListViewModel
            TaskRepository.taskCallbacks[id]?.onResult(true)
        }
    }

    override fun onItemCollected(position: Int, task: PaintingTaskBrief) {
        currentTask = task

        // reading the lateinit model fails fast while it is not initialised yet
        activity.model
        val taskLiveData = TaskPoster.loadTaskLiveData(task.id)
        // The observer is tied to the activity lifecycle, so it stops receiving updates once the
        // activity is destroyed.
        taskLiveData.observe(activity, TaskStatusObserver(taskLiveData, activity, task, this, activity))

        // Collecting logs three click events. An item action logs only the first two of these,
        // plus the image click.
        val bundle = Bundle()
        bundle.putString("from", "recommend")
        AnalyticsHolder.logBundleEvent(bundle, "Image_onClick")
        val cardBundle = Bundle()
        cardBundle.putString("cardName", task.id)
        AnalyticsHolder.logBundleEvent(cardBundle, "FinishedRecommendList_Image_onClick")
        val recommendBundle = Bundle()
        recommendBundle.putString("cardName", task.id)
        recommendBundle.putString("from", "recommend")
        AnalyticsHolder.logBundleEvent(recommendBundle, "RecommendList_Image_onClick")
        AnalyticsHolder.logImageClick(task.id)

        ActionCounter.record(3)
    }

    override fun onItemAction(position: Int, task: PaintingTaskBrief) {
        currentTask = task
        // When the unlock flow is disabled, every item action throws here, before any branch and
        // before the click events below are logged.
        if (FeatureFlags.isUnlockFlowDisabled()) unsupportedTask(task)

        // Finished tasks show their detail and are never reopened for painting here.
        if (task.executeStatus == ExecuteStatus.Done) {
            showTaskDetail(task.id)
        } else {
            // A paid task that is already in unlockedTasks, or still Processing, opens without
            // asking for diamonds again.
            if (task.diamondPrice > 0 &&
                    (activity.unlockedTasks.any { it.taskId == task.id } || task.executeStatus == ExecuteStatus.Processing)) {
                openRecommendedTask(task, true)
            } else if (task.diamondPrice > 0) {
                val diamondToBeConsumed = task.diamondPrice
                val diamondViewModel = activity.diamondViewModel

                val isDiamondSufficient = diamondViewModel.canAfford(diamondToBeConsumed)
                if (isDiamondSufficient) {
                    showDiamondConfirm(diamondToBeConsumed, task)
                } else {
                    val showStoreDialog = PromotionStoreDialogFragment.isIabDiamond(activity)
                    if (showStoreDialog) {
                        val fragmentManager = activity.supportFragmentManager
                        StoreDialogLauncher.show(fragmentManager, "activity.supportFragmentManager", "purchase",
                                fragmentManager, "promotion_store_dialog")
                    }

                    // The insufficient-diamond toast is shown whether or not the store dialog was
                    // opened.
                    ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show()
                }
            } else if (DebugFlags2.enabled && !isTaskShownEnterAd(task.id, false)) {
                if (FeatureFlags.isEnterAdUnlockEnabled() && activity.shouldControlUnlockMode) {
                    if (isTaskShownEnterAd(task.id, false)) {
                        if (task.executeStatus == ExecuteStatus.Processing) {
                            openRecommendedTask(task, false)
                        } else {
                            if (!task.isUgc) unsupportedTask(task)

                            showUgcPreview(task, ugcDismissListener)
                        }
                    } else if (task.isUgc) {
                        showUgcPreview(task, ugcPreviewListener)
                    } else {
                        showWatchAdUnlock(task)
                    }
                } else {
                    if (task.executeStatus == ExecuteStatus.Processing) {
                        showWatchAdUnlock(task)
                    } else {
                        if (!task.isUgc) unsupportedTask(task)

                        showUgcPreview(task, ugcDismissListener)
                    }
                }
            } else if (task.executeStatus == ExecuteStatus.Processing) {
                openRecommendedTask(task, true)
            } else {
                // Only UGC tasks reach the preview; any other task throws here.
                if (!task.isUgc) unsupportedTask(task)

                showUgcPreview(task, ugcDismissListener)
            }
        }

        // These events are skipped for tasks that made unsupportedTask throw above.
        val bundle = Bundle()
        bundle.putString("from", "recommend")
        AnalyticsHolder.logBundleEvent(bundle, "Image_onClick")
        val cardBundle = Bundle()
        cardBundle.putString("cardName", task.id)
        AnalyticsHolder.logBundleEvent(cardBundle, "FinishedRecommendList_Image_onClick")

        AnalyticsHolder.logImageClick(task.id)

        ActionCounter.record(3)
    }

    override fun onHide() {
        // The flag selects between the plain task list and its explore_more category.
        if (FeatureFlags.useTaskListForExplore()) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, PaintingTaskListActivity.createIntent(activity))
        } else {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, PaintingTaskListActivity.createCategoryIntent(activity, "explore_more"))
        }
    }

    override fun onScaleChanged(pivotX: Float, pivotY: Float) {
        val collectSize = DensityUtil.dpToPx(52f).toInt()
        activity.collectAnimation.apply {
            layoutParams = ConstraintLayout.LayoutParams(collectSize, collectSize)
            // The 52 dp view is centred on the pivot, then shifted 13 dp right and down. At
            // density 2 it is 104 px wide, so pivot x 300 gives 300 - 52 + 26 = 274.
            x = pivotX - (collectSize / 2) + DensityUtil.dpToPx(13f).toInt()
            y = pivotY - (collectSize / 2) + DensityUtil.dpToPx(13f).toInt()
            visibility = View.VISIBLE
            h()
            g()
        }

        // The deferred action runs 500 ms after the collect animation starts.
        Handler().postDelayed(DeferredAction(activity, 10), 500)
    }

    override fun onRetry() {}

    override fun onEmptyClick() {}

    override fun onLoadMore() {}

    /**
     * Return type Nothing: this always throws, so every call site ends there and the code after it
     * never runs for that task.
     */
    fun unsupportedTask(task: PaintingTaskBrief): Nothing {
        activity.supportFragmentManager
        throw RuntimeException("Should not be here")
    }

    fun openRecommendedTask(task: PaintingTaskBrief, isUnavailableInActionMode: Boolean) {
        // With enter-ad unlock and controlled unlock mode both on, a caller passing true for a
        // task that is not Processing ends in unsupportedTask instead of opening it.
        if (FeatureFlags.isEnterAdUnlockEnabled() && activity.shouldControlUnlockMode &&
                isUnavailableInActionMode && task.executeStatus != ExecuteStatus.Processing) {
            unsupportedTask(task)
        }

        activity.onRecommendTaskClicked(0, task, activity.sourceSignature)
    }

    fun showTaskDetail(taskId: String) {
        // A task that is still processing gets only a log line and no detail dialog.
        if (activity.processingTaskIds.contains(taskId)) {
            Logger2.log("TaskFinishedWithRecommendListActivity", "Task $taskId is in processing.")
        } else {
            val taskDetailDialog = TaskDetailDialogFragment.newInstance(taskId)
            // The detail dialog cannot be dismissed by back press or by tapping outside it.
            taskDetailDialog.isCancelable = false
            taskDetailDialog.show(activity.supportFragmentManager, "task_detail_dialog")
        }
    }

    fun showWatchAdUnlock(task: PaintingTaskBrief) {
        val placeName = unlockPlaceName(task)

        // The flag defaults to true, so a place name with no stored value still allows the ad
        // unlock.
        val allowUnlock = FlagStore.isEnabled(activity, placeName, true)
        if (!allowUnlock) {
            // Passing true means this can still throw in enter-ad unlock mode for a task that is
            // not Processing.
            openRecommendedTask(task, true)
            return
        }

        // The dialog path is used when the dialog is enabled, when no unlock ad is ready yet, or
        // when a ticket is held. A ready ad with no ticket goes straight to requestUnlockAd.
        if (RewardLoadingDialog.DialogHelper.isUnlockImageDialogEnabled(activity) || !canShowUnlockAd() || activity.adTicketViewModel.hasTicket()) {
            // The request is recorded before either path, so it is stored even if no ad is ever
            // shown.
            recordUnlockRequest(task.id)
            val fragmentManager = activity.supportFragmentManager
            val loadingDialog = RewardLoadingDialog.DialogHelper.newInstance("unlock_pics")
            loadingDialog.listener = WatchAdUnlockListener(this, task, activity, activity, fragmentManager)
            loadingDialog.show(fragmentManager, "watch_ad_to_unlock")
            return
        }

        recordUnlockRequest(task.id)
        requestUnlockAd(task)
    }

    fun unlockWithRewardAd(activity: TaskFinishedWithRecommendListActivity, task: PaintingTaskBrief, dialogFragment: DialogFragment?, listener: Provider?) {
        val adFetchFailureHandler = FailureState()
        val provider = TaskFinishedRewardCallback(this.activity, activity, adFetchFailureHandler, this, task, listener)

        when {
            AdPlacementManager.isPlaceReady("unlock") -> {
                // The caller's dialog is dismissed only when an ad is about to show. Otherwise it
                // stays open under the countdown.
                dialogFragment?.dismissAllowingStateLoss()
                AdPlacementManager.setPlaceFlag(provider, "unlock", true)
                AdPlacementManager.showPlace(null, "unlock", false)

                AnalyticsHolder.logEvent("RewardVideo_SpecialCard_show")
            }

            else -> {
                // The load starts before the callback is registered. In the ready branch the
                // callback is set just before show.
                AdPlacementManager.loadPlace(activity, "unlock", false, false)
                AdPlacementManager.setPlaceFlag(provider, "unlock", true)

                // The countdown ticks ten times. With the default 7000 ms it ticks every 700 ms.
                val millis = countdownMillis
                val countdownInterval = millis / 10
                this.activity.countDownTimer = RewardVideoCountdown(dialogFragment, this.activity, millis, countdownInterval)
                this.activity.countDownTimer?.start()

                this.activity.setLoadingAdVisible(true)
            }
        }
    }

    fun recordUnlockRequest(taskId: String) {
        TaskRepository.requestUnlock(activity.model.appContext, taskId)
    }

    fun unlockWithInterstitial(activity: TaskFinishedWithRecommendListActivity, task: PaintingTaskBrief,
                               dialogFragment: DialogFragment?, listener: Provider?) {
        val failureCause = FailureState()
        val taskId = task.id
        val callback = TaskFinishedAdCallback(this.activity, activity, failureCause, this, task, listener, taskId)
        val unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations
        when {
            AdManager.isAnyAdReady(activity, unlockAdLocations) -> {
                dialogFragment?.dismissAllowingStateLoss()
                // The same event name as the reward path is logged here, so the two unlock routes
                // cannot be told apart in that event.
                AdManager.showAd(activity, "unlock", unlockAdLocations, callback)

                AnalyticsHolder.logEvent("RewardVideo_SpecialCard_show")
            }

            else -> {
                AdManager.preLoadAd(activity, "unlock", unlockAdLocations, false)
                NativeAdManager.instance.loader.preload(activity,
                        AdManager.getAdUnitId("admob_native_ad_enter_detail_sepcial"), false)

                val millis = countdownMillis
                val countdownInterval = millis / 10
                this.activity.countDownTimer = TaskFinishedUnlockTimer(activity, dialogFragment, callback,
                        this.activity, millis, countdownInterval)
                this.activity.countDownTimer?.start()

                this.activity.setLoadingAdVisible(true)
            }
        }
    }

    fun showDiamondConfirm(diamondToBeConsumed: Int, task: PaintingTaskBrief) {
        val cost = diamondToBeConsumed
        val confirmDialog = DiamondConfirmDialog.newInstance(cost)
        confirmDialog.listener = DiamondPurchaseCallback(activity, cost, this, task, activity)
        confirmDialog.show(activity.supportFragmentManager, "diamond_confirm")
    }

    fun showNewCardAd(position: Int, task: PaintingTaskBrief, sourceSignature: String?): Boolean {
        return AdManager.showAd(activity, "unlock_new", NewCardListFragment.adLocations,
                NewCardAdCallback(activity, task, sourceSignature, position))
    }

    fun unlockNewCard(position: Int, task: PaintingTaskBrief, sourceSignature: String?) {
        // Without the debug flag, or once this task's enter ad was shown, the card opens directly
        // with no ad.
        if (DebugFlags2.enabled && !isTaskShownEnterAd(task.id, false)) {
            val taskId = task.id

            val newCardAdPlacementList = NewCardListFragment.adLocations

            when {
                AdManager.isAnyAdReady(activity, newCardAdPlacementList) -> {
                    val success = showNewCardAd(position, task, sourceSignature)
                    // The shown-ad mark and the processing flag are set only when the ad really
                    // showed. A failed show leaves the task eligible for the ad again.
                    if (success) {
                        FlagStore.record("ad_new_card")
                        markEnterAdShown(taskId, false)
                        activity.isProcessingUnlock = true
                    }
                }

                else -> {
                    AdManager.preLoadAd(activity, "unlock_new", newCardAdPlacementList, false)

                    // This uses the literal 7000 ms, not countdownMillis, so changing that field
                    // leaves the new-card interval at 700 ms.
                    val countdownInterval = 7000L / 10
                    activity.countDownTimer = NewCardUnlockTimer(activity, this, task, sourceSignature, position,
                            taskId, countdownInterval)
                    activity.countDownTimer?.start()

                    activity.setLoadingAdVisible(true)
                }
            }
        } else {
            activity.onRecommendTaskClicked(position, task, sourceSignature)
        }
    }

    fun showUgcPreview(task: PaintingTaskBrief, listener: UgcPreviewDialog.Listener) {
        val fragmentManager = activity.supportFragmentManager
        UgcPreviewDialog.newInstance(task).run {
            this.listener = listener
            show(fragmentManager, "ugc_preview")
        }
    }

    fun showUnlockAdForTask(task: PaintingTaskBrief) {
        if (AdManager.isMaxMediation("unlock")) {
            val didShow = AdManager.showAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations,
                    UnlockResultCallback(activity, this, task))
            // The flag can only be raised here, never cleared. A failed show keeps any earlier
            // true value.
            activity.isProcessingUnlock = didShow || activity.isProcessingUnlock
        }
    }

    fun preloadUnlockAd() {
        if (AdManager.isMaxMediation("unlock")) {
            AdPlacementManager.loadPlace(activity, "unlock", false, false)
        } else {
            AdManager.preLoadAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations, false)
        }
    }

    fun loadUnlockTask(task: PaintingTaskBrief) {
        // The callable runs on the io scheduler, and its result is delivered to the observer on
        // the main thread.
        val source = CallableSingle(ActivityTaskCallable(7, activity, task)).subscribeOn(SchedulerProvider.io)
        ObserveOnSingle(source, MainThreadScheduler.get())
                .subscribe(UnlockTaskObserver(activity, task))
    }

    fun requestUnlockAd(task: PaintingTaskBrief) {
        if (AdManager.isMaxMediation("unlock")) {
            if (FirebaseRemoteConfigManager.getInstance(activity).useMaxRewardFlow()) {
                val unlockTask = TaskFinishedUnlockTask(this, task, activity, activity)

                if (AdPlacementManager.isPlaceReady("unlock")) {
                    AdPlacementManager.showPlace(unlockTask, "unlock", false)
                } else {
                    AdPlacementManager.loadPlace(activity, "unlock", false, false)

                    val millis = countdownMillis
                    val countdownInterval = millis / 10
                    activity.countDownTimer = RecommendListCountdown(unlockTask, activity, millis, countdownInterval)
                    activity.countDownTimer?.start()

                    activity.setLoadingAdVisible(true)
                }
            } else {
                unlockWithRewardAd(activity, task, null, null)
            }

            // On the Max path the flag is set to true even when the ad is still loading behind the
            // countdown.
            activity.isProcessingUnlock = true
        } else {
            val didShow = AdManager.showAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations,
                    UnlockAdCallback(activity, this, task))
            // The flag is left unchanged when the ad did not show, and becomes true when it did.
            activity.isProcessingUnlock = didShow || activity.isProcessingUnlock
        }
    }

    fun isTaskShownEnterAd(taskId: String, isUnlockedAlways: Boolean): Boolean {
        return when {
            // Unless remembering is enabled or isUnlockedAlways is true, every task counts as not
            // yet shown.
            AdSettings.rememberEnterAdTasks || isUnlockedAlways -> {
                val context: Context = activity
                val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                val taskIdSet = sharedPreferences.getStringSet("prefTaskIdSetShownEnterAd", emptySet()) ?: emptySet()
                // The lookup runs on a HashSet copy of the stored set.
                HashSet(taskIdSet).contains(taskId)
            }

            else -> false
        }
    }

    fun markEnterAdShown(taskId: String, isUnlockedAlways: Boolean) {
        // Writes happen under the same condition that isTaskShownEnterAd reads, so tasks are
        // marked only when they can later be looked up.
        if (AdSettings.rememberEnterAdTasks || isUnlockedAlways) {
            PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd").run {
                add(taskId)
                PrefsUtil.putStringSet(activity, "prefTaskIdSetShownEnterAd", this)
            }
            // Prefs are synced only after the updated set has been written.
            AnalyticsTracker.syncData(activity, "type_shared_preference")
        }
    }

    fun canShowUnlockAd(): Boolean {
        // The Max path checks only its single placement. The other path accepts any of the listed
        // locations.
        return if (AdManager.isMaxMediation("unlock")) {
            AdPlacementManager.isPlaceReady("unlock")
        } else {
            AdManager.isAnyAdReady(activity, TaskFinishedWithRecommendListActivity.unlockAdLocations)
        }
    }

    fun unlockPlaceName(task: PaintingTaskBrief): String {
        // Animated tasks and special cards are gated by separate flag keys.
        return if (task.isAnimTask) {
            "ad_unlock_anim"
        } else {
            "ad_special_card"
        }
    }


    companion object {
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            // A null intent returns before both the ad-click check and startActivity.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if (intent == null)
            return;BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);

        }
    }
}
