package com.norsalix.art.model

/**
 * The kinds of event by the screen that shows them, with the number the server gives each.
 */
enum class EventType(val type: Int) {
    CARD(1),
    PUZZLE(2),
    BADGE(3),
    SCRATCHCARD(4),
}
