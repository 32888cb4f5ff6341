/*
 * Each magnifier tap starts the search activity from the tapped view's own context.
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import android.view.View
import com.ixvonix.lib.MagnifyView
import com.norsalix.art.activity.SearchActivity

/** The library's magnifier opens the search screen. */
class MagnifyViewListener : MagnifyView.Listener {
    override fun onMagnifyClick(view: View) {
        view.context.startActivity(Intent(view.context, SearchActivity::class.java))
    }
}
