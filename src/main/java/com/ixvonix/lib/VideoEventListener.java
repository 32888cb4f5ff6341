package com.ixvonix.lib;

/**
 * Told of the video renderer's events.
 */
public interface VideoEventListener {
    default void onVideoCodecError(Exception error) {
    }

    /** Hands the renderer's events to one listener. */
    final class Dispatcher {
        public final VideoEventListener listener;

        public Dispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }
}
