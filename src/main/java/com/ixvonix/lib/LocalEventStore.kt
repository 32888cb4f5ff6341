package com.ixvonix.lib

/**
 * The shape of the analytics transport's local event store that CallbackAdapter's database
 * callbacks work on: the store's clock, and operations run on its database.
 */
interface LocalEventStore {
    val clock: Clock

    fun interface Operation<T, U> {
        fun apply(input: T): U
    }

    fun interface Clock {
        fun getTime(): Long
    }
}
