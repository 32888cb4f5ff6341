/*
 * Holds a puzzle event's screen art from the server and the user's progress in it.
 * getPuzzleEventSaveInfo reads the progress once through readSave and then caches it. Each record
 * method goes through save, which changes that cached object and passes it whole to writeSave. The
 * last id of the task list is the poster, so posterId and isFinishedAllTasks treat it apart from
 * the other pieces.
 */
package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/**
 * A puzzle event: each finished picture uncovers a piece of the poster, the event's last
 * picture, which the user colours once all the others are finished. Its screen's art comes from
 * the server.
 */
class PuzzleEventInfo : BaseEventInfo() {
    /**
     * Gson fills each of these from the server field named in its annotation; it stays null when
     * the server leaves the field out.
     */
    @SerializedName("puzzle_bg") var puzzleBg: String? = null
    @SerializedName("puzzle_top_bg") var puzzleTopBg: String? = null
    @SerializedName("puzzle_img_title_date") var puzzleImgTitleDate: String? = null
    @SerializedName("puzzle_img_desc") var puzzleImgDesc: String? = null
    @SerializedName("puzzle_bg_area") var puzzleBgArea: String? = null
    @SerializedName("puzzle_bg_area_square") var puzzleBgAreaSquare: String? = null
    @SerializedName("puzzle_bg_area_wallpaper") var puzzleBgAreaWallpaper: String? = null
    @SerializedName("puzzle_img_border_overall") var puzzleImgBorderOverall: String? = null
    @SerializedName("puzzle_mask_left1") var puzzleMaskLeft1: String? = null
    @SerializedName("puzzle_mask_right1") var puzzleMaskRight1: String? = null
    @SerializedName("puzzle_mask_left2") var puzzleMaskLeft2: String? = null
    @SerializedName("puzzle_mask_right2") var puzzleMaskRight2: String? = null
    @SerializedName("puzzle_mask_left3") var puzzleMaskLeft3: String? = null
    @SerializedName("puzzle_mask_right3") var puzzleMaskRight3: String? = null
    @SerializedName("puzzle_unlock_left1") var puzzleUnlockLeft1: String? = null
    @SerializedName("puzzle_unlock_right1") var puzzleUnlockRight1: String? = null
    @SerializedName("puzzle_unlock_left2") var puzzleUnlockLeft2: String? = null
    @SerializedName("puzzle_unlock_right2") var puzzleUnlockRight2: String? = null
    @SerializedName("puzzle_unlock_left3") var puzzleUnlockLeft3: String? = null
    @SerializedName("puzzle_unlock_right3") var puzzleUnlockRight3: String? = null
    @SerializedName("puzzle_color_button") var puzzleColorButton: String? = null
    @SerializedName("puzzle_color_button_unable") var puzzleColorButtonUnable: String? = null

    /** What the user did in the event. */
    class SaveInfo {
        var taskIdList: List<String> = emptyList()
        var finishedTaskIdSet: Set<String> = emptySet()
        var unlockFirstPic: Boolean = false
        var shownGuideDialog: Boolean = false
    }

    /**
     * Being transient, Gson skips this cached progress when it reads or writes the event itself.
     */
    @Transient
    private var saveInfo: SaveInfo? = null

    /**
     * With nothing saved, or readSave giving null, a new SaveInfo with empty collections and false
     * flags is cached, so later changes land on it.
     */
    fun getPuzzleEventSaveInfo(): SaveInfo =
        saveInfo ?: (readSave(SaveInfo::class.java) ?: SaveInfo()).also { saveInfo = it }

    private fun save(change: (SaveInfo) -> Unit) {
        val info = getPuzzleEventSaveInfo()
        change(info)
        writeSave(info)
    }

    /** The id of the poster, the event's last picture. */
    val posterId: String?
        get() = getPuzzleEventSaveInfo().taskIdList.lastOrNull()

    /**
     * Copies the ids, so later changes to the caller's list do not reach the saved order.
     */
    fun updateTaskIdList(ids: List<String>) = save { it.taskIdList = ArrayList(ids) }

    fun recordShownGuideDialog() = save { it.shownGuideDialog = true }

    fun recordUnlockFirstPic() = save { it.unlockFirstPic = true }

    /**
     * Adding an id already in the set leaves the set as it was, but the save is still written.
     */
    fun recordTaskDone(taskId: String) = save { it.finishedTaskIdSet = it.finishedTaskIdSet + taskId }

    fun taskIsDone(taskId: String): Boolean = getPuzzleEventSaveInfo().finishedTaskIdSet.contains(taskId)

    /** Whether every picture but the poster is finished. */
    fun isFinishedAllTasks(): Boolean {
        val save = getPuzzleEventSaveInfo()
        // For example, ids [a, b, p] with {a, b} finished give pieces [a, b] and true; a list of
        // one id or none gives no pieces and false.
        val pieces = save.taskIdList.dropLast(1)
        return pieces.isNotEmpty() && save.finishedTaskIdSet.containsAll(pieces)
    }

    companion object {
        /** The puzzle events read so far, by key. */
        @JvmField
        val puzzleInfoMap = LinkedHashMap<String, PuzzleEventInfo>()

        @JvmStatic
        fun getEvent(key: String): PuzzleEventInfo? = synchronized(puzzleInfoMap) { puzzleInfoMap[key] }
    }
}
