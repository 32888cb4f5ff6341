package com.ixvonix.lib

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.BaseEventInfo
import com.norsalix.art.model.CardEventInfo
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The running events whose rewards a finished painting can earn: the card (collect) events and
 * the badge events read so far. load() publishes them again.
 */
class EventRewardLoader {
    val events: LiveData<List<BaseEventInfo>> = MutableLiveData()

    fun load() {
        val running = ArrayList<BaseEventInfo>()
        synchronized(CardEventInfo.cardInfoMap) { CardEventInfo.cardInfoMap.values.filterTo(running) { it.isInInterval() } }
        synchronized(BadgeEventInfo.badgeInfoMap) { BadgeEventInfo.badgeInfoMap.values.filterTo(running) { it.isInInterval() } }
        (events as MutableLiveData<List<BaseEventInfo>>).value = running
    }
}

class EventRewardViewModel(application: Application) : AndroidViewModel(application) {
    fun getRewardTasks(): LiveData<List<BaseEventInfo>> = RepositoryProvider.eventRewardLoader.events
}

class EventRewardViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EventRewardViewModel(application) as T
}

/**
 * Gives the finished painting's event rewards once: a badge event counts it as done when it is
 * one of the event's pictures, and each card event still collecting gets one prop. When the
 * screen may show it (canShowUnlockDialog), the user is told about the props.
 */
class EventRewardObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
    private val canShowUnlockDialog: Boolean,
) : Observer<List<BaseEventInfo>?> {
    private var given = false

    /** The list an earlier check published: this check waits for the one its own load publishes. */
    private val earlier = RepositoryProvider.eventRewardLoader.events.value

    override fun onChanged(value: List<BaseEventInfo>?) {
        if (given || value == null || value === earlier) return
        given = true
        var props = 0
        for (event in value) {
            if (event is BadgeEventInfo && event.resList.any { it.id == taskId } && !event.taskIsDone(taskId)) {
                event.recordTaskDone(taskId)
            } else if (event is CardEventInfo && event.isEnableCollecting()) {
                event.addItem(1)
                props++
            }
        }
        if (props > 0 && canShowUnlockDialog && !activity.isFinishing) {
            ToastHelper.makeText(activity, activity.getString(R.string.event_reward_props_got, props), Toast.LENGTH_SHORT).show()
        }
    }
}
