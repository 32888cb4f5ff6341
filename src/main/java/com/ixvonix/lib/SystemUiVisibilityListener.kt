package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment

/**
 * Keeps the task detail full screen: when the system bars come back (e.g. after a swipe), they
 * are hidden again.
 */
@Suppress("DEPRECATION")
class SystemUiVisibilityListener(val fragment: TaskDetailDialogFragment) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0) {
            return
        }
        val window = fragment.dialog?.window ?: return
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
