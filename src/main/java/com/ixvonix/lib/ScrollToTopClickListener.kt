/*
 * Every click scrolls the library list to the top, then logs the tap with page "gallery".
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The library's scroll-to-top button. */
class ScrollToTopClickListener(val fragment: PaintingTaskListContainerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.scrollToTop()
        Analytics.logEvent(stringBundle("page", "gallery"), "ScrollToTop_Button_onClick")
    }
}
