package com.norsalix.art.activity

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.SignOutCallback
import com.norsalix.art.activity.fragment.SignOutDialog

object LoginHelper {
    /**
     * Asks whether to sign out; signing out resets the sync state.
     */
    @JvmStatic
    fun logOut(activity: FragmentActivity) {
        val dialog = SignOutDialog()
        dialog.listener = SignOutCallback(activity)
        dialog.show(activity.supportFragmentManager, "sign_out_dialog")
    }
}
