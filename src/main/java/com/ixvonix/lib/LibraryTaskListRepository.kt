package com.ixvonix.lib

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.norsalix.art.tasklist.LibraryTaskData

/** The library's tabs, kept by the remote config as JSON ("library_task_lists"). */
object LibraryTaskListRepository {
    val loader = RemoteConfigListLoader<List<LibraryTaskData>>(
        "library_task_lists", object : TypeToken<List<LibraryTaskData>>() {}.type
    )

    /** Reads the tabs; without [force] a list already read is kept. */
    @JvmStatic
    fun load(context: Context, force: Boolean) {
        loader.load(force)
    }
}
