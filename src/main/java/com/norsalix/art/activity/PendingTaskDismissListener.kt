package com.norsalix.art.activity

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity.RecommendTaskController

internal class PendingTaskDismissListener(
    private val controller: RecommendTaskController
) : com.norsalix.art.activity.fragment.UgcPreviewDialog.Listener {
    override fun onAction() {
        // Reads currentTask once so the null check and the call use the same value; with nothing
        // pending, nothing happens.
        val pending = controller.currentTask
        if (pending != null) {
            controller.openRecommendedTask(pending, false)
        }
    }
}
