package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** The magnifier of the library's top bar; a tap goes to [Listener.onMagnifyClick]. */
class MagnifyView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun interface Listener {
        fun onMagnifyClick(view: View)
    }

    fun setListener(listener: Listener?) {
        setOnClickListener(listener?.let { l -> OnClickListener { l.onMagnifyClick(it) } })
    }
}
