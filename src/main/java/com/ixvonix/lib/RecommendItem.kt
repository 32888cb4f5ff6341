package com.ixvonix.lib

/**
 * One ad unit of an ad location: its unit id and its ad type (app open, native, interstitial,
 * rewarded, banner ...), tried in list order.
 */
class RecommendItem(val id: String, val type: Int)
