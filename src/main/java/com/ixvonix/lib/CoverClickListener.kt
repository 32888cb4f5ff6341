/*
 * A tap on the revealed card of LuckyFlopDialog opens PaintingTaskActivity for that task with the
 * source "discover", logs the click and closes the dialog.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.LuckyFlopDialog
import com.norsalix.art.model.PaintingTaskBrief

/** A tap on the card just turned over opens its picture for painting. */
class CoverClickListener(val task: PaintingTaskBrief?, val dialog: LuckyFlopDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no task, or a dialog without a context, the tap does nothing: no screen, no log, no
        // dismiss.
        val brief = task ?: return
        val context = dialog.context ?: return
        dialog.startActivity(PaintingTaskActivity.createIntent(context, brief.id, "discover"))
        Analytics.logEvent(stringBundle("button", "paint"), "Discover_Flop_Result_onClick")
        // dismissAllowingStateLoss does not throw if the dialog's state was already saved while
        // the new activity started.
        dialog.dismissAllowingStateLoss()
    }
}
