/*
 * Wraps a RecyclerView data observer and forwards each change notification with its positions
 * raised by HEADER_COUNT. Item counts and payloads pass through unchanged.
 */
package com.ixvonix.lib

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the paged list's changes on to a list that shows a header first, moving every position
 * down by one.
 */
class AdapterObserverWrapper(val observer: RecyclerView.AdapterDataObserver) : RecyclerView.AdapterDataObserver() {
    /**
     * A full change carries no position, so it passes on as it is.
     */
    override fun onChanged() {
        observer.onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        observer.onItemRangeChanged(positionStart + HEADER_COUNT, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        observer.onItemRangeChanged(positionStart + HEADER_COUNT, itemCount, payload)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        observer.onItemRangeInserted(positionStart + HEADER_COUNT, itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        observer.onItemRangeRemoved(positionStart + HEADER_COUNT, itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // Both ends of a move are shifted. For example, a move from 2 to 5 reaches the observer as
        // a move from 3 to 6.
        observer.onItemRangeMoved(fromPosition + HEADER_COUNT, toPosition + HEADER_COUNT, itemCount)
    }

    private companion object {
        /**
         * Changing this one value shifts every forwarded position.
         */
        const val HEADER_COUNT = 1
    }
}
