package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.TaskFinishRecord
import java.util.concurrent.Executors

/**
 * Today's finish record of the screen's task, read off the main thread from the records the
 * finished screen keeps ("prefTodayDoneTask"); null when the task has none today.
 */
class TaskRecordViewModel(application: Application, private val taskId: String) : AndroidViewModel(application) {

    private val recordData: LiveData<TaskFinishRecord?> by lazy {
        MutableLiveData<TaskFinishRecord?>().also { target ->
            executor.execute {
                val records: List<TaskFinishRecord>? = try {
                    Gson().fromJson(PrefsUtil.getString("prefTodayDoneTask"), object : TypeToken<List<TaskFinishRecord>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                val today = ContextUtils.today()
                target.postValue(records?.lastOrNull {
                    it.taskId == taskId && ContextUtils.formatDate(it.finishDate, 2) == today
                })
            }
        }
    }

    fun getRecord(): LiveData<TaskFinishRecord?> = recordData

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}

class TaskRecordViewModelFactory(private val application: Application, private val taskId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskRecordViewModel(application, taskId) as T
}

/**
 * Once the finish of the task is on record, the rewards that finishing it may bring are checked:
 * the event rewards, then the daily quest.
 */
class TaskRecordObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    context: Context,
    private val taskId: String,
    from: String?,
) : Observer<TaskFinishRecord?> {
    override fun onChanged(value: TaskFinishRecord?) {
        if (value == null || value.taskId != taskId || activity.isFinishing) return
        activity.checkEventRewards()
        activity.checkDailyQuest(activity.paintingTask)
    }
}
