package com.ixvonix.lib

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.GiftDialogFragment

/**
 * A tap on the gift row heading a task list ([kind] 0x07): shows the gift dialog over the
 * screen, when the list belongs to a screen that can hold one.
 */
class GiftClickListener(val context: Context, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = (v.context as? FragmentActivity) ?: (context as? FragmentActivity) ?: return
        GiftDialogFragment().show(activity.supportFragmentManager, "GiftDialogFragment")
    }
}
