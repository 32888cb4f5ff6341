package com.norsalix.art.model

/**
 * Where the Go button of a daily task leads, as the task list remote config names it.
 */
enum class TargetPageEnum(val value: String) {
    TARGET_PAGE_DAILY("daily"),
    TARGET_PAGE_CATEGORY("category"),
    TARGET_PAGE_RECOMMEND("recommend"),
}
