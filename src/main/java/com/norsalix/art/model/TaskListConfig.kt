package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** The daily task list as the remote config "task_list_config" gives it, as JSON. */
class TaskListConfig(
    @SerializedName("tasks") val tasks: List<ItemTaskInfo>? = null
)
