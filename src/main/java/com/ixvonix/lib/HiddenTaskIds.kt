package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Tasks withdrawn from the app: the comma-separated ids of the remote config value
 * "hidden_task_ids", read once. Lists and counts leave these tasks out.
 */
object HiddenTaskIds {
    @JvmField
    val ids: Set<String> = FirebaseRemoteConfigManager.getInstance()
        .getString("hidden_task_ids", "")
        .split(',')
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .toSet()
}
