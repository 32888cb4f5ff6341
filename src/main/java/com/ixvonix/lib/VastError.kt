package com.ixvonix.lib

/** Why a VAST ad could not play: a code and a message (5: closed by the user). */
class VastError(@JvmField val code: Int, @JvmField val message: String)
