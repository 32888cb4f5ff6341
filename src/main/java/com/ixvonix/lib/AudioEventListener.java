package com.ixvonix.lib;

/**
 * Told of the audio renderer's events.
 */
public interface AudioEventListener {
    default void onAudioDecoderReleased(String decoderName) {
    }

    default void onAudioSinkError(Exception error) {
    }

    /** Hands the renderer's events to one listener. */
    final class Dispatcher {
        public final AudioEventListener listener;

        public Dispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }
}
