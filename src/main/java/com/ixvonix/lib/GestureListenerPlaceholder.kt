/*
 * Passes every touch on the view to a GestureDetector. A fling that is mostly downward and faster
 * than MIN_FLING_VELOCITY dismisses the fragment.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment

/**
 * The task detail's background: a swipe down closes the dialog, and touches do not fall through
 * to the screen behind it.
 */
class GestureListenerPlaceholder(activity: FragmentActivity, val fragment: TaskDetailDialogFragment) : View.OnTouchListener {
    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event lets the detector follow the rest of the gesture and makes
        // onTouch return true for it.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A positive velocityY is downward. For example, (500, 2500) dismisses, while (3000,
            // 2500) and (0, 1500) do not.
            if (velocityY > MIN_FLING_VELOCITY && velocityY > kotlin.math.abs(velocityX)) {
                fragment.dismissAllowingStateLoss()
                return true
            }
            return false
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    private companion object {
        // Pixels per second, as GestureDetector reports velocities.
        const val MIN_FLING_VELOCITY = 2000f
    }
}
