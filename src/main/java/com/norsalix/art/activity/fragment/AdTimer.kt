package com.norsalix.art.activity.fragment

import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.ad.AdManager
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Gives the unlock reward ad up to 7 s to load, checking every [interval] ms, and shows it with
 * [callback] as soon as it is ready. If it never loads, the loading view goes away and the user
 * is told the unlock failed.
 */
class AdTimer(
    val fragment: LocalTaskListFragment,
    val activity: FragmentActivity,
    val callback: AdCallbacks.AdListener2,
    interval: Long,
) : CountDownTimer(7000L, interval) {

    override fun onTick(millisUntilFinished: Long) {
        if (AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations)) {
            cancel()
            show()
        }
    }

    override fun onFinish() {
        if (AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations)) {
            show()
            return
        }
        LocalTaskListFragment.setLoadingAdVisible(fragment, false)
        if (fragment.isResumed) {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
        }
    }

    private fun show() {
        LocalTaskListFragment.setLoadingAdVisible(fragment, false)
        if (fragment.isResumed) {
            AdManager.showAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, callback)
        }
    }
}
