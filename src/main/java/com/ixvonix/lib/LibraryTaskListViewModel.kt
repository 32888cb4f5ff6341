package com.ixvonix.lib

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
        AppContextHolder.contextRef?.get()?.getSharedPreferences("misc_prefs", 0)
            ?.getBoolean("prefBadgeQuestHasNews", false) ?: false
    )
}
