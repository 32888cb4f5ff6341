package com.ixvonix.lib

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The list of the task finished screen: the header with the finished painting and its actions
 * first, then (with recommendations on) a title and the recommended tasks. The wallpaper page
 * (pageType 1) keeps its painting views in the activity layout, so its header is only the
 * wallpaper list title.
 */
class TaskFinishedRecommendAdapter(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val eventName: String?,
    private val pageType: Int,
    private val recommendEnabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface HeaderListener {
        /** The title under the header was tapped: the list should show the recommendations. */
        fun onGuideClick()

        /** The header views exist and can be looked up. */
        fun onHeaderReady()
    }

    var headerListener: HeaderListener? = null
    var continueRewardListener: TaskFinishedWithRecommendListActivity.RecommendTaskController? = null

    /** The recommended tasks, in list order. */
    val briefs = ArrayList<PaintingTaskBrief>()

    private var headerView: View? = null
    private var headerReady = false

    fun setBriefs(list: List<PaintingTaskBrief>?) {
        briefs.clear()
        if (list != null) briefs.addAll(list)
        notifyDataSetChanged()
    }

    fun findHeaderView(id: Int): View? = headerView?.findViewById(id)

    fun findHeaderViewByName(name: String): View? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return if (id == 0) null else findHeaderView(id)
    }

    /** The header and the title take a whole row; tasks share rows. */
    fun isFullSpanItem(position: Int): Boolean = getItemViewType(position) != TYPE_TASK

    /** The first task's position: after the header and, outside the wallpaper page, the title. */
    private val taskStart = if (pageType == 1) 1 else 2

    override fun getItemCount(): Int =
        if (recommendEnabled && briefs.isNotEmpty()) taskStart + briefs.size else 1

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEADER
        position < taskStart -> TYPE_TITLE
        else -> TYPE_TASK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            TYPE_HEADER -> inflater.inflate(
                if (pageType == 1) R.layout.item_task_finished_title else R.layout.item_task_finished_header,
                parent, false
            )
            TYPE_TITLE -> inflater.inflate(R.layout.item_task_finished_title, parent, false)
            else -> inflater.inflate(R.layout.item_task_finished_recommend, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                headerView = holder.itemView
                if (pageType == 1) bindTitle(holder.itemView)
                if (!headerReady) {
                    headerReady = true
                    // Posted, so the activity looks its views up after this bind has finished.
                    holder.itemView.post { headerListener?.onHeaderReady() }
                }
            }
            TYPE_TITLE -> bindTitle(holder.itemView)
            else -> {
                val index = position - taskStart
                val brief = briefs[index]
                val preview = holder.itemView.findViewById<ImageView>(R.id.iv_preview)
                if (preview != null) {
                    Glide.with(activity).load(brief.getPreview(false, false)).into(preview)
                }
                holder.itemView.setOnClickListener { activity.openRecommendTask(index, brief, "recommend") }
            }
        }
    }

    private fun bindTitle(view: View) {
        val title = view.findViewById<TextView>(R.id.tv_title)
        title?.text = if (eventName != null) {
            activity.getString(R.string.task_finished_more_event, eventName)
        } else {
            activity.getString(R.string.task_finished_more)
        }
        view.setOnClickListener { headerListener?.onGuideClick() }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_TITLE = 1
        const val TYPE_TASK = 2
    }
}
