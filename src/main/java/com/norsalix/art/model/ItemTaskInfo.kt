package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/**
 * One task of the daily task list, as the task list remote config gives it: what to do
 * (title, how many times: targetCount), where the Go button leads (targetPage, a TargetPageEnum
 * value, and targetKey, e.g. a category) and its rewards. progress and status (a TaskStatusEnum
 * value) follow the user's play.
 */
class ItemTaskInfo(
    @SerializedName("task_id") val taskId: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("target_count") val targetCount: Int = 1,
    @SerializedName("target_page") val targetPage: String = "",
    @SerializedName("target_key") val targetKey: String? = null,
    @SerializedName("rewards") val rewards: RewardsInfo? = null
) {
    var progress: Int = 0
    var status: Int = TaskStatusEnum.TASK_STATUS_DEFAULT.value
}
