package com.norsalix.art.model

/**
 * What is known of the task about to open, so its screen can show the picture at once while the
 * task itself loads.
 */
class PaintingTaskPreloadItem {
    var gifUri: String = ""
    var imageUri: String = ""
    var designerName: String = ""
    var isWallpaper: Boolean = false
    var id: String = ""
    var isDone: Boolean = false
}
