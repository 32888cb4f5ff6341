package com.ixvonix.lib

/**
 * Shows the library screen's guides one after the other: each step that is due is shown, and the
 * next starts once it has gone. [state] tells whether a guide is on screen now.
 */
object GuideManager {

    class Status(val isShowing: Boolean)

    class State {
        @Volatile
        var current: Status = Status(false)
    }

    @JvmField
    val state = State()

    fun start(host: GuideHost, steps: List<GuideStep>) {
        showFrom(host, steps, 0)
    }

    private fun showFrom(host: GuideHost, steps: List<GuideStep>, index: Int) {
        for (i in index until steps.size) {
            if (host.fragment == null) {
                break
            }
            state.current = Status(true)
            val shown = steps[i].show(host) {
                state.current = Status(false)
                showFrom(host, steps, i + 1)
            }
            if (shown) {
                return
            }
        }
        state.current = Status(false)
    }
}
