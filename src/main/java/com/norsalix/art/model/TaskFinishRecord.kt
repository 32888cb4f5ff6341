package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/**
 * A task the user finished today: which one, from which screen it was painted ([owner], e.g.
 * "module_detail") and when, in milliseconds. The finished screen keeps today's records as JSON.
 */
data class TaskFinishRecord(
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("owner")
    val owner: String,
    @SerializedName("finish_date")
    val finishDate: Long,
)
