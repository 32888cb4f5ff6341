package com.ixvonix.lib

import android.widget.Toast
import com.norsalix.art.activity.fragment.SwimEventFragment
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Rewarded ad of the swim event's "get more" dialog: the reward adds shells to the player's
 * count.
 */
class SwimEventRewardCallback(private val fragment: SwimEventFragment) : AdCallbacks.AdListener2() {
    override fun onAdReward(amount: Int, type: String?) {
        val context = fragment.context ?: return
        StatusViewModel.addShells(context, SHELLS_PER_AD)
        ToastHelper.makeText(context, context.getString(R.string.swim_event_shells_rewarded, SHELLS_PER_AD), Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** Shells a watched ad gives; starting the event takes 300. */
        const val SHELLS_PER_AD = 100
    }
}
