package com.norsalix.art.activity.fragment

import com.google.android.material.tabs.TabLayout

/**
 * The library's category tabs: a selected tab shows its page and is restyled as selected; a
 * tab tapped again scrolls its page back to the top.
 */
class LibraryTabSelectedListener(val fragment: PaintingTaskListContainerFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        PaintingTaskListContainerFragment.selectedTabIndex = position
        if (fragment.pager.currentItem != position) {
            fragment.scrollToTab(position, true)
        }
        fragment.updateTabStyle(false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.scrollToTop()
    }
}
