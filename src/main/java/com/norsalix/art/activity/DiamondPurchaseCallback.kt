/*
 * Handles the confirm step of a diamond purchase dialog. It spends the tier's diamonds through the
 * activity's diamond view model. On success it loads the unlock task and logs a purchase event
 * with the task id.
 */
package com.norsalix.art.activity

import android.os.Bundle
import com.ixvonix.lib.Analytics
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.RecommendTaskController
import com.norsalix.art.model.PaintingTaskBrief

internal class DiamondPurchaseCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val tier: Int,
    private val controller: RecommendTaskController,
    private val brief: PaintingTaskBrief,
    private val hostActivity: TaskFinishedWithRecommendListActivity
) : com.norsalix.art.activity.fragment.DiamondConfirmDialog.Listener {
    override fun onConfirm() {
        // A false result takes the else branch, which shows the insufficient-diamonds toast and
        // loads nothing.
        val purchased = activity.diamondViewModel.consumeDiamonds(tier)
        if (purchased) {
            controller.loadUnlockTask(brief)
            val bundle = Bundle()
            bundle.putString("cardName", brief.id)
            Analytics.logEvent(bundle, "Gallery_ImagePurchase_onCreate")
        } else {
            com.ixvonix.lib.ToastHelper.makeText(hostActivity, R.string.diamond_insufficient, 1).show()
        }
    }
}
