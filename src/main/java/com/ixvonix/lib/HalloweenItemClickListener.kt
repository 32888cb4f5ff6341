package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.HalloweenPromotionStoreActivity

/**
 * A tap on the Halloween purchase row of the task list ([kind] 0x11): opens the Halloween
 * promotion store, where the offer is bought.
 */
class HalloweenItemClickListener(
    val listener: PaintingTaskListAdapter.TaskEventListener?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        Analytics.logEvent("HalloweenList_IAPButton_onClick")
        val context = v.context
        context.startActivity(
            Intent(context, HalloweenPromotionStoreActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
