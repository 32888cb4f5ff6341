package com.ixvonix.lib

/**
 * Tells whether a task may not be opened now: a task whose painting is still being processed is
 * locked until processing ends.
 */
class TaskLockChecker private constructor() {
    fun isTaskLocked(taskId: String): Boolean =
        SharedLiveDataHolder.instance.liveData.value?.contains(taskId) == true

    companion object {
        @JvmField
        val instance = TaskLockChecker()
    }
}
