package com.ixvonix.lib

/** A video player's controller; [Listener]s hear its playback state. */
interface MediaPlayerController {
    fun interface Listener {
        fun onPlaybackStateChanged(playbackState: Int)
    }
}
