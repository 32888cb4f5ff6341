package com.ixvonix.lib

import androidx.recyclerview.widget.RecyclerView

/**
 * Run after a new list is laid out in the promotion gallery: the item offsets are worked out
 * again for the new items and the gallery starts from its first item.
 */
class PostRunnable(private val recyclerView: RecyclerView, private val kind: Int) : Runnable {
    override fun run() {
        recyclerView.invalidateItemDecorations()
        recyclerView.scrollToPosition(0)
    }
}
