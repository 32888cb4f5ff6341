package com.ixvonix.lib

import com.norsalix.art.activity.fragment.EventFragment

/**
 * Starts the recommend pager's auto scroll once its items have been laid out.
 */
class RecommendScrollRunnable(private val fragment: EventFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.startAutoScroll()
    }
}
