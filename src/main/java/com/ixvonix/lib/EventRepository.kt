package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Loads one event by its key for the event screens. Each key has one live data (kept in CACHE)
 * and at most one running request (kept in REQUEST_MAP); a screen that saw the load fail
 * invalidates the request, so the next load of that key starts over.
 */
class EventRepository {
    /**
     * Loads every event that a screen has asked for again, so their screens show the current
     * state when they come back.
     */
    fun refresh() {
        for (key in CACHE.keys.toList()) {
            REQUEST_MAP[key]?.invalidate(true)
            loadEvent(key)
        }
    }

    companion object {
        @JvmField
        val CACHE = LinkedHashMap<String, MutableLiveData<Resource<Any>>>()

        @JvmField
        val REQUEST_MAP = LinkedHashMap<String, EventRequest>()

        /**
         * Returns the key's live data and starts a request for it unless one is still valid.
         */
        fun loadEvent(key: String): LiveData<Resource<Any>> {
            val liveData = CACHE.getOrPut(key) { MutableLiveData() }
            val current = REQUEST_MAP[key]
            if (current == null || current.invalidated) {
                val request = EventRequest(key, liveData)
                REQUEST_MAP[key] = request
                request.start()
            }
            return liveData
        }
    }
}
