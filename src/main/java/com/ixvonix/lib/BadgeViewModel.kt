package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.model.Achievement
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The user's badges and achievements, worked out from the tasks of one My Works page
 * ([pageNumber]; 1 is the finished works): a daily task (one with a date) gives a badge.
 */
class BadgeViewModel @JvmOverloads constructor(
    application: Application,
    val pageNumber: Int = FINISHED_PAGE,
) : AndroidViewModel(application) {

    companion object {
        /** The My Works page of the finished works. */
        const val FINISHED_PAGE = 1

        /** The finished-work counts at which an achievement goes up one level. */
        private val LEVEL_COUNTS = intArrayOf(1, 5, 10, 30, 50, 100)

        private fun achievement(type: String, count: Int, badgeImage: Int): Achievement =
            Achievement(type, LEVEL_COUNTS.size, LEVEL_COUNTS.count { count >= it }, badgeImage)
    }

    /** The tasks of the page, as TaskStore keeps them. */
    fun getTaskList(): LiveData<Resource<PaintingTaskBriefList>> = TaskStore.instance.localTaskList(pageNumber)

    /** The achievements: finished pictures, and finished daily pictures. */
    @JvmField
    val badges: kotlin.Lazy<LiveData<List<Achievement>>> = lazy {
        getTaskList().map { resource ->
            val tasks = resource?.data?.fullList ?: emptyList()
            val daily = tasks.count { it.date != "" }
            listOf(
                achievement("finished", tasks.size, R.drawable.img_achievement_finished),
                achievement("daily", daily, R.drawable.img_achievement_daily),
            )
        }
    }

    /** The tasks the user has unlocked. */
    fun getData(): LiveData<List<UnlockTaskInfo>> = AppDatabase.getInstance().unlockTaskInfoDao().getAll()
}
