package com.norsalix.art.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.TaskBriefRepository
import com.norsalix.art.request.RequestManager
import java.io.IOException

/**
 * An event with a screen of its own (card, badge, puzzle): what the server tells of it (its id,
 * when it runs in seconds, its art), its tasks ([resList]) and what the user did in it, kept in
 * "misc_prefs" as JSON under "prefEventSave_" and the id.
 */
abstract class BaseEventInfo {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("start_at")
    var startAt: Long = 0L

    @SerializedName("end_at")
    var endAt: Long = 0L

    /** The event's tasks, in the server's order. */
    @Transient
    var resList: List<PaintingTaskBrief> = emptyList()

    /** True when the info was read from the app's server. */
    @Transient
    var isFromServer: Boolean = false

    /** Whether the event runs now. */
    fun isInInterval(): Boolean {
        val now = System.currentTimeMillis() / 1000
        return now >= startAt && now < endAt
    }

    protected fun <T> readSave(type: Class<T>): T? {
        val json = prefs()?.getString(SAVE_PREFIX + id, null) ?: return null
        return gson.fromJson(json, type)
    }

    protected fun writeSave(save: Any) {
        prefs()?.edit()?.putString(SAVE_PREFIX + id, gson.toJson(save))?.apply()
    }

    companion object {
        private const val SAVE_PREFIX = "prefEventSave_"

        private val gson = Gson()

        private fun prefs() =
            AppContextHolder.contextRef?.get()?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

        /**
         * Reads the event [key] and its tasks from the app's server (on the calling thread, never
         * the main one) and keeps it in its kind's map; null when the server has no such event
         * or could not be reached. The event's "type" (EventType) tells its kind.
         */
        @JvmStatic
        fun load(key: String): BaseEventInfo? {
            val json = try {
                val response = RequestManager.getApi().getEventJson(mapOf("id" to key)).execute()
                val body = response.body()
                if (!response.isSuccessful || body == null || body.errorCode != 0) return null
                body.data ?: return null
            } catch (e: IOException) {
                return null
            }
            val item: JsonObject = (json.getAsJsonArray("card_event_list")?.firstOrNull()
                ?: json.getAsJsonArray("theme_event_list")?.firstOrNull())?.asJsonObject ?: return null
            val info: BaseEventInfo = when (item.get("type")?.asInt) {
                EventType.CARD.type -> gson.fromJson(item, CardEventInfo::class.java)
                EventType.BADGE.type -> gson.fromJson(item, BadgeEventInfo::class.java)
                EventType.PUZZLE.type -> gson.fromJson(item, PuzzleEventInfo::class.java)
                else -> return null
            }
            val tasks = TaskBriefRepository.loader(TaskBriefRepository.eventLists, key).load(false) ?: return null
            info.resList = tasks
            info.isFromServer = true
            when (info) {
                is CardEventInfo -> synchronized(CardEventInfo.cardInfoMap) { CardEventInfo.cardInfoMap[key] = info }
                is BadgeEventInfo -> synchronized(BadgeEventInfo.badgeInfoMap) { BadgeEventInfo.badgeInfoMap[key] = info }
                is PuzzleEventInfo -> synchronized(PuzzleEventInfo.puzzleInfoMap) { PuzzleEventInfo.puzzleInfoMap[key] = info }
            }
            return info
        }
    }
}
