package com.norsalix.art.model

/**
 * One picture of the Discover tab's exhibition carousel: its task and the frame drawn over it
 * (left, middle or right card, set as the carousel turns; 0 for none).
 */
data class ItemExhibitionInfo(
    var foregroundResId: Int = 0,
    @get:JvmName("getTaskInfo") val paintingTaskInfo: PaintingTaskBrief? = null,
) {
    /** The carousel layout: 1 for a wallpaper, 0 for a picture. */
    val itemType: Int
        get() = if (paintingTaskInfo?.isWallPaper == true) 1 else 0
}
