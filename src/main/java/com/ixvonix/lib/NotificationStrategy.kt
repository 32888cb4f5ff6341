package com.ixvonix.lib

import java.util.concurrent.TimeUnit

/**
 * A rule for whom a local push goes to, by when they last opened the app.
 */
interface NotificationStrategy {
    /** [lastLaunchedTimestamp] is when the app was last opened, in milliseconds. */
    fun shouldNotify(lastLaunchedTimestamp: Long): Boolean

    /** The rule's name, as logged. */
    fun displayName(): String
}

/** Every user. */
object AllUsersStrategy : NotificationStrategy {
    override fun shouldNotify(lastLaunchedTimestamp: Long): Boolean = true

    override fun displayName(): String = "PushTypeAllUser"
}

/** Users who have not opened the app for three days or more. */
object Inactive3DayStrategy : NotificationStrategy {
    override fun shouldNotify(lastLaunchedTimestamp: Long): Boolean =
        System.currentTimeMillis() - lastLaunchedTimestamp >= TimeUnit.DAYS.toMillis(3)

    override fun displayName(): String = "PushTypeInactive3Day"
}

/** Users who have not opened the app for five days or more. */
object Inactive5DayStrategy : NotificationStrategy {
    override fun shouldNotify(lastLaunchedTimestamp: Long): Boolean =
        System.currentTimeMillis() - lastLaunchedTimestamp >= TimeUnit.DAYS.toMillis(5)

    override fun displayName(): String = "PushTypeInactive5Day"
}
