package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import java.util.concurrent.Executors

/**
 * One task list of the app's server (a category, theme, tag, collection, module, event, bundle
 * or ranking), read page by page under its key and kept in memory. Every brief it reads also
 * goes to TaskBriefRepository's cache.
 */
class TaskListLoader(val key: String) {

    @Volatile
    var tasks: List<PaintingTaskBrief>? = null
        private set

    /** Whether the last read of this list held the task. */
    fun contains(taskId: String): Boolean = tasks?.any { it.id == taskId } == true

    /**
     * Reads the list again in the background. Without [force], a list already read is kept.
     */
    @JvmOverloads
    fun reload(force: Boolean = false) {
        executor.execute { load(force) }
    }

    /**
     * Reads the list on the calling thread (never the main thread) unless it was read before
     * and [force] is false. Returns null when the server could not be reached.
     */
    fun load(force: Boolean): List<PaintingTaskBrief>? {
        val cached = tasks
        if (cached != null && !force) {
            return cached
        }
        val result = ArrayList<PaintingTaskBrief>()
        var page = 1
        while (true) {
            val response = try {
                RequestManager.getApi().getPaintingTaskList(key, page, PAGE_SIZE).execute()
            } catch (e: java.io.IOException) {
                return null
            }
            val body = response.body()
            if (!response.isSuccessful || body == null || body.errorCode != 0) {
                return null
            }
            val pageTasks: List<PaintingTaskBrief> = body.data?.fullList ?: emptyList()
            result.addAll(pageTasks)
            if (pageTasks.size < PAGE_SIZE) {
                break
            }
            page++
        }
        TaskBriefRepository.memoryCache.putAll(result)
        tasks = result
        return result
    }

    companion object {
        const val PAGE_SIZE = 50
        private val executor = Executors.newSingleThreadExecutor()
    }
}
