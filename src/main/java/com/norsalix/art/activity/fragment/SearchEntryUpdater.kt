package com.norsalix.art.activity.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.SearchActivity
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Shows the library's search entry while search is offered; a tap on it, or on the hot word
 * beside it, opens the search screen.
 */
class SearchEntryUpdater(
    val button: ImageView?,
    val fragment: PaintingTaskListContainerFragment,
    val root: View,
    val activity: FragmentActivity,
) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        val visible = enabled == true
        button?.visibility = if (visible) View.VISIBLE else View.GONE
        fragment.hotWordText = root.findViewById<TextView?>(R.id.tv_hot_word)
        val open = View.OnClickListener {
            PaintingTaskListContainerFragment.startActivityFrom(fragment, Intent(activity, SearchActivity::class.java))
        }
        button?.setOnClickListener(if (visible) open else null)
        fragment.hotWordText?.setOnClickListener(if (visible) open else null)
    }
}
