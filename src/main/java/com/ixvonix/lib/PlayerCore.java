package com.ixvonix.lib;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * The player's listener contract: told when the speed, the media's details or the track
 * selection change.
 */
public interface PlayerCore {

    interface Listener {
        default void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }

        default void onMediaMetadataChanged(MediaDetails details) {
        }

        default void onTrackSelectionParametersChanged(TrackCapabilities capabilities) {
        }
    }
}
