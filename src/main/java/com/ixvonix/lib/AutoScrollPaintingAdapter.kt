/*
 * Binds a paged list of painting briefs to rows that each show one preview image, loaded by Glide
 * into the row's image view. PagedListAdapter diffs each new list against the old one with DIFF.
 * After a list has been swapped in, onCurrentListChanged calls the listener only if that list
 * holds at least one item. The listener must be set before lists are submitted, or it misses them.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Paintings shown in the promotion stores' auto-scrolling strip, each as its preview. The
 * listener hears when a non-empty list has arrived, so scrolling can start.
 */
class AutoScrollPaintingAdapter(private val activity: Activity) :
    PagedListAdapter<PaintingTaskBrief, AutoScrollPaintingAdapter.Holder>(DIFF) {

    interface Listener {
        fun onListLoaded()
    }

    var listener: Listener? = null

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_auto_scroll_painting, parent, false)
    ) {
        val preview: AppCompatImageView = itemView.findViewById(R.id.iv_preview)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A paged list can return null for an item it has not loaded yet; such a row is left
        // unbound and keeps whatever image it last showed.
        val brief = getItem(position) ?: return
        // Skips the load when ContextUtil.isValidContext rejects the activity, because Glide.with
        // refuses a destroyed activity.
        if (ContextUtil.isValidContext(activity)) {
            Glide.with(activity).load(brief.getPreview(false, false)).into(holder.preview)
        }
    }

    override fun onCurrentListChanged(previousList: PagedList<PaintingTaskBrief>?, currentList: PagedList<PaintingTaskBrief>?) {
        if (!currentList.isNullOrEmpty()) {
            listener?.onListLoaded()
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
            // Rows are matched by task id. A matched row is rebound only when its preview address
            // differs, since the preview is all the row shows.
            override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief) =
                oldItem.getPreview(false, false) == newItem.getPreview(false, false)
        }
    }
}
