/*
 * Exposes one server task list as LiveData of a Resource wrapping a paged list. Construction calls
 * load, which publishes LOADING and then, on the shared pool, builds the paged list over a
 * ServerPageSource. Building it reads page 1 before returning, so the first page's error is known
 * at once and decides between SUCCESS and ERROR. Later pages are read through loadAfter on the
 * same pool, and their results reach observers on the main thread.
 */
package com.ixvonix.lib

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The tasks of one list of the server ([key]), read page by page ([pageSize] tasks a page) as the
 * screen scrolls. [from] names the screen that shows them.
 */
class TaskListViewModel(
    application: Application,
    val key: String,
    val from: String?,
    private val pageSize: Int,
) : AndroidViewModel(application) {

    companion object {
        /** The key of the list of categories. */
        const val CATEGORY_KEY = "category"

        /**
         * Shared by every instance: both the initial build and later page reads run on these two
         * threads.
         */
        private val ioExecutor: Executor = Executors.newFixedThreadPool(2)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val taskList = MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>()

    init {
        // Runs while the model is created, and load sets the value directly, so the model must be
        // created on the main thread.
        load()
    }

    /** The tasks, as a paged list that reads further pages when it is scrolled. */
    fun getTaskList(): LiveData<Resource<PagedList<PaintingTaskBrief>>> = taskList

    private fun load() {
        taskList.value = Resource(LoadState.LOADING, null, null)
        ioExecutor.execute {
            val source = ServerPageSource(key, pageSize)
            val config = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(false)
                .build()
            // Building runs loadInitial on this pool thread before it returns; the notify executor
            // moves the list's change callbacks onto the main thread.
            val pagedList = PagedList.Builder(source, config)
                .setFetchExecutor(ioExecutor)
                .setNotifyExecutor { mainHandler.post(it) }
                .build()
            // On error the empty paged list is dropped, and observers get only the message.
            val error = source.firstPageError
            taskList.postValue(
                if (error == null) Resource(LoadState.SUCCESS, pagedList, null)
                else Resource(LoadState.ERROR, null, error)
            )
        }
    }

    /** Reads the list's pages from the server, page 1 first. */
    class ServerPageSource(private val key: String, private val pageSize: Int) :
        PageKeyedDataSource<Int, PaintingTaskBrief>() {

        /** Why the first page could not be read, null if it was. */
        @Volatile
        var firstPageError: String? = null

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PaintingTaskBrief>) {
            try {
                val tasks = readPage(1)
                // A full page is taken to mean more may follow: with pageSize 20, 20 tasks give
                // next key 2, while 13 give null and end paging.
                callback.onResult(tasks, null, if (tasks.size < pageSize) null else 2)
            } catch (e: IOException) {
                firstPageError = e.message ?: "load failed"
                callback.onResult(emptyList(), null, null)
            }
        }

        /**
         * Never called, because page 1 reports no previous key.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {}

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
            try {
                val tasks = readPage(params.key)
                callback.onResult(tasks, if (tasks.size < pageSize) null else params.key + 1)
            } catch (e: IOException) {
                // A later page that fails ends paging with no next key; nothing in this class
                // retries it.
                callback.onResult(emptyList(), null)
            }
        }

        private fun readPage(page: Int): List<PaintingTaskBrief> {
            val response = RequestManager.getApi().getPaintingTaskList(key, page, pageSize).execute()
            val body = response.body()
            if (!response.isSuccessful || body == null || body.errorCode != 0) {
                // An HTTP failure, a missing body or a nonzero errorCode all become an
                // IOException, so the callers handle them like a network error thrown by execute.
                throw IOException("page $page of $key: ${response.code()} ${body?.errorMsg}")
            }
            return body.data?.displayList ?: emptyList()
        }
    }
}
