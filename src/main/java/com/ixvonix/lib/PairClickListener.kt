package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.CropActivity
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.activity.fragment.UgcUploadTermsDialog

/**
 * My Works' "new" button: turns one of the user's own pictures into a picture to paint. The
 * upload terms are shown first until the user has accepted them ("pref_upload_terms").
 */
class PairClickListener(val fragment: MyWorksFragment, val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val accepted = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("pref_upload_terms", false)
        if (accepted) {
            openCrop()
            return
        }
        val dialog = UgcUploadTermsDialog()
        dialog.listener = UgcUploadTermsDialog.UgcUploadTermsListener { openCrop() }
        dialog.show(activity.supportFragmentManager, "ugc_upload_terms")
    }

    private fun openCrop() {
        if (fragment.isAdded) {
            fragment.startActivity(Intent(activity, CropActivity::class.java))
        }
        Analytics.logEvent("UGC_NewButton_onClick")
    }
}
