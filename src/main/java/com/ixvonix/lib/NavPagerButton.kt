package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

/**
 * The drop-down beside the library's tabs: a tap lists every page of the pager by title, and
 * picking one goes to it.
 */
class NavPagerButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var pager: ViewPager? = null

    init {
        setOnClickListener { showPages() }
    }

    fun setPager(pager: ViewPager) {
        this.pager = pager
    }

    private fun showPages() {
        val pager = pager ?: return
        val adapter = pager.adapter ?: return
        val menu = PopupMenu(context, this)
        for (i in 0 until adapter.count) {
            menu.menu.add(0, i, i, adapter.getPageTitle(i) ?: "")
        }
        menu.setOnMenuItemClickListener { item ->
            pager.setCurrentItem(item.itemId, true)
            true
        }
        menu.show()
    }
}
