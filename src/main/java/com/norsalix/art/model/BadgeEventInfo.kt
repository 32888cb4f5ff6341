package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/**
 * A badge event: finishing all of its pictures earns its badge; its screen's art comes from the
 * server.
 */
class BadgeEventInfo : BaseEventInfo() {
    @SerializedName("badge_bg") var badgeBg: String? = null
    @SerializedName("badge_top_bg") var badgeTopBg: String? = null
    @SerializedName("badge_bg_area") var badgeBgArea: String? = null
    @SerializedName("badge_start_button") var badgeStartButton: String? = null
    @SerializedName("badge_start_button_unable") var badgeStartButtonUnable: String? = null
    @SerializedName("badge_download_button") var badgeDownloadButton: String? = null
    @SerializedName("badge_download_button_unable") var badgeDownloadButtonUnable: String? = null
    @SerializedName("badge_top_img_bright") var badgeTopImgBright: String? = null
    @SerializedName("badge_top_img_gray") var badgeTopImgGray: String? = null
    /** The poster the user shares once the badge is earned. */
    @SerializedName("badge_img_poster") var badgeImgPoster: String? = null
    /** An event the server marks for testing: its pictures open without the unlock ad. */
    @SerializedName("debugging") var isDebugging: Boolean = false

    /** What the user did in the event. */
    class SaveInfo {
        var taskIdList: List<String> = emptyList()
        var finishedTaskIdSet: Set<String> = emptySet()
        var shownGuideDialog: Boolean = false
        /** Whether the free first locked picture has been used. */
        var unlockFirstPic: Boolean = false
    }

    @Transient
    private var saveInfo: SaveInfo? = null

    fun getBadgeEventSaveInfo(): SaveInfo =
        saveInfo ?: (readSave(SaveInfo::class.java) ?: SaveInfo()).also { saveInfo = it }

    private fun save(change: (SaveInfo) -> Unit) {
        val info = getBadgeEventSaveInfo()
        change(info)
        writeSave(info)
    }

    fun updateTaskIdList(ids: List<String>) = save { it.taskIdList = ArrayList(ids) }

    fun recordShownGuideDialog() = save { it.shownGuideDialog = true }

    fun recordUnlockFirstPic() = save { it.unlockFirstPic = true }

    fun recordTaskDone(taskId: String) = save { it.finishedTaskIdSet = it.finishedTaskIdSet + taskId }

    fun taskIsDone(taskId: String): Boolean = getBadgeEventSaveInfo().finishedTaskIdSet.contains(taskId)

    /** Whether every picture of the event is finished, which earns the badge. */
    fun isFinishedAllTasks(): Boolean {
        val save = getBadgeEventSaveInfo()
        return save.taskIdList.isNotEmpty() && save.finishedTaskIdSet.containsAll(save.taskIdList)
    }

    companion object {
        /** The badge events read so far, by key. */
        @JvmField
        val badgeInfoMap = LinkedHashMap<String, BadgeEventInfo>()

        @JvmStatic
        fun getEvent(key: String): BadgeEventInfo? = synchronized(badgeInfoMap) { badgeInfoMap[key] }
    }
}
