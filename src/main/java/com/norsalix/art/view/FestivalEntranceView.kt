package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The festival event's entrance at the library's edge. It slides mostly out of view while the
 * list is scrolled ([collapse]) and back when the list is at the top ([expand]).
 */
class FestivalEntranceView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var collapsed = false

    fun collapse() {
        if (collapsed) return
        collapsed = true
        animate().translationX(width * COLLAPSED_SHARE).alpha(0.6f).setDuration(DURATION_MS).start()
    }

    fun expand() {
        if (!collapsed) return
        collapsed = false
        animate().translationX(0f).alpha(1f).setDuration(DURATION_MS).start()
    }

    private companion object {
        const val COLLAPSED_SHARE = 0.6f
        const val DURATION_MS = 300L
    }
}
