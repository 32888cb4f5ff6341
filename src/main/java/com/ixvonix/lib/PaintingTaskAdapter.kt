package com.ixvonix.lib

import android.content.Context
import androidx.annotation.StringRes
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The list of one My Works page: the user's own works, followed by recommended pictures once
 * they have loaded. "Open list" buttons of the page go to [onOpenListClick].
 */
class PaintingTaskAdapter(context: Context) :
    PaintingTaskListAdapter(context, columns = if (ContextUtils.isTablet(context)) 4 else 2) {

    fun interface OpenListListener {
        fun onOpenList()
    }

    var onOpenListClick: OpenListListener? = null

    /** The title and the line under it that the page shows while it has no works (0: none). */
    @StringRes
    var emptyTitleRes: Int = 0

    @StringRes
    var emptySubtitleRes: Int = 0

    /** Whether long-press selection (previews, collecting) is on for this page. */
    var selectionEnabled: Boolean = false

    /** Pictures recommended under the user's works. */
    var recommendList: List<PaintingTaskBrief> = emptyList()

    private var works: List<PaintingTaskBrief> = emptyList()

    override fun submitTasks(originList: List<PaintingTaskBrief>) {
        works = originList
        super.submitTasks(originList + recommendList)
    }

    /** Shows the current [recommendList] under the works. */
    fun notifyRecommendChanged() {
        super.submitTasks(works + recommendList)
    }

    /** Whether the list ends with a footer row. */
    fun isFooterShown(): Boolean = hasFooter
}
