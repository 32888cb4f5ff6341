/*
 * Emits its one fixed event into the controller's events flow on each collect call.
 */
package com.ixvonix.lib

class DecEventCollector(
    val controller: DecController,
    val event: DecEvent
) {
    suspend fun collect() {
        controller.events.emit(event)
    }
}
