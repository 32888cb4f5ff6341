package com.ixvonix.lib

import com.norsalix.art.activity.fragment.SwimEventFragment
import java.lang.ref.WeakReference

/**
 * Told when the swim event dialog's start-up actions have run. It holds the dialog weakly, so a
 * closed dialog is not kept alive; a dialog still shown then redraws from the updated state.
 */
class FragmentActionCallback(private val fragmentRef: WeakReference<SwimEventFragment>) {
    fun onActionsDone() {
        val fragment = fragmentRef.get() ?: return
        if (fragment.isAdded) {
            fragment.view?.invalidate()
        }
    }
}
