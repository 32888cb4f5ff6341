package com.norsalix.art.activity

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.SkinDialog
import com.norsalix.art.activity.fragment.SkinSelectedCallback

object AppDialogHelper {
    /**
     * Offers the Halloween skin; choosing it stores the skin and closes [activity].
     */
    @JvmStatic
    fun showSkinDialog(activity: FragmentActivity) {
        val dialog = SkinDialog()
        dialog.listener = SkinSelectedCallback(activity)
        dialog.show(activity.supportFragmentManager, "skin_dialog")
    }
}
