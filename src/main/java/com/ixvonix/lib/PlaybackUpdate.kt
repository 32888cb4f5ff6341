package com.ixvonix.lib

/** A change of a video player's state, handed to the player's listeners. */
class PlaybackUpdate(@JvmField val playbackState: Int, @JvmField val playWhenReady: Boolean)
