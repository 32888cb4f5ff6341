package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.Theme
import com.norsalix.art.request.RequestManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The task lists read from the app's server, by kind and key, and every task brief seen in them.
 * Screens find a task's brief here by id, and reload the lists holding a task once it changed.
 */
object TaskBriefRepository {

    /** The list of every task of the library. */
    const val ALL_TASKS_KEY = "all"

    /** Every brief read so far, by task id. */
    @JvmField
    val memoryCache = BriefCache()

    @JvmField
    val categoryLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val themeLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val tagLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val collectionLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val moduleLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val eventLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val bundleLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val rankLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val packLists = LinkedHashMap<String, TaskListLoader>()

    @JvmField
    val albumLists = LinkedHashMap<String, TaskListLoader>()

    val libraryListDelegate = lazy { TaskListLoader("library") }
    val libraryList: TaskListLoader by libraryListDelegate

    val dailyListDelegate = lazy { TaskListLoader("daily") }
    val dailyList: TaskListLoader by dailyListDelegate

    val featuredListDelegate = lazy { TaskListLoader("featured") }
    val featuredList: TaskListLoader by featuredListDelegate

    val newListDelegate = lazy { TaskListLoader("new") }
    val newList: TaskListLoader by newListDelegate

    val popularListDelegate = lazy { TaskListLoader("popular") }
    val popularList: TaskListLoader by popularListDelegate

    val wallpaperListDelegate = lazy { TaskListLoader("wallpaper") }
    val wallpaperList: TaskListLoader by wallpaperListDelegate

    val jigsawListDelegate = lazy { TaskListLoader("jigsaw") }
    val jigsawList: TaskListLoader by jigsawListDelegate

    val mysteryListDelegate = lazy { TaskListLoader("mystery") }
    val mysteryList: TaskListLoader by mysteryListDelegate

    /** The results of the last search. */
    val searchList = SearchTaskList()

    /** The user's works in progress (My Works page 0) and finished (page 1), kept by TaskStore. */
    val myWorksList = LocalTaskList()
    val finishedList = LocalTaskList()

    @JvmStatic
    fun findBrief(taskId: String): PaintingTaskBrief? = memoryCache.getBrief(taskId)

    /** The tasks of a theme, read on the calling thread; null when they could not be read. */
    @JvmStatic
    fun loadThemeTasks(themeId: String): List<PaintingTaskBrief>? = loader(themeLists, themeId).load(false)

    /** The theme, read from the server on the calling thread; null when it could not be read. */
    @JvmStatic
    fun loadTheme(themeId: String): Theme? {
        val response = try {
            RequestManager.getApi().getTheme(themeId).execute()
        } catch (e: java.io.IOException) {
            return null
        }
        val body = response.body()
        if (!response.isSuccessful || body == null || body.errorCode != 0) {
            return null
        }
        return body.data
    }

    /** Every task of the library, read on the calling thread; null when it could not be read. */
    @JvmStatic
    fun loadAllTasks(): List<PaintingTaskBrief>? = loader(categoryLists, ALL_TASKS_KEY).load(false)

    /**
     * The tasks of a module, read on the calling thread; [force] reads them again even if they
     * were read before. The module type does not change the list the server keeps under the
     * module's key.
     */
    @JvmStatic
    fun loadModuleTasks(moduleId: String, moduleType: Int, force: Boolean): List<PaintingTaskBrief>? =
        loader(moduleLists, moduleId).load(force)

    /** The list of [key] in [lists], made on first use. */
    @JvmStatic
    fun loader(lists: LinkedHashMap<String, TaskListLoader>, key: String): TaskListLoader =
        synchronized(lists) { lists.getOrPut(key) { TaskListLoader(key) } }

    class BriefCache {
        private val briefs = ConcurrentHashMap<String, PaintingTaskBrief>()

        fun getBrief(taskId: String): PaintingTaskBrief? = briefs[taskId]

        fun putAll(list: List<PaintingTaskBrief>) {
            for (brief in list) {
                briefs[brief.id] = brief
            }
        }
    }

    /** The results of a search, read from the server's list under "search:" and the keyword. */
    class SearchTaskList {
        @Volatile
        private var loader: TaskListLoader? = null

        fun contains(taskId: String): Boolean = loader?.contains(taskId) == true

        /** Searches [keyword] again in the background; an empty keyword repeats the last search. */
        fun reload(keyword: String, force: Boolean) {
            val current = loader
            val next = if (keyword.isEmpty() && current != null) current else TaskListLoader("search:$keyword")
            loader = next
            next.reload(force)
        }
    }

    /** A list of the user's own works; TaskStore keeps it and reads it again on refresh. */
    class LocalTaskList {
        fun refresh() {
            TaskStore.instance.refresh()
        }
    }
}
