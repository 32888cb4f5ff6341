package com.norsalix.art.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal gallery of cards that snaps one card to the middle: the middle card shows at full
 * size, the others shrink towards [mSelectedScale] the further they are from the middle.
 */
class GalleryRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** The size, as a share of the full size, of a card one card's width away from the middle. */
    var mSelectedScale: Float = 1f

    private val snapHelper = LinearSnapHelper()

    /** The adapter position of the card snapped to the middle (0 before any card is laid out). */
    val currentPosition: Int
        get() = snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) }?.takeIf { it != NO_POSITION } ?: 0

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scaleChildren()
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        scaleChildren()
    }

    /** Shows the card at [position] as the gallery opens. */
    fun setDefaultPosition(position: Int) {
        scrollToPosition(position)
    }

    private fun scaleChildren() {
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.width == 0) continue
            val childCenter = (child.left + child.right) / 2f
            val distance = min(abs(childCenter - center) / child.width, 1f)
            val scale = 1f - (1f - mSelectedScale) * distance
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    /** Moves every card by ([offsetX], [offsetY]) pixels. */
    class ItemDecoration : RecyclerView.ItemDecoration() {
        var offsetX = 0
        var offsetY = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = offsetX
            outRect.top = offsetY
        }
    }

    /** Leaves [itemSpace] pixels between cards and [edgeSpace] before the first and after the last. */
    class SpaceDecoration : RecyclerView.ItemDecoration() {
        @JvmField
        var itemSpace = 0

        @JvmField
        var edgeSpace = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            outRect.left = if (position == 0) edgeSpace else itemSpace / 2
            outRect.right = if (position == count - 1) edgeSpace else itemSpace / 2
        }
    }
}
