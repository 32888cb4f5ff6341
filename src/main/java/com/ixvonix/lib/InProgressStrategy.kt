/*
 * Asks for a reminder only while at least one painting is in the Processing state; the last launch
 * time plays no part.
 */
package com.ixvonix.lib

import com.norsalix.art.model.ExecuteStatus

/** Users who have paintings in progress. */
object InProgressStrategy : NotificationStrategy {
    override fun shouldNotify(lastLaunchedTimestamp: Long): Boolean =
        TaskPoster.getStatesByStatus(ExecuteStatus.Processing).isNotEmpty()

    override fun displayName(): String = "PushTypeInProgress"
}
