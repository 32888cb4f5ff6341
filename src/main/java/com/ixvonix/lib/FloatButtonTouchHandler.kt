package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.norsalix.art.activity.fragment.EventFragment
import kotlin.jvm.internal.Ref

/**
 * Lets the floating coupon button be dragged. The offsets between finger and button are kept in
 * the shared holders; a touch that did not move is left to the click listener.
 */
class FloatButtonTouchHandler(
    private val fragment: EventFragment,
    private val pointerXOffset: Ref.FloatRef,
    private val pointerYOffset: Ref.FloatRef,
) : View.OnTouchListener {
    private var moved = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                pointerXOffset.element = v.x - event.rawX
                pointerYOffset.element = v.y - event.rawY
                fragment.floatAnimator.pause()
            }
            MotionEvent.ACTION_MOVE -> {
                moved = true
                v.x = event.rawX + pointerXOffset.element
                v.y = event.rawY + pointerYOffset.element
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fragment.floatAnimator.resume()
                return moved
            }
        }
        return false
    }
}
