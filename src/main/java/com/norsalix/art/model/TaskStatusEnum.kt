package com.norsalix.art.model

/** The state of one task of the daily task list: under way, done with its reward waiting, or rewarded. */
enum class TaskStatusEnum(val value: Int) {
    TASK_STATUS_DEFAULT(0),
    TASK_STATUS_WAIT_RECEIVE(1),
    TASK_STATUS_RECEIVED(2)
}
