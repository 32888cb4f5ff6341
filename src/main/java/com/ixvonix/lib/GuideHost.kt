package com.ixvonix.lib

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** The screen the guides are shown over, held weakly so the guides do not keep it alive. */
class GuideHost(val fragmentRef: WeakReference<Fragment>) {
    /** The screen, while it is still added to its activity. */
    val fragment: Fragment?
        get() = fragmentRef.get()?.takeIf { it.isAdded }
}
