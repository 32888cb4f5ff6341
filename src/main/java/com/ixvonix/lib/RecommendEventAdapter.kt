/*
 * Holds the pager's events and a set of their ids, both replaced together by setData. Binding maps
 * each position onto the list by remainder, and a tap on a page hands its event to onItemClick.
 */
package com.ixvonix.lib

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Pages of the event page's recommend pager: one event each, with its banner and name. The pager
 * scrolls on without end, so positions wrap around the list.
 */
class RecommendEventAdapter(
    private val activity: FragmentActivity,
    private val onItemClick: (EventItem) -> Unit,
) : RecyclerView.Adapter<RecommendEventAdapter.Holder>() {

    val eventList = ArrayList<EventItem>()

    /** Ids of the events shown in the pager. */
    val recommendEventIds = LinkedHashSet<String>()

    /**
     * This replaces the list rather than merging into it, and the id set is rebuilt from the same
     * items, so the two stay matched.
     */
    fun setData(items: List<EventItem>) {
        eventList.clear()
        eventList.addAll(items)
        recommendEventIds.clear()
        items.forEach { recommendEventIds.add(it.id) }
        notifyDataSetChanged()
    }

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_event, parent, false)
    ) {
        val preview: AppCompatImageView = itemView.findViewById(R.id.iv_preview)!!
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    /**
     * With more than two events the count is Int.MAX_VALUE, so the pager has no end. With zero,
     * one or two events it is the real size, and nothing wraps.
     */
    override fun getItemCount(): Int = if (eventList.size > 2) Int.MAX_VALUE else eventList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With 3 events, position 7 gives 7 % 3 = 1, the second event. An empty list reports zero
        // items, so this line never divides by zero.
        val item = eventList[position % eventList.size]
        holder.title.text = item.name ?: ""
        if (ContextUtil.isValidContext(activity)) {
            Glide.with(activity).load(item.banner).into(holder.preview)
        }
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
