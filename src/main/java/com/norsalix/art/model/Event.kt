package com.norsalix.art.model

/**
 * Events that have a screen of their own instead of the card, puzzle, badge or scratchcard screen
 * their type would give.
 */
enum class Event {
    PRINCESS_EVENT,
    FURIOUS_RACING_EVENT,
    SWIM_EVENT,
    CONSTELLATIONS_2023,
    XMAS_JOURNEY_2022,
}
