package com.ixvonix.lib

/**
 * The app's shared repositories.
 */
object RepositoryProvider {
    @JvmField
    val eventRepository = EventRepository()

    @JvmField
    val eventRewardLoader = EventRewardLoader()
}
