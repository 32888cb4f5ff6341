package com.ixvonix.lib

import android.content.Context
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit

/**
 * How many days the user stayed away before this visit, for the welcome-back banner. The last
 * visit is kept in "prefLastVisitTime" and updated on each [refresh].
 */
class AchievementViewModel(application: Application) : AndroidViewModel(application) {
    private val days = MutableLiveData<Int>()

    val returnDayData: LiveData<Int>? = days

    init {
        refresh()
    }

    fun refresh() {
        val prefs = getApplication<Application>().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val last = prefs.getLong(PREF_LAST_VISIT, now)
        if (days.value == null) {
            days.value = TimeUnit.MILLISECONDS.toDays(now - last).toInt()
        }
        prefs.edit().putLong(PREF_LAST_VISIT, now).apply()
    }

    private companion object {
        const val PREF_LAST_VISIT = "prefLastVisitTime"
    }
}
