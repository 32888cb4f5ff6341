/*
 * A tap hands off to the fragment's promotion first, and only then logs the click event.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The festival entrance opens the festival's promotion. */
class FestivalEntranceClickListener(val fragment: PaintingTaskListContainerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.openPromotion()
        Analytics.logEvent("Gallery_FestivalEntrance_onClick")
    }
}
