package com.ixvonix.lib

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import java.util.concurrent.Executors

// The view models and observers of the task finished screen.

private val finishLoader = Executors.newSingleThreadExecutor()

/**
 * The finished task of the screen: its brief, the tasks the user has unlocked, and the unlocks the
 * screen records.
 */
class TaskDetailViewModel(application: Application, val taskId: String) : AndroidViewModel(application) {

    val taskInfo: LiveData<PaintingTaskBrief?> = MutableLiveData(TaskBriefRepository.findBrief(taskId))

    val unlockList: LiveData<List<UnlockTaskInfo>> = AppDatabase.getInstance().unlockTaskInfoDao().getAll()

    /** The application, for work that outlives the screen. */
    val appContext: Application
        get() = getApplication()

    /** Unlocks taskId, opened from the list named from. */
    fun recordUnlock(id: String, from: String) {
        Logger2.log("TaskDetailViewModel", "unlock $id from $from")
        val info = UnlockTaskInfo(id)
        info.unlockTime = System.currentTimeMillis()
        finishLoader.execute { AppDatabase.getInstance().unlockTaskInfoDao().insert(info) }
    }

    /**
     * Reads the stored brief of task [id] again, off the main thread; the screen's own task gets
     * it as its new taskInfo.
     */
    fun updateTask(id: String) {
        finishLoader.execute {
            val brief = TaskBriefRepository.findBrief(id)
            if (id == taskId && brief != null) {
                (taskInfo as MutableLiveData<PaintingTaskBrief?>).postValue(brief)
            }
        }
    }

    /** Whether the finished task is a greeting card (task type 1). */
    fun isGreetingTask(activity: TaskFinishedWithRecommendListActivity): Boolean =
        (taskInfo.value ?: activity.taskBrief)?.taskType == 1
}

class TaskDetailViewModelFactory(private val application: Application, private val taskId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskDetailViewModel(application, taskId) as T
}

/**
 * Keeps the brief of the finished task on the screen.
 */
class TaskInfoObserver(
    private val kind: Int,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
) : Observer<PaintingTaskBrief?> {
    override fun onChanged(value: PaintingTaskBrief?) {
        val brief = value ?: return
        activity.taskBrief = brief
        activity.isAnimationTask = brief.isAnimTask
        if (activity.moduleKey == null) {
            activity.moduleKey = brief.moduleKey
        }
    }
}

/**
 * Keeps the screen's list of unlocked tasks, which open without an unlock ad.
 */
class UnlockListObserver(
    private val unlockList: LiveData<List<UnlockTaskInfo>>,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
    private val rewardViewModel: ViewModel,
) : Observer<List<UnlockTaskInfo>?> {
    override fun onChanged(value: List<UnlockTaskInfo>?) {
        activity.unlockedTasks = ArrayList(value ?: emptyList())
    }
}

/**
 * Shows the recommended tasks that the server has not disabled, and takes the first two as the
 * "next" previews.
 */
private fun showRecommendList(activity: TaskFinishedWithRecommendListActivity, recommended: List<PaintingTaskBrief>) {
    val list = recommended.filter { it.isEnable }
    activity.recommendAdapter?.setBriefs(list)
    activity.isRecommendLoaded = true
    activity.nextTaskBriefs = ArrayList(list.take(2))
}

/**
 * Kind 0: the recommended tasks arrived. Kind 1: the subscription state; subscribers get no
 * watermark.
 */
class FinishPageObserver(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            showRecommendList(activity, (value as? Resource<List<PaintingTaskBrief>>)?.data ?: return)
        } else if (value == true) {
            activity.ivWatermark?.visibility = View.GONE
        }
    }
}

/**
 * Kind 0: the recommended tasks for the bottom panel. Kind 1: the diamond count.
 */
class FinishDataObserver(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            showRecommendList(activity, (value as? Resource<List<PaintingTaskBrief>>)?.data ?: return)
        } else {
            activity.tvDiamondCount?.text = (value as? Int ?: 0).toString()
        }
    }
}

/**
 * A completed purchase (for example removing the watermark) takes the watermark off the painting.
 */
class BillingStateObserver(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Observer<BillingResult?> {
    override fun onChanged(value: BillingResult?) {
        if (value != null && value.responseCode == 0) {
            activity.ivWatermark?.visibility = View.GONE
        }
    }
}

/**
 * The ids of the tasks whose resources are being prepared; such tasks do not open yet.
 */
class TaskStateViewModel : ViewModel() {
    fun getState(): LiveData<Set<String>> = processing

    companion object {
        /** Posted by the code that prepares task resources. */
        @JvmField
        val processing = MutableLiveData<Set<String>>(emptySet())
    }
}

/**
 * Kind 2 keeps the screen's set of tasks in processing.
 */
class StateObserver(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Observer<Set<String>?> {
    override fun onChanged(value: Set<String>?) {
        activity.processingTaskIds.clear()
        if (value != null) activity.processingTaskIds.addAll(value)
    }
}

/**
 * Loads the finished task with its sections, off the main thread.
 */
class TaskFinishSource(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
) : SingleOnSubscribe<PaintingTask> {
    override fun subscribe(emitter: SingleEmitter<PaintingTask>) {
        val task = PaintingTask.load(activity.applicationContext, taskId)
        if (task == null) {
            emitter.onError(IllegalStateException("task $taskId not found"))
        } else {
            emitter.onSuccess(task)
        }
    }
}

/**
 * With the task loaded, the save and share buttons work, the replay gets its renderer and sections,
 * the picture is shown and replayed, and the daily quest is checked (in coin-bonus style it needs
 * the task, which may arrive after the finish record).
 */
class TaskFinishObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
) : SingleObserver<PaintingTask> {
    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onSuccess(task: PaintingTask) {
        if (activity.isFinishing) return
        activity.paintingTask = task
        activity.ivDownload?.isEnabled = true
        activity.tvDownload?.isEnabled = true
        activity.ivShare?.isEnabled = true
        activity.tvShare?.isEnabled = true
        activity.sectionIndices = ArrayList(task.executedSectionList)
        val renderer = PreviewGenerator(task, 512, activity.taskBrief?.isBlind == true)
        renderer.prepare(activity)
        activity.frameRenderer = renderer
        activity.setPreviewImage(taskId) { activity.startPaintingAnimation(task) }
        activity.checkDailyQuest(task)
    }

    override fun onError(e: Throwable) {
        Logger2.warn("TaskFinishedWithRecommendListActivity", "task $taskId failed to load: $e")
    }
}
