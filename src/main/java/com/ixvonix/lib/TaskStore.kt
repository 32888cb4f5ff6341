package com.ixvonix.lib

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import java.io.File
import java.util.concurrent.Executors

/**
 * The user's own tasks, kept on the device: each task the user has started, collected,
 * uploaded or been given, with its brief and how far it is painted. My Works shows its pages:
 * 0 the tasks in progress, 1 the finished ones, 2 the collected ones and 3 the user's uploads,
 * newest change first.
 */
class TaskStore private constructor() {

    companion object {
        const val PAGE_IN_PROGRESS = 0
        const val PAGE_FINISHED = 1
        const val PAGE_COLLECTED = 2
        const val PAGE_UPLOADED = 3

        @JvmField
        val instance = TaskStore()

        /** The stored brief of the task, null if the user has no such task. */
        @JvmStatic
        fun findBrief(taskId: String): PaintingTaskBrief? = instance.find(taskId)

        /** Keeps the task among the user's tasks (in the background) and shows it in My Works. */
        @JvmStatic
        fun storeBrief(context: Context, brief: PaintingTaskBrief) {
            instance.executor.execute {
                instance.store(brief)
                instance.refresh()
            }
        }

        /** Marks the task collected or not (in the background) and shows it in My Works. */
        @JvmStatic
        fun storeCollected(brief: PaintingTaskBrief, collected: Boolean) {
            instance.executor.execute { instance.setCollected(brief, collected) }
        }
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, "task_store.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE tasks (task_id TEXT PRIMARY KEY NOT NULL, brief TEXT NOT NULL, " +
                    "status TEXT NOT NULL, last_update INTEGER NOT NULL, collected INTEGER NOT NULL, " +
                    "uploaded INTEGER NOT NULL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private val helper: Helper by lazy { Helper(AppContextHolder.contextRef.get()!!) }
    private val gson = Gson()
    private val executor = Executors.newSingleThreadExecutor()
    private val pages = HashMap<Int, MutableLiveData<Resource<PaintingTaskBriefList>>>()

    /** True while the user's works are being synced with their account. */
    @Volatile
    var isSyncing = false

    /** The tasks of a My Works page, read in the background now and again on each refresh. */
    fun localTaskList(page: Int): LiveData<Resource<PaintingTaskBriefList>> {
        val liveData = synchronized(pages) {
            pages.getOrPut(page) { MutableLiveData() }
        }
        executor.execute { load(page, liveData) }
        return liveData
    }

    /** Reads every open page again. */
    fun refresh() {
        val open = synchronized(pages) { HashMap(pages) }
        for ((page, liveData) in open) {
            executor.execute { load(page, liveData) }
        }
    }

    /** Removes the task and its files from the device, then refreshes the pages. */
    fun deleteTask(taskId: String) {
        executor.execute {
            helper.writableDatabase.delete("tasks", "task_id = ?", arrayOf(taskId))
            val context = AppContextHolder.contextRef.get()
            if (context != null) {
                File(TaskPaths.getRootPath(context), taskId).deleteRecursively()
            }
            refresh()
        }
    }

    /** Keeps the brief, and the task's progress and marks if it was kept before. Off the main thread. */
    fun store(brief: PaintingTaskBrief) {
        val db = helper.writableDatabase
        val values = ContentValues()
        values.put("brief", gson.toJson(brief))
        val updated = db.update("tasks", values, "task_id = ?", arrayOf(brief.id))
        if (updated == 0) {
            values.put("task_id", brief.id)
            values.put("status", brief.executeStatus.name)
            values.put("last_update", System.currentTimeMillis())
            values.put("collected", if (brief.isCollect != 0) 1 else 0)
            values.put("uploaded", if (brief.isUgcOwn) 1 else 0)
            db.insert("tasks", null, values)
        }
    }

    /** Records how far the task is painted; keeps its brief first if it is new. Off the main thread. */
    fun updateStatus(brief: PaintingTaskBrief, status: ExecuteStatus) {
        store(brief)
        val values = ContentValues()
        values.put("status", status.name)
        values.put("last_update", System.currentTimeMillis())
        helper.writableDatabase.update("tasks", values, "task_id = ?", arrayOf(brief.id))
        refresh()
    }

    /** Marks the task collected or not; keeps its brief first if it is new. Off the main thread. */
    fun setCollected(brief: PaintingTaskBrief, collected: Boolean) {
        store(brief)
        val values = ContentValues()
        values.put("collected", if (collected) 1 else 0)
        values.put("last_update", System.currentTimeMillis())
        helper.writableDatabase.update("tasks", values, "task_id = ?", arrayOf(brief.id))
        refresh()
    }

    /** The task counts as not started again: its painting so far is dropped. Off the main thread. */
    fun resetTask(taskId: String) {
        val context = AppContextHolder.contextRef.get()
        if (context != null) {
            File(PaintingTask.getProgressPath(context, taskId)).delete()
            File(PaintingTask.getPreviewPath(context, taskId)).delete()
        }
        val values = ContentValues()
        values.put("status", ExecuteStatus.None.name)
        values.put("last_update", System.currentTimeMillis())
        helper.writableDatabase.update("tasks", values, "task_id = ?", arrayOf(taskId))
        refresh()
    }

    fun find(taskId: String): PaintingTaskBrief? {
        helper.readableDatabase.query(
            "tasks", arrayOf("brief", "status", "last_update", "collected"), "task_id = ?", arrayOf(taskId),
            null, null, null
        ).use { cursor ->
            return if (cursor.moveToFirst()) readBrief(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3)) else null
        }
    }

    /** Every task the user has, newest change first. */
    fun getTaskBriefs(): List<PaintingTaskBrief> = query(null, null)

    /** The progress of every task the user has. */
    fun getExecuteStates(): List<ExecuteState> = states(null, null)

    fun getStatesByStatus(status: ExecuteStatus): List<ExecuteState> = states("status = ?", arrayOf(status.name))

    /** The ids of the collected tasks. */
    fun getCollectedIds(): Set<String> = states("collected = 1", null).map { it.taskId }.toSet()

    private fun states(selection: String?, args: Array<String>?): List<ExecuteState> {
        val result = ArrayList<ExecuteState>()
        helper.readableDatabase.query(
            "tasks", arrayOf("task_id", "status", "last_update"), selection, args, null, null, "last_update DESC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(ExecuteState(cursor.getString(0), cursor.getString(1), cursor.getLong(2)))
            }
        }
        return result
    }

    private fun query(selection: String?, args: Array<String>?): List<PaintingTaskBrief> {
        val result = ArrayList<PaintingTaskBrief>()
        helper.readableDatabase.query(
            "tasks", arrayOf("brief", "status", "last_update", "collected"), selection, args, null, null, "last_update DESC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(readBrief(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3)))
            }
        }
        return result
    }

    private fun readBrief(json: String, status: String, lastUpdate: Long, collected: Int): PaintingTaskBrief {
        val brief = gson.fromJson(json, PaintingTaskBrief::class.java)
        brief.executeStatus = ExecuteStatus.valueOf(status)
        brief.lastUpdateTime = lastUpdate
        brief.setCollect(collected)
        return brief
    }

    private fun load(page: Int, liveData: MutableLiveData<Resource<PaintingTaskBriefList>>) {
        liveData.postValue(Resource(LoadState.LOADING, liveData.value?.data, null))
        try {
            val briefs = when (page) {
                PAGE_IN_PROGRESS -> query("status = ?", arrayOf(ExecuteStatus.Processing.name))
                PAGE_FINISHED -> query("status = ?", arrayOf(ExecuteStatus.Done.name))
                PAGE_COLLECTED -> query("collected = 1", null)
                PAGE_UPLOADED -> query("uploaded = 1", null)
                else -> emptyList()
            }
            liveData.postValue(Resource(LoadState.SUCCESS, PaintingTaskBriefList(briefs), null))
        } catch (e: RuntimeException) {
            liveData.postValue(Resource(LoadState.ERROR, null, e.message))
        }
    }
}
