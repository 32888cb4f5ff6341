package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Swallows every touch on the event lock overlay, so nothing under it can be tapped.
 */
class LockViewTouchHandler : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
