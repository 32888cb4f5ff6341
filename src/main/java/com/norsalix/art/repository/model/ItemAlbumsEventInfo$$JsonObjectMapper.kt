package com.norsalix.art.repository.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.GQ
import com.ixvonix.lib.ZP
import com.ixvonix.lib.tQ
import com.ixvonix.lib.w90
import com.norsalix.art.model.EventItem

class `ItemAlbumsEventInfo$$JsonObjectMapper` : JsonMapper<ItemAlbumsEventInfo>() {
    public override fun parse(jsonParser: tQ): ItemAlbumsEventInfo? {
        val instance = ItemAlbumsEventInfo()
        if ((jsonParser as w90).c == null) {
            jsonParser.y()
        }
        // Any value other than START_OBJECT yields null instead of a default instance.
        if (jsonParser.c != GQ.START_OBJECT) {
            jsonParser.N()
            return null
        }
        // Keys may arrive in any order. parseField leaves the instance unchanged for keys it does
        // not know.
        while (jsonParser.y() != GQ.END_OBJECT) {
            val text = jsonParser.h()
            jsonParser.y()
            parseField(instance, text, jsonParser)
            jsonParser.N()
        }
        return instance
    }

    companion object {
        /**
         * One shared EventItem mapper, looked up once instead of for every list element.
         */
        private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor(EventItem::class.java)
    }

    public override fun parseField(instance: ItemAlbumsEventInfo, fieldName: String?, jsonParser: tQ) {
        if ("end_at" == fieldName) {
            instance.endAt = jsonParser.u()
        }
        else if ("event_list" == fieldName) {
            // An array gives a list even when it is empty. Any other value sets null, so [] and
            // null stay distinct.
            if ((jsonParser as w90).c == GQ.START_ARRAY) {
                val eventList: ArrayList<EventItem> = ArrayList<EventItem>()
                while (jsonParser.y() != GQ.END_ARRAY) {
                    // Elements are added exactly as returned, so a null result ends up in the
                    // list.
                    eventList.add(eventItemMapper.parse(jsonParser))
                }
                instance.eventList = eventList
            } else {
                instance.eventList = null
            }
        }
        else if ("priority" == fieldName) {
            instance.priority = jsonParser.t()
        } else if ("serialize_img" == fieldName) {
            instance.serializeImg = jsonParser.v()
        } else if ("start_at" == fieldName) {
            instance.startAt = jsonParser.u()
        } else if ("title" == fieldName) {
            instance.title = jsonParser.v()
        }
    }

    public override fun serialize(instance: ItemAlbumsEventInfo, generator: ZP, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.N()
        }
        // Numeric fields are always written, so a 0 timestamp or priority still appears in the
        // output.
        generator.v(instance.endAt, "end_at")
        val eventList: List<EventItem>? = instance.eventList
        // A null list leaves event_list out of the output entirely.
        if (eventList != null) {
            val lname: String = "event_list"
            val lfieldName: String = lname
            generator.n(lfieldName)
            generator.y()
            for (item in eventList) {
                // Null elements are skipped, so writing the list out and reading it back drops
                // them.
                if (item != null) {
                    eventItemMapper.serialize(item, generator, true)
                }
            }
            generator.h()
        }
        generator.u(instance.priority, "priority")
        if (instance.serializeImg != null) {
            generator.V("serialize_img", instance.serializeImg)
        }
        generator.v(instance.startAt, "start_at")
        if (instance.title != null) {
            generator.V("title", instance.title)
        }
        if (writeStartAndEnd) {
            generator.k()
        }
    }
}
