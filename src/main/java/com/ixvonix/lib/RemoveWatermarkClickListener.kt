/*
 * A tap on the watermark shows the "remove_watermark" ad placement when one is ready. When the ad
 * closes, the watermark is hidden and the task id is passed to TaskPoster.
 */
package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The watermark of a finished picture: watching the "remove_watermark" ad takes it off for good.
 */
class RemoveWatermarkClickListener(
    val fragment: TaskDetailDialogFragment,
    val activity: FragmentActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a task the tap does nothing, not even the analytics event.
        val task = fragment.task ?: return
        // When no ad is ready, a failure toast is shown and a load is started, so a later tap may
        // find one.
        if (!AdPlacementManager.isPlaceReady("remove_watermark")) {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
            AdPlacementManager.loadPlace(activity, "remove_watermark", false, false)
            return
        }
        AdPlacementManager.showPlace(object : AdCallbacks.AdListener2() {
            // The watermark is removed only in onAdClosed, after the ad has been shown.
            override fun onAdClosed() {
                fragment.isWatermarked = false
                fragment.ivWaterMark.visibility = View.GONE
                TaskPoster.post(task.id)
            }
        }, "remove_watermark", false)
        Analytics.logEvent("WaterMark_CloseButton_onClick")
    }
}
