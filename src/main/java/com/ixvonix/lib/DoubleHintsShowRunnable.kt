package com.ixvonix.lib

import android.view.View
import com.norsalix.art.view.LibraryDoubleHintsView

/** Shows the library's double-hints badge and starts its pulse. */
class DoubleHintsShowRunnable(val view: LibraryDoubleHintsView) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
        view.setStarted(true)
    }
}
