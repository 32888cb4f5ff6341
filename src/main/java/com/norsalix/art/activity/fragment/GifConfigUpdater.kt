package com.norsalix.art.activity.fragment

import android.view.View

/** Hides the library's bottom-left player while it is turned off. */
class GifConfigUpdater(val fragment: PaintingTaskListContainerFragment) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        PaintingTaskListContainerFragment.showBottomLeftGif = enabled != false
        if (enabled == false) {
            fragment.imagePlayer.view.visibility = View.GONE
        }
    }
}
