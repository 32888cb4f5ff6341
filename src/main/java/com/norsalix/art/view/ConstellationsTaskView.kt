/*
 * Stacks a center-cropped preview and a lock icon that starts hidden. setTask stores the brief and
 * loads its preview through Glide. setLock stores the flag and shows or hides the icon, and
 * callers read both values back through the read-only properties.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * One constellation picture of the constellations screen: its preview, with a lock over it while
 * the constellation is not redeemed.
 */
class ConstellationsTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val preview = AppCompatImageView(context)
    private val lock = AppCompatImageView(context)

    var taskBrief: PaintingTaskBrief? = null
        private set

    var locked: Boolean = false
        private set

    init {
        preview.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        lock.setImageResource(R.drawable.ic_task_lock)
        lock.visibility = View.GONE
        // The lock is added after the preview, so it draws on top of the preview, centered at its
        // own size.
        addView(lock, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTask(brief: PaintingTaskBrief) {
        taskBrief = brief
        // Only the brief is stored here. Whether the task is locked is set separately through
        // setLock.
        Glide.with(this).load(brief.getPreview(false, true)).into(preview)
    }

    fun setLock(lock: Boolean) {
        locked = lock
        // The view's visibility follows the flag exactly, so locked and the visible icon stay in
        // step.
        this.lock.visibility = if (lock) View.VISIBLE else View.GONE
    }
}
