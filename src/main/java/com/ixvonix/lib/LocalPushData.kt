package com.ixvonix.lib

/**
 * One local push: its texts, its type (the remote config's item key) and its banner picture.
 */
class LocalPushData(
    val title: String?,
    val subtitle: String?,
    val type: String?,
    val bannerUrl: String?,
)
