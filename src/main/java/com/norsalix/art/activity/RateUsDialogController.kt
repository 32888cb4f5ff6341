/*
 * Offers the rate-us dialog to a settings-provider scheme at priority 8. canShow requires five
 * things: the remote flag is on, the shared dialog manager is idle, the "continue clicked"
 * preference is set, the activity is not already showing a dialog, and enough tasks are finished.
 * show then configures the singleton manager and opens the dialog.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.ActivityCallback
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.RateUsDialogManager
import com.ixvonix.lib.RateUsDismissListener
import com.ixvonix.lib.SettingsProvider
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class RateUsDialogController(
    private val taskListActivity: PaintingTaskListActivity?,
    private val dialogActivity: PaintingTaskListActivity,
) : SettingsProvider {
    override fun show() {
        val manager = RateUsDialogManager.instance
        val callback = ActivityCallback(dialogActivity, 10)
        manager.triggerType = 2
        manager.callback = callback
        // With a null taskListActivity nothing opens, though triggerType and callback are still
        // set on the singleton.
        if (taskListActivity != null && !manager.isShowing) {
            manager.show(taskListActivity)
            // Setting this flag makes later canShow calls return false.
            dialogActivity.isDialogShowing = true
        }
        // The dismiss listener is attached to whatever dialog the manager holds, even when this
        // call did not show it.
        manager.dialog?.setOnDismissListener(RateUsDismissListener(dialogActivity))
    }

    override fun canShow(isAnimating: Boolean): Boolean {
        // Example: three stored finished ids and a rate_us_finish_count of 3 pass the count check,
        // while two fail it.
        val finishedTaskIdSet = PrefsUtil.getStringSet(dialogActivity, "prefTaskFinishIdSet")
        val manager = FirebaseRemoteConfigManager.getInstance()
        // Remote config values fall back to the manager's local defaults.
        return manager.getBoolean("enable_rate_us_dialog", manager.defaults["enable_rate_us_dialog"] as Boolean) && !RateUsDialogManager.instance.isShowing && PrefsUtil.getBoolean(dialogActivity, "prefAppContinueClicked", false) && !dialogActivity.isDialogShowing && finishedTaskIdSet.size.toLong() >= FirebaseRemoteConfigManager.getInstance().let { it.getLong("rate_us_finish_count", it.defaults["rate_us_finish_count"] as Long) }
    }

    override fun getPriority(): Int = 8
}
