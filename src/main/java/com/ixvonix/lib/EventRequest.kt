package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.BaseEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PuzzleEventInfo
import java.util.concurrent.Executors

/**
 * One load of an event by key. It posts LOADING, then SUCCESS with the event's info once the info
 * is known (card, badge or puzzle event; read from the app's server in the background if it was
 * not read before), or ERROR when no event has that key.
 */
class EventRequest(private val key: String, private val liveData: MutableLiveData<Resource<Any>>) {
    /** True once a screen gave up on this request; EventRepository then starts a new one. */
    @Volatile
    var invalidated = false
        private set

    fun start() {
        liveData.value = Resource(LoadState.LOADING, null, null)
        executor.execute {
            // An event read before is taken as it is; otherwise it is read from the app's server.
            val info: Any? = CardEventInfo.getEvent(key) ?: BadgeEventInfo.getEvent(key) ?: PuzzleEventInfo.getEvent(key)
                ?: BaseEventInfo.load(key)
            // The pictures carry how far the user has painted them, as the painting screen stored it.
            (info as? BaseEventInfo)?.resList?.forEach { brief ->
                TaskStore.instance.find(brief.id)?.let { brief.executeStatus = it.executeStatus }
            }
            if (invalidated) return@execute
            liveData.postValue(if (info != null) Resource(LoadState.SUCCESS, info, null) else Resource(LoadState.ERROR, null, "No event for key $key"))
        }
    }

    /**
     * Marks the request as given up. With [drop] it is also removed from EventRepository, so
     * nothing keeps it.
     */
    fun invalidate(drop: Boolean) {
        invalidated = true
        if (drop) {
            EventRepository.REQUEST_MAP.remove(key)
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        /** State of a request that has not been invalidated. */
        @JvmField
        val STATE = 0
    }
}
