package com.ixvonix.lib

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The library's app-transfer dialog: its button opens the promoted app's page and closes it. */
class AppTransferDialogListener(val fragment: PaintingTaskListContainerFragment) : AppTransferDialog.Listener {
    override fun onTransferClick() {
        val dialog = fragment.appTransferDialog ?: return
        fragment.openUrl(dialog.app)
        dialog.dismiss()
        fragment.appTransferDialog = null
    }
}
