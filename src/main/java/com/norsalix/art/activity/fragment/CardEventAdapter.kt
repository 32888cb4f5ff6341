/*
 * Shows card events as rows of banner, name and start date. setData replaces every row at once,
 * and onBindViewHolder fills a recycled Holder from the item at its position and hands that item
 * to onEventClickListener when the row is tapped.
 */
package com.norsalix.art.activity.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.ContextUtil
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Row of the event page's earlier card events: banner, name and start date of each; a tap goes
 * to onEventClickListener.
 */
class CardEventAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<CardEventAdapter.Holder>() {

    interface OnEventClickListener {
        fun onEventClick(item: EventItem)
    }

    /**
     * Read at tap time, not at bind time, so a listener set after the rows are bound still gets
     * their taps; while it is null, taps do nothing.
     */
    var onEventClickListener: OnEventClickListener? = null

    private val items = ArrayList<EventItem>()

    /**
     * Copies the list into items, so later changes to the caller's list only show after the next
     * setData; an empty list clears all rows.
     */
    fun setData(list: List<EventItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(parent: ViewGroup, layout: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {
        val preview: AppCompatImageView = itemView.findViewById(R.id.iv_preview)!!
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_title)!!
        val duration: AppCompatTextView = itemView.findViewById(R.id.tv_duration)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent, R.layout.item_card_event)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.name ?: ""
        holder.duration.text = item.startDate
        // The banner is loaded only while ContextUtil.isValidContext accepts the activity;
        // otherwise a recycled holder keeps the image it showed before.
        if (ContextUtil.isValidContext(activity)) {
            Glide.with(activity).load(item.banner).into(holder.preview)
        }
        holder.itemView.setOnClickListener { onEventClickListener?.onEventClick(item) }
    }
}
