package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The "keep painting" bar at the bottom of the library (hidden until shown). Its content is laid
 * out again through [updateContent], which DispatchRunnable4 kind 10 posts.
 */
class KeepPaintingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun updateContent(view: KeepPaintingView) {
            view.requestLayout()
        }
    }
}
