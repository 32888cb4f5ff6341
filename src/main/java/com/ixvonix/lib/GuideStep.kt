package com.ixvonix.lib

/** One guide of the library screen's first-run guides. */
interface GuideStep {
    /**
     * Shows the guide if it is due, calling [onFinished] once it has gone. Returns false, without
     * calling [onFinished], when the guide is not due.
     */
    fun show(host: GuideHost, onFinished: () -> Unit): Boolean
}
