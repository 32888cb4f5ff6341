package com.ixvonix.lib

import android.app.WallpaperManager
import android.view.View
import com.norsalix.art.activity.BaseHintRewardActivity
import com.norsalix.art.ad.AdManager
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.TaskFinishRecord
import com.paint.by.numbers.coloring.pages.blend.coloring.R

// The click listeners of the task finished screen. Where one class serves several buttons, the
// kind given at construction picks the action.

/**
 * Sets the finished painting as the home screen wallpaper.
 */
private fun setAsWallpaper(activity: TaskFinishedWithRecommendListActivity) {
    val bitmap = activity.finishImageRef?.get()
    if (bitmap == null) {
        ToastHelper.makeText(activity, R.string.toast_message_set_wallpaper_fail, 0).show()
        return
    }
    try {
        WallpaperManager.getInstance(activity).setBitmap(bitmap)
        ToastHelper.makeText(activity, R.string.toast_message_set_wallpaper_done, 0).show()
    } catch (e: Exception) {
        ToastHelper.makeText(activity, R.string.toast_message_set_wallpaper_fail, 0).show()
    }
    Analytics.logEvent(activity.getPageName() + "_Wallpaper_onClick")
}

/**
 * Kind 0: the floating continue button. 1: the chapter complete popup. 2: the first "next"
 * preview, which opens that task. 3: the set-as-wallpaper label.
 */
class FinishClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> activity.onContinueClick(false)
            2 -> {
                val brief = activity.nextTaskBriefs.getOrNull(0) ?: return
                activity.openRecommendTask(0, brief, "next")
            }
            else -> setAsWallpaper(activity)
        }
    }
}

/**
 * Kind 0: the second "next" preview, which opens that task. 1: the download label, which saves
 * the painting.
 */
class PreviewClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val brief = activity.nextTaskBriefs.getOrNull(1) ?: return
            activity.openRecommendTask(1, brief, "next")
        } else {
            activity.onDownloadClick()
        }
    }
}

/**
 * Kind 0: saves the painting video. 1: opens the store to add diamonds. 2: saves the painting.
 */
class DownloadClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onShareVideoClick()
            1 -> activity.startActivity(
                BaseHintRewardActivity.StoreHelper.createPromotionStoreIntent(activity, true)
            )
            else -> activity.onDownloadClick()
        }
    }
}

/**
 * The watermark comes off for a watched "remove_watermark" video; with no video ready it comes off
 * at once.
 */
private fun removeWatermark(activity: TaskFinishedWithRecommendListActivity) {
    val hide = {
        activity.ivWatermark?.visibility = View.GONE
        activity.hideWatermarkOnSave = true
    }
    val listener = object : AdCallbacks.AdListener2() {
        override fun onUserRewarded(amount: Int, type: String?) {
            hide()
        }
    }
    val shown = if (AdManager.isMaxMediation("remove_watermark")) {
        AdPlacementManager.isPlaceReady("remove_watermark") &&
            AdPlacementManager.showPlace(listener, "remove_watermark", false) != null
    } else {
        val placements = AdLocationProvider.getAdsForLocation("ad_location_remove_watermark").toMutableList<RecommendItem?>()
        AdManager.isAnyAdReady(activity, placements) && AdManager.showAd(activity, "remove_watermark", placements, listener)
    }
    if (!shown) hide()
}

/**
 * Kind 0: the watermark's close button, which leaves the watermark off the saved painting. 1: the
 * set-as-wallpaper button.
 */
class WallpaperClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            Analytics.logEvent("WaterMark_CloseButton_onClick")
            removeWatermark(activity)
        } else {
            setAsWallpaper(activity)
        }
    }
}

/**
 * Kind 2: the daily joy popup, which opens the daily list at the finished record's task. Kind 3:
 * the share label.
 */
class RecordClickListener(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val payload: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 2) {
            val record = payload as TaskFinishRecord?
            activity.startActivity(
                PaintingTaskListActivity.createDailyIntent(activity, record?.taskId, false)
            )
            Analytics.logEvent("TaskFinish_DailyNotify_onClick")
        } else {
            activity.onShareClick()
        }
    }
}

/**
 * The share button of the painting shown under taskId.
 */
class ShareClickListener(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val taskId: String) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.onShareClick()
    }
}

/**
 * Pauses or replays the painting playback of taskId.
 */
class VideoControllerClickListener(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val taskId: String) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.isAnimating) {
            activity.stopPaintingAnimation()
        } else {
            activity.startPaintingAnimation(activity.paintingTask)
        }
        v.isSelected = activity.isAnimating
    }
}

/**
 * The arrow of the bottom panel: scrolls the list to the recommendations and turns the arrow.
 */
class ArrowClickListener(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val arrow: View) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.rvFinishWithRecommendTaskList.smoothScrollToPosition(1)
        arrow.rotation = arrow.rotation + 180f
    }
}
