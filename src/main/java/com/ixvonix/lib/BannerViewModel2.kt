package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The tasks of one list of the server ([key]) for the home screens: the daily page reads the
 * daily list page by page ([pagedTasks]); a category banner reads its category at once
 * ([loadBannerData]); the promotion banner observes [promotionLiveData].
 */
class BannerViewModel2 @JvmOverloads constructor(
    application: Application,
    val key: String = DEFAULT,
) : AndroidViewModel(application) {

    companion object {
        /** The server's list of daily tasks. */
        const val DEFAULT = "daily"

        /** The list the daily tasks are recorded as opened from. */
        const val TASK_KEY = DEFAULT

        /** The value of the banner (type 5) that shows the running promotion. */
        const val promoKey = "promotion"

        private const val PAGE_SIZE = 20

        private val ioExecutor: Executor = Executors.newFixedThreadPool(2)

        /** The daily tasks read so far, for the daily page's header; empty before the first read. */
        @JvmStatic
        fun loadHeaderTasks(context: Context): List<PaintingTaskBrief> =
            TaskBriefRepository.dailyList.tasks ?: emptyList()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The promotion the promotion banner shows; the banner is drawn again when it changes. */
    @JvmField
    val promotionLiveData: kotlin.Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }

    /** The tasks of [key] as a paged list that reads further pages as it is scrolled. */
    @JvmField
    val pagedTasks: kotlin.Lazy<MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>> = lazy {
        MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>().also { loadPaged(it) }
    }

    /** Reads [pagedTasks] again from its first page (a pull to refresh). */
    fun reload() = loadPaged(pagedTasks.value)

    private val bannerData = MutableLiveData<Resource<List<PaintingTaskBrief>>>()

    private fun loadPaged(liveData: MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>) {
        liveData.value = Resource(LoadState.LOADING, null, null)
        ioExecutor.execute {
            val source = TaskListViewModel.ServerPageSource(key, PAGE_SIZE)
            val config = PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build()
            val pagedList = PagedList.Builder(source, config)
                .setFetchExecutor(ioExecutor)
                .setNotifyExecutor { mainHandler.post(it) }
                .build()
            val error = source.firstPageError
            liveData.postValue(
                if (error == null) Resource(LoadState.SUCCESS, pagedList, null)
                else Resource(LoadState.ERROR, null, error)
            )
        }
    }

    /** Reads the tasks of the category [key] in the background; the result comes in the live data. */
    fun loadBannerData(): LiveData<Resource<List<PaintingTaskBrief>>> {
        bannerData.value = Resource(LoadState.LOADING, null, null)
        ioExecutor.execute {
            val tasks = TaskBriefRepository.loader(TaskBriefRepository.categoryLists, key).load(false)
            bannerData.postValue(
                if (tasks != null) Resource(LoadState.SUCCESS, tasks, null)
                else Resource(LoadState.ERROR, null, "Could not read $key")
            )
        }
        return bannerData
    }
}
