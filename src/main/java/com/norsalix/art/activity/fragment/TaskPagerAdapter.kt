package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norsalix.art.tasklist.LibraryTaskData

/**
 * The library's pages: one PaintingTaskListFragment per task list of taskDataList, titled with
 * the list's name. Pages are kept in pageCache until the lists change. A scroll on any page is
 * passed on as onPageInteraction; onHighlightChanged is told when a page highlights an item.
 */
class TaskPagerAdapter(
    val activity: FragmentActivity,
    val container: PaintingTaskListContainerFragment,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    @JvmField
    var taskDataList: List<LibraryTaskData>? = null

    @JvmField
    val pageCache = LinkedHashMap<Int, PaintingTaskListFragment>()

    var onHighlightChanged: ((Boolean) -> Unit)? = null
    var onPageInteraction: (() -> Unit)? = null

    override fun getCount(): Int = taskDataList?.size ?: 0

    override fun getItem(position: Int): Fragment = pageCache.getOrPut(position) {
        PaintingTaskListFragment.newInstance(position, taskDataList!![position].key).also { page ->
            page.taskListListener = LocalTaskListFragment.ScrollListener { onPageInteraction?.invoke() }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? = taskDataList?.getOrNull(position)?.name
}
