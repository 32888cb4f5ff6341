package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.TaskBriefRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds the task [key] (in the lists read so far, else in the library's full list) and opens it
 * from the library the way a tapped banner task opens.
 */
class PrepareTaskJob(
    val key: String,
    val activity: FragmentActivity,
    val fragment: PaintingTaskListContainerFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val brief = TaskBriefRepository.findBrief(key)
            ?: TaskBriefRepository.loadAllTasks()?.firstOrNull { it.id == key }
            ?: return
        withContext(Dispatchers.Main) {
            if (fragment.isAdded && !activity.isFinishing) {
                fragment.bannerListener.onTaskClick(brief)
            }
        }
    }
}
