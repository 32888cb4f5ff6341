package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The library's entry to the card event; shown while the event runs (CardStateCollector). */
class CardNavView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
