package com.ixvonix.lib

import android.os.MessageQueue
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** Once the library is idle, starts following its app bar's offset. Runs once. */
class AppBarIdleHandler(val fragment: PaintingTaskListContainerFragment) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (fragment.view != null) {
            fragment.appBarLayout.addOnOffsetChangedListener(fragment.appBarOffsetListener)
        }
        return false
    }
}
