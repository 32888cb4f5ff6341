package com.norsalix.art.activity.fragment

import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Gives the "unlock" placement up to 7 s to load, checking every [interval] ms, and shows it as
 * soon as it is ready; the callback set on the placement hears the outcome. If it never loads,
 * the loading view goes away and the user is told the unlock failed.
 */
class RewardAdTimer(
    val fragment: LocalTaskListFragment,
    val activity: FragmentActivity,
    interval: Long,
) : CountDownTimer(7000L, interval) {

    override fun onTick(millisUntilFinished: Long) {
        if (AdPlacementManager.isPlaceReady("unlock")) {
            cancel()
            show()
        }
    }

    override fun onFinish() {
        if (AdPlacementManager.isPlaceReady("unlock")) {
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
            AdPlacementManager.showPlace(null, "unlock", false)
        }
    }
}
