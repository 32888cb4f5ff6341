package com.norsalix.art.model

import android.content.Context
import com.google.gson.Gson
import com.ixvonix.lib.AppContextHolder

/**
 * The princess event, of which there is one at a time: the user spends [HEARTS_PER_UNLOCK]
 * hearts to unlock one of its pictures. What the user did is kept in "misc_prefs" as JSON under
 * "prefPrincessEventSave"; the event's dates come from the server's event ([setEvent]).
 */
class PrincessEventInfo private constructor() {

    /** What the user did in the event. */
    class SaveInfo {
        var heartCount: Int = 0
        var taskIdList: List<String> = emptyList()
        var unlockedTaskIdList: List<String> = emptyList()
    }

    private val saveInfo: SaveInfo = readSave() ?: SaveInfo()

    private var event: EventItem? = null

    /** The server's event, for its dates. */
    fun setEvent(event: EventItem) {
        this.event = event
    }

    val heartCount: Int
        get() = saveInfo.heartCount

    val taskIdList: List<String>
        get() = saveInfo.taskIdList

    val unlockedTaskIdList: List<String>
        get() = saveInfo.unlockedTaskIdList

    /** Whether the event runs now. */
    fun isInInterval(): Boolean {
        val item = event ?: return false
        val now = System.currentTimeMillis() / 1000
        return now >= (item.startAt ?: Long.MAX_VALUE) && now < (item.endAt ?: 0L)
    }

    fun isAllUnlocked(): Boolean =
        saveInfo.taskIdList.isNotEmpty() && saveInfo.unlockedTaskIdList.containsAll(saveInfo.taskIdList)

    fun updateTaskIdList(ids: List<String>) = save { it.taskIdList = ArrayList(ids) }

    /** Spends the hearts of one unlock. */
    fun consumeHeart() = save { it.heartCount = maxOf(0, it.heartCount - HEARTS_PER_UNLOCK) }

    fun recordTaskUnlocked(taskId: String) = save {
        if (!it.unlockedTaskIdList.contains(taskId)) it.unlockedTaskIdList = it.unlockedTaskIdList + taskId
    }

    private fun save(change: (SaveInfo) -> Unit) {
        change(saveInfo)
        prefs()?.edit()?.putString(PREF_SAVE, gson.toJson(saveInfo))?.apply()
    }

    private fun readSave(): SaveInfo? =
        prefs()?.getString(PREF_SAVE, null)?.let { gson.fromJson(it, SaveInfo::class.java) }

    private fun prefs() =
        AppContextHolder.contextRef?.get()?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    companion object {
        /** The hearts one unlock costs. */
        const val HEARTS_PER_UNLOCK = 300

        private const val PREF_SAVE = "prefPrincessEventSave"

        private val gson = Gson()

        val princessEventInfo: PrincessEventInfo by lazy { PrincessEventInfo() }
    }
}
