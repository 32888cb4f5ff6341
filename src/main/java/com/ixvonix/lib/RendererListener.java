package com.ixvonix.lib;

/**
 * Told a renderer's counters when it is disabled.
 */
public interface RendererListener {
    void onCountersReported(RendererCounters counters);

    /** Hands the renderer's reports to one listener. */
    final class Dispatcher {
        public final RendererListener listener;

        public Dispatcher(RendererListener listener) {
            this.listener = listener;
        }
    }
}
