package com.norsalix.art.model

/**
 * A local push message request: its [type], the [extras] and [utmSource] the opened screen is
 * started with, and a [tag] that the requester uses to recognise the answer.
 */
class PushMsgItem(
    var type: Int = 0,
    var extras: Any? = null,
    var utmSource: String? = null
) {
    var tag: Any? = null
}
