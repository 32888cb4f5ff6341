/*
 * Opens the promoted app's transfer URL with an ACTION_VIEW intent when an app-transfer card is
 * tapped, after logging the tap with the card's placement.
 */
package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A tap on an app-transfer card: the promoted app's store page opens.
 */
class TransferClickListener(
    val position: Int,
    val adapter: PaintingTaskListAdapter,
    val item: PaintingTaskBrief,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Cards without a transfer URL ignore the tap and log nothing.
        val url = item.transferUrl ?: return
        // View type 17 is logged as "category"; any other type is logged as "tag".
        val type = if (adapter.getItemViewType(position) == 17) "category" else "tag"
        val bundle = stringBundle("type", type)
        bundle.putString("app", url)
        Analytics.logEvent(bundle, "AppTransfer_Entrance_onClick")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            v.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.makeText(v.context, com.paint.by.numbers.coloring.pages.blend.coloring.R.string.toast_message_no_browser, 0).show()
        }
    }
}
