package com.ixvonix.lib

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Executors

/**
 * The tasks ThemeDetailActivity lists: those of theme themeId, or every task when the screen
 * has no theme. Each list is loaded on first use and again on loadTasks, and is published as
 * LOADING, then SUCCESS with a paged list or ERROR.
 */
class ThemeDetailViewModel(
    @JvmField val application: Application,
    val themeId: String,
    val kind: Int
) : AndroidViewModel(application) {

    @JvmField
    val tasksLiveData: kotlin.Lazy<MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>> = lazy {
        MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>().also { load(it, true) }
    }

    private val allTasksLiveData: kotlin.Lazy<MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>> = lazy {
        MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>().also { load(it, false) }
    }

    fun allTasks(): LiveData<Resource<PagedList<PaintingTaskBrief>>> = allTasksLiveData.value

    /** Loads the theme's tasks again (themeTasks) or the list of every task. */
    fun loadTasks(themeTasks: Boolean) {
        load(if (themeTasks) tasksLiveData.value else allTasksLiveData.value, themeTasks)
    }

    private fun load(target: MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>, themeTasks: Boolean) {
        target.postValue(Resource(LoadState.LOADING, target.value?.data, null))
        val mainExecutor = ContextCompat.getMainExecutor(application)
        loader.execute {
            val tasks = if (themeTasks) TaskBriefRepository.loadThemeTasks(themeId)
                        else TaskBriefRepository.loadAllTasks()
            if (tasks == null) {
                target.postValue(Resource(LoadState.ERROR, null, "Tasks of theme $themeId failed to load"))
            } else {
                val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
                val pagedList = PagedList.Builder(ListDataSource(tasks), config)
                    .setNotifyExecutor(mainExecutor)
                    .setFetchExecutor(loader)
                    .build()
                target.postValue(Resource(LoadState.SUCCESS, pagedList, null))
            }
        }
    }

    /** Serves a loaded list page by page. */
    private class ListDataSource(private val items: List<PaintingTaskBrief>) : PositionalDataSource<PaintingTaskBrief>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PaintingTaskBrief>) {
            val start = computeInitialLoadPosition(params, items.size)
            val size = computeInitialLoadSize(params, start, items.size)
            callback.onResult(items.subList(start, start + size), start, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PaintingTaskBrief>) {
            val end = minOf(items.size, params.startPosition + params.loadSize)
            callback.onResult(items.subList(params.startPosition, end))
        }
    }

    companion object {
        private const val PAGE_SIZE = 30
        private val loader = Executors.newSingleThreadExecutor()

        /** Records that the user opened (or collected) taskId from this theme. */
        @JvmStatic
        fun touchTask(viewModel: ThemeDetailViewModel, taskId: String) {
            PaintingTaskRepository.markTaskOpened(taskId, viewModel.themeId, true, 0, false)
        }
    }
}
