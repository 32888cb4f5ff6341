package com.norsalix.art.activity.fragment

/** How the task list screen was reached. */
object TaskListState {
    /** Set when My Works' "start now" opened the task list. */
    @JvmField
    var startedFromMyWorks: Boolean = false
}
