package com.ixvonix.lib

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.norsalix.art.activity.PaintingTaskListActivity
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The one "rate us" dialog of the app. Rating opens the app's store page; either answer marks the
 * dialog as shown ("prefRateUsDialogShowed"), so it is not offered again.
 */
class RateUsDialogManager private constructor() {
    /** Where the dialog was asked for, for the callers' own bookkeeping. */
    var triggerType = 0

    /** Run after the user chose to rate. */
    var callback: Runnable? = null

    var dialog: AlertDialog? = null
    val isShowing: Boolean get() = dialog?.isShowing == true

    fun show(activity: Activity) {
        if (isShowing) return
        PrefsUtil.putBoolean(activity, "prefRateUsDialogShowed", true)
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.rate_us_title)
            .setMessage(R.string.rate_us_message)
            .setPositiveButton(R.string.rate_us_rate) { _, _ ->
                openStorePage(activity)
                callback?.run()
            }
            .setNegativeButton(R.string.rate_us_later, null)
            .show()
        Analytics.logEvent("RateUs_Dialog_onCreate")
    }

    private fun openStorePage(activity: Activity) {
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }

    companion object {
        @JvmStatic
        val instance = RateUsDialogManager()
    }
}

/**
 * Lets the task list show its next dialog once the rate-us dialog is gone.
 */
class RateUsDismissListener(private val activity: PaintingTaskListActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.isDialogShowing = false
    }
}
