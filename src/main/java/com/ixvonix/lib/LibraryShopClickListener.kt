/*
 * Each tap starts the hints store activity through the container fragment and then logs
 * library_store_onClick.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The library's shop icon opens the hints store. */
class LibraryShopClickListener(
    val fragment: PaintingTaskListContainerFragment,
    val activity: FragmentActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // activity serves only as the Intent's context; the start goes through fragment.
        PaintingTaskListContainerFragment.startActivityFrom(fragment, Intent(activity, HintsStoreActivity::class.java))
        Analytics.logEvent("library_store_onClick")
    }
}
