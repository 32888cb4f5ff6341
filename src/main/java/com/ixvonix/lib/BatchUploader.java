package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads stored analytics events in batches, one {@link EventContext} at a time.
 */
public final class BatchUploader {

    /** The events waiting to be uploaded, kept per context. */
    public static final class EventStore {
        private final Map<EventContext, List<Object>> events = new LinkedHashMap<>();

        public synchronized void persist(EventContext context, Object event) {
            List<Object> list = events.get(context);
            if (list == null) {
                list = new ArrayList<>();
                events.put(context, list);
            }
            list.add(event);
        }

        public synchronized List<Object> loadEvents(EventContext context) {
            List<Object> list = events.get(context);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    public final EventStore eventStore;

    public BatchUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
