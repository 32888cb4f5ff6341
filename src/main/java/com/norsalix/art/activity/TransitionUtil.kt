package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent

object TransitionUtil {
    const val EXTRA_ACTION = "action"

    /**
     * Brings the main screen back to the front (the screens above it are closed) and finishes
     * [activity]. Without [animate] neither screen animates.
     */
    @JvmStatic
    fun goToMain(activity: Activity, action: GoToMainActivityAction, animate: Boolean) {
        val intent = Intent(activity, PaintingTaskListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra(EXTRA_ACTION, action.name)
        activity.startActivity(intent)
        activity.finish()
        if (!animate) {
            activity.overridePendingTransition(0, 0)
        }
    }
}
