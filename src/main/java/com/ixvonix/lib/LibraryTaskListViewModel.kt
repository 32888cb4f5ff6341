package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.tasklist.LibraryTaskData

/**
 * The library's tabs, and whether the badge quests have something new for the badge quest
 * entry ("prefBadgeQuestHasNews").
 */
class LibraryTaskListViewModel : ViewModel() {
    fun taskList(): LiveData<Resource<List<LibraryTaskData>>> = LibraryTaskListRepository.loader.data

    val badgeQuestState: LiveData<Boolean> = MutableLiveData(
        AppContextHolder.contextRef?.get()?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            ?.getBoolean("prefBadgeQuestHasNews", false) ?: false
    )
}
