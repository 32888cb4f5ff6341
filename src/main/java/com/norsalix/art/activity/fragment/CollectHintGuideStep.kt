package com.norsalix.art.activity.fragment

import com.ixvonix.lib.GuideHost
import com.ixvonix.lib.GuideStep

/**
 * Gives way to the collect hint: the fragment plays it itself once its list and tabs are ready,
 * so this step only asks for it and lets the next guide follow.
 */
class CollectHintGuideStep(val fragment: PaintingTaskListContainerFragment) : GuideStep {
    override fun show(host: GuideHost, onFinished: () -> Unit): Boolean {
        if (fragment.isAdded) {
            fragment.showCollectHintIfNeeded()
        }
        return false
    }
}
