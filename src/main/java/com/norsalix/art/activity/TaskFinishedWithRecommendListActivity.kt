package com.norsalix.art.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.FlagStore
import com.ixvonix.lib.MutableBitmapHolder
import com.ixvonix.lib.TaskStore
import com.ixvonix.lib.kp0
import com.ixvonix.lib.logEvent
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.FallbackDialogFragment
import com.norsalix.art.activity.fragment.UnlockDialogFragment
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import kotlinx.coroutines.launch

/**
 * Show after the user finished a painting task.
 */
class TaskFinishedWithRecommendListActivity : BaseActivity() {

    private val rewardController = RecommendTaskController()

    class RecommendTaskController {

        class PlaceholderHolder

        class UnlockAdCallback(
            private val activity: TaskFinishedWithRecommendListActivity,
            private val controller: RecommendTaskController,
            private val brief: PaintingTaskBrief
        ) : AdCallbacks.AdListener2() {

            var failed = false

            override fun onAdClosed() {
                activity.setLoadingAdVisible(false)
                // failed is set only by onAdFailed, so the flag and the reward are written only
                // when the ad failed before closing.
                if (failed) {
                    val key = controller.taskKey(brief)
                    FlagStore.setFlag(key)
                    controller.markRewarded(brief, true)
                }
            }

            override fun onAdFailed(code: Int, msg: String?) {
                // Set before the state update so that the later onAdClosed sees it.
                failed = true
                controller.updateTaskState(brief.id, false)
            }
        }
    }

    class FallbackClickListener(activity: TaskFinishedWithRecommendListActivity) : FallbackDialogFragment.FallbackDialogListener {

        private val activity = activity

        override fun onGoClicked() {
            activity.lifecycleScope.launch(kp0.c) {
                val brief = TaskStore.findBrief("4GAiqBUUQQ")
                // Fails if the view model has not been initialized yet.
                activity.unlockTaskViewModel
                logEvent("4GAiqBUUQQ", "event")

                brief?.let { activity.onRecommendTaskClicked(0, brief, null) }
            }
        }
    }

    class DefaultViewModelFactoryProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelProvider.Factory {

        override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    class CreationExtrasProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.viewmodel.CreationExtras {

        override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
            return activity.defaultViewModelCreationExtras
        }
    }

    class ShimmerStopAnimatorListener(layoutFb: ShimmerFrameLayout) : Animator.AnimatorListener {

        private val layout = layoutFb

        override fun onAnimationStart(animation: Animator) {}

        /**
         * Runs only when the animation ends, not when it is cancelled.
         */
        override fun onAnimationEnd(animation: Animator) {
            layout.c()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    class HideOnEndAnimatorListener(layoutBottom: ShimmerFrameLayout) : Animator.AnimatorListener {

        private val layout = layoutBottom

        override fun onAnimationStart(animation: Animator) {}

        /**
         * The view is hidden only after a normal end. A cancelled animation leaves it visible.
         */
        override fun onAnimationEnd(animation: Animator) {
            layout.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    class ViewModelStoreProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelStore {

        override fun invoke(): androidx.lifecycle.ViewModelStore {
            return activity.viewModelStore
        }
    }

    class GoClickedListener(
        activity: TaskFinishedWithRecommendListActivity,
        taskId: String?,
        info: PuzzleEventInfo,
        dialog: UnlockDialogFragment?,
        lastTaskId: String?
    ) : UnlockDialogFragment.UnlockDialogListener {

        private val activity = activity
        private val taskId = taskId
        private val info = info
        private val dialog = dialog
        private val lastTaskId = lastTaskId

        override fun onGoClicked() {
            activity.lifecycleScope.launch(kp0.c) {
                // Fails if the view model has not been initialized yet.
                activity.unlockTaskViewModel
                com.ixvonix.lib.logEvent(taskId ?: "", "event")
            }

            // taskId must not be null here. The lookup runs on the caller's thread, not inside the
            // coroutine above.
            val brief = TaskStore.findBrief(taskId!!)
            if (brief != null) {
                if (!com.ixvonix.lib.FeatureFlags.isEnabled()) {
                    activity.onRecommendTaskClicked(0, brief, null)
                    return
                }

                // When every task is finished, the last entry of resList is opened instead of this
                // brief.
                if (info.isFinishedAllTasks()) {
                    val last = com.ixvonix.lib.ListUtils.last(info.resList)
                    activity.onRecommendTaskClicked(0, last, null)
                    return
                }

                // Called only after the unlock step, with or without an ad. It starts the first
                // task not yet done, counting from just after the last one shown.
                val navigate: () -> Unit = {
                    val list = ArrayList<PaintingTaskBrief>()
                    val resList = info.resList.subList(0, info.resList.size - 1)
                    val lastId = lastTaskId

                    var lastIndex = -1
                    for ((index, item) in resList.withIndex()) {
                        if (item.id == lastId) {
                            lastIndex = index
                            break
                        }
                    }

                    // Start with the tasks after the last one, then wrap around.
                    if (lastIndex == resList.size - 1) {
                        list.addAll(resList)
                    } else {
                        list.addAll(resList.subList(lastIndex + 1, resList.size))
                        list.addAll(resList.subList(0, lastIndex + 1))
                    }

                    for (item in list) {
                        // If every task is done, nothing is started and the activity stays open.
                        if (info.taskIsDone(item.id)) {
                            continue
                        }

                        // Null gif, preview and designer values are passed on as empty strings.
                        PaintingApplication.fillPreloadItem(
                            item.gifPreview ?: "",
                            item.getPreview(false, false),
                            item.designerName ?: "",
                            item.taskType == 1
                        )

                        // The brief is stored before the intent is built, so the next screen can
                        // look it up by id.
                        TaskStore.storeBrief(activity.application, item)

                        val intent = PaintingTaskActivity.createIntent(
                            activity,
                            item.id,
                            activity.fromSource,
                            item.themeKey,
                            item.themeName,
                            item.themeBrief,
                            item.getPreview(false, false),
                            item.moduleKey
                        )
                        // Finish and break so that exactly one task screen is opened.
                        activity.startActivity(intent)
                        activity.finish()
                        break
                    }
                }

                // Both branches get the same navigate callback.
                if (com.norsalix.art.ad.AdManager.isMaxMediation("unlock")) {
                    activity.rewardController.unlockWithAd(activity, brief, dialog, navigate)
                } else {
                    activity.rewardController.unlockWithoutAd(activity, brief, dialog, navigate)
                }
            }
        }
    }

    class ShowDailyNotifyRunnable(
        private val layoutFb: ShimmerFrameLayout,
        private val bitmapHolder: MutableBitmapHolder,
        private val translatePx: Float
    ) : Runnable {

        override fun run() {
            Analytics.trackEvent("TaskFinish_DailyNotify_onCreate")
            layoutFb.visibility = View.VISIBLE

            // The view is made visible before it slides from translatePx to its resting position
            // over 300 ms.
            val animator = ObjectAnimator.ofFloat(layoutFb, "translationY", translatePx, 0f).apply {
                duration = 300
                addListener(ShimmerStopAnimatorListener(layoutFb))
                start()
            }

            // The running animator is kept in the holder.
            bitmapHolder.animator = animator
        }
    }

    /**
     * A callback that does nothing.
     */
    object EmptyUnitCallback : () -> Unit {
        override fun invoke() {
        }
    }

    object EmptyUnitCallbackB : () -> Unit {
        override fun invoke() {
        }
    }

    object EmptyUnitCallbackC : () -> Unit {
        override fun invoke() {
        }
    }

    object EmptyUnitCallbackD : () -> Unit {
        override fun invoke() {
        }
    }
}
