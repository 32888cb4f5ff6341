package com.ixvonix.lib

/**
 * The shape of the analytics transport's uploader that CallbackAdapter's metrics-reset callback
 * works on: its store of client health metrics.
 */
interface EventUploader {
    val metricsStore: MetricsStore

    interface MetricsStore {
        fun resetMetrics()
    }
}
