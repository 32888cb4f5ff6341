package com.norsalix.art.activity

import android.os.Bundle
import com.ixvonix.lib.Analytics

internal class TrackCardAction(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val cardName: String
) : () -> Unit {
    /**
     * fromSource is read at invoke time, not when the action is built.
     */
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString("category", activity.fromSource)
        bundle.putString("cardName", cardName)
        Analytics.logEvent(bundle, "TaskFinishedActivity_onCreate")
    }
}
