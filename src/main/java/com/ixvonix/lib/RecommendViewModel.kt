package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Executors

/**
 * Pictures recommended after a task, read from the server's list "recommend:" + task id. [from]
 * tells where they are shown (for their events); [force] reads a list again even if it was read
 * before.
 */
class RecommendViewModel(
    application: Application,
    val key: String,
    val from: String,
    val force: Boolean,
) : AndroidViewModel(application) {

    private val lists = HashMap<String, MutableLiveData<Resource<List<PaintingTaskBrief>>>>()

    fun getRecommendList(taskId: String): LiveData<Resource<List<PaintingTaskBrief>>> {
        lists[taskId]?.let { return it }
        val data = MutableLiveData<Resource<List<PaintingTaskBrief>>>()
        lists[taskId] = data
        data.value = Resource(LoadState.LOADING, null, null)
        executor.execute {
            val list = TaskBriefRepository.loader(TaskBriefRepository.categoryLists, "recommend:$key$taskId").load(force)
            data.postValue(
                if (list != null) Resource(LoadState.SUCCESS, list, null)
                else Resource(LoadState.ERROR, null, "Recommendations of $taskId failed to load")
            )
        }
        return data
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
