@file:JvmName("PaintingTaskBriefKt")

package com.norsalix.art.model

import android.content.Context

/** The saved preview of the user's painting of this task, or null when there is none yet. */
fun PaintingTaskBrief.getPreviewPath(context: Context): String? = PaintingTask.getPreviewPath(context, id)

/** Records where the task was picked from (e.g. "recommend"), for the events logged when it opens. */
fun PaintingTaskBrief.updateRealFrom(from: String) {
    setRealFrom(from)
}
