package com.ixvonix.lib

/** A VAST video ad requested for a VastView. */
class VastAdRequest(@JvmField val id: String)
