package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TaskSignConfigInfo
import com.norsalix.art.model.TaskStatusEnum
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The task list dialog's model: the daily sign-in (its days in [signConfigList], shown through
 * [signListData]; the days signed kept in "misc_prefs") and the daily tasks of the remote config
 * ([taskListData]), whose progress is the number of paintings finished today. Made with a key
 * ([TaskViewModelFactory]), it also reads the server's task list of that key ([loadTasks]).
 */
class TaskViewModel(application: Application, private val key: String?) : AndroidViewModel(application) {

    constructor(application: Application) : this(application, null)

    /** The days signed in a row and the last day signed (yyyyMMdd, see ContextUtil.todayDate). */
    class SignRecord(val signedCount: Int, val lastSignDate: Int)

    val signConfigList: LiveData<List<ItemSignInfo>?> = MutableLiveData()

    /** The sign-in days as the dialog lists them: the same data as [signConfigList]. */
    val signListData: LiveData<List<ItemSignInfo>?> = signConfigList

    /** Background of each sign-in day, by day index; the seventh day has the large one. */
    val signBgResIds: Map<Int, Int> = (1..7).associateWith { if (it == 7) R.drawable.bg_sign_day_7 else R.drawable.bg_sign_day }

    /** False when the remote config holds no daily tasks: the dialog closes. */
    val dialogEnabled: LiveData<Boolean> = MutableLiveData()

    val taskListData: LiveData<List<ItemTaskInfo>> = MutableLiveData()

    private val tasks = MutableLiveData<Resource<PaintingTaskBriefList>>()

    private val prefs = application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    /**
     * The sign-in record; once every day of the sign-in is signed, a later day starts it again.
     */
    fun signRecord(): SignRecord {
        val count = prefs.getInt(PREF_SIGNED_COUNT, 0)
        val last = prefs.getInt(PREF_LAST_SIGN_DATE, 0)
        // The dialog reads the record before it puts the days in signConfigList: the config counts them then.
        val days = signConfigList.value?.size ?: try {
            val config = FirebaseRemoteConfigManager.getInstance()
            Gson().fromJson(config.getString("checkin_reward", config.defaults["checkin_reward"] as String), TaskSignConfigInfo::class.java)?.signInfoList?.size ?: 0
        } catch (e: JsonSyntaxException) {
            0
        }
        if (days in 1..count && last < ContextUtil.todayDate()) {
            prefs.edit().putInt(PREF_SIGNED_COUNT, 0).apply()
            return SignRecord(0, last)
        }
        return SignRecord(count, last)
    }

    /** Signs [item]'s day: the day counts as signed today and its hints or ad tickets are given. */
    fun sign(item: ItemSignInfo) {
        val record = signRecord()
        if (item.dayIndex != record.signedCount + 1 || record.lastSignDate >= ContextUtil.todayDate()) {
            return
        }
        prefs.edit().putInt(PREF_SIGNED_COUNT, item.dayIndex).putInt(PREF_LAST_SIGN_DATE, ContextUtil.todayDate()).apply()
        item.status = SignStatusEnum.SIGN_STATUS_SIGNED.value
        grant(item.hintCount, item.adCount)
    }

    /** Gives a finished task's reward once; the task counts as received for the rest of the day. */
    fun receiveReward(item: ItemTaskInfo) {
        val received = receivedTaskIds()
        if (!received.add(item.taskId.toString())) {
            return
        }
        prefs.edit().putString(PREF_RECEIVED_DATE, today()).putStringSet(PREF_RECEIVED_IDS, received).apply()
        grant(item.rewards?.hint ?: 0, item.rewards?.adcard ?: 0)
    }

    /** Reads the daily tasks again, with today's progress and what was received; the days are shown again. */
    fun loadData() {
        val config = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()
        val list = config?.tasks ?: emptyList()
        val finishedToday = if (today() == prefs.getString("prefKeepPaintingTodayDate", null)) {
            prefs.getInt("prefDailyQuestCount", 0)
        } else {
            0
        }
        val received = receivedTaskIds()
        for (task in list) {
            task.progress = finishedToday
            task.status = when {
                received.contains(task.taskId.toString()) -> TaskStatusEnum.TASK_STATUS_RECEIVED.value
                finishedToday >= task.targetCount -> TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.value
                else -> TaskStatusEnum.TASK_STATUS_DEFAULT.value
            }
        }
        (dialogEnabled as MutableLiveData<Boolean>).value = list.isNotEmpty()
        (taskListData as MutableLiveData<List<ItemTaskInfo>>).value = list
        (signConfigList as MutableLiveData<List<ItemSignInfo>?>).value = signConfigList.value
    }

    /** The server's task list under this model's key: LOADING, then SUCCESS or ERROR. */
    fun loadTasks(): LiveData<Resource<PaintingTaskBriefList>> {
        val listKey = key ?: return tasks
        tasks.value = Resource(LoadState.LOADING, tasks.value?.data, null)
        executor.execute {
            val list = TaskBriefRepository.loader(TaskBriefRepository.categoryLists, listKey).load(false)
            tasks.postValue(
                if (list != null) Resource(LoadState.SUCCESS, PaintingTaskBriefList(list), null)
                else Resource(LoadState.ERROR, null, "$listKey could not be read")
            )
        }
        return tasks
    }

    private fun grant(hints: Int, adTickets: Int) {
        val context = getApplication<Application>()
        if (hints > 0) {
            WalletPrefs.set(context, WalletPrefs.HINTS, WalletPrefs.get(context, WalletPrefs.HINTS) + hints)
        }
        if (adTickets > 0) {
            WalletPrefs.set(context, WalletPrefs.AD_TICKETS, WalletPrefs.get(context, WalletPrefs.AD_TICKETS) + adTickets)
        }
    }

    /** The tasks whose reward was received today. */
    private fun receivedTaskIds(): HashSet<String> =
        if (prefs.getString(PREF_RECEIVED_DATE, null) == today()) HashSet(prefs.getStringSet(PREF_RECEIVED_IDS, emptySet())!!)
        else HashSet()

    /** Today in the form the finish screen keeps its daily count under ("yy_MM_dd"). */
    private fun today(): String = SimpleDateFormat("yy_MM_dd", Locale.getDefault()).format(Date())

    private companion object {
        const val PREF_SIGNED_COUNT = "prefTaskListSignedCount"
        const val PREF_LAST_SIGN_DATE = "prefTaskListLastSignDate"
        const val PREF_RECEIVED_DATE = "prefTaskListReceivedDate"
        const val PREF_RECEIVED_IDS = "prefTaskListReceivedIds"
        val executor = Executors.newSingleThreadExecutor()
    }
}
