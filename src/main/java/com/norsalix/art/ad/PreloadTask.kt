package com.norsalix.art.ad

import com.ixvonix.lib.RecommendItem

/**
 * Starts loading every ad wrapper at once. The first one that loads is reported through
 * [Listener.onSuccess]; [Listener.onFail] is called once all of them have failed (or at once
 * when there are none).
 */
class PreloadTask(private val adWrappers: List<RecommendItem?>) {

    interface Listener {
        fun startLoading(h: RecommendItem?, cb: LoadCallback)

        fun onFail()

        fun onSuccess(o: Any?, h: RecommendItem?)
    }

    var listener: Listener? = null

    private var failed = 0
    private var done = false

    fun load() {
        val l = listener ?: return
        if (adWrappers.isEmpty()) {
            done = true
            l.onFail()
            return
        }
        for (h in adWrappers.toList()) {
            l.startLoading(h, object : LoadCallback {
                override fun onLoaded(ad: Any?) {
                    if (done) return
                    done = true
                    l.onSuccess(ad, h)
                }

                override fun onLoadFailed(error: String?) {
                    if (done) return
                    failed++
                    if (failed >= adWrappers.size) {
                        done = true
                        l.onFail()
                    }
                }
            })
        }
    }
}
