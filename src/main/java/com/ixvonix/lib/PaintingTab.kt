/*
 * Enumerates the main screen's pages, pairing each with its tab title and the fragment that fills
 * it. Moving a constant shifts its ordinal, which changes both its tab position and the page that
 * a stored ordinal opens.
 */
package com.ixvonix.lib

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.norsalix.art.activity.fragment.DailyTaskFragment
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The pages of the main screen, in tab order. An intent names a page by its ordinal
 * ("key_move_to_page").
 */
enum class PaintingTab(@StringRes val title: Int) {
    TAB_INFO_LIBRARY(R.string.tab_main_library),
    TAB_INFO_DISCOVER(R.string.tab_main_discover),
    TAB_INFO_DAILY(R.string.tab_main_daily),
    TAB_INFO_EVENT(R.string.tab_main_event),
    TAB_INFO_MY_WORKS(R.string.tab_main_my_works);

    /**
     * Builds a new fragment on each call. The when covers every constant, so a new page will not
     * compile without its own branch.
     */
    fun createFragment(): Fragment = when (this) {
        TAB_INFO_LIBRARY -> PaintingTaskListContainerFragment()
        TAB_INFO_DISCOVER -> DiscoverFragment()
        TAB_INFO_DAILY -> DailyTaskFragment()
        TAB_INFO_EVENT -> EventFragment()
        TAB_INFO_MY_WORKS -> MyWorksFragment()
    }
}
