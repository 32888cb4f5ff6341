/*
 * A click on the colour task banner opens TaskListDialog inside the gallery container fragment,
 * then logs the click.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.TaskListDialog

/** The daily colouring tasks banner opens the task dialog. */
class ColorTaskBannerClickListener(val fragment: PaintingTaskListContainerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Showing the dialog needs the fragment attached, so a click on a detached fragment opens
        // nothing and logs nothing.
        if (!fragment.isAdded) return
        TaskListDialog().show(fragment.childFragmentManager, "taskDialog")
        Analytics.logEvent("Gallery_ColorTaskBanner_onClick")
    }
}
