package com.norsalix.art.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal strip that scrolls by itself, a few pixels per frame, while it is attached. When
 * it reaches the end it starts again from the first item. It takes no touches.
 */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var scrolling = false

    private val step = object : Runnable {
        override fun run() {
            if (!scrolling) return
            if (!canScrollHorizontally(1)) {
                scrollToPosition(0)
            } else {
                scrollBy(STEP_PX, 0)
            }
            postDelayed(this, FRAME_MS)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun startAutoScroll() {
        if (scrolling) return
        scrolling = true
        postDelayed(step, FRAME_MS)
    }

    fun stopAutoScroll() {
        scrolling = false
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    companion object {
        private const val STEP_PX = 2
        private const val FRAME_MS = 16L

        /** Starts the strip's scrolling; a null strip is ignored. */
        @JvmStatic
        fun start(view: AutoScrollRecyclerView?) {
            view?.startAutoScroll()
        }
    }
}
