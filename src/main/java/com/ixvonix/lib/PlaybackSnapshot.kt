package com.ixvonix.lib

/** A video player's state at one moment, as its listeners are told it. */
class PlaybackSnapshot(@JvmField val playbackState: Int)
