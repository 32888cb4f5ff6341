/*
 * Keeps two lists. allItems holds everything passed to setItems, and shownItems is the filtered
 * view that binding and the item count read. setItems reapplies the last query, so a refreshed
 * list keeps the current filter. The expanded state lives on each FirebaseConfigItem itself, so it
 * survives refiltering and rebinding. A toggle only flips that flag and reports the position; the
 * adapter does not redraw the row itself.
 */
package com.ixvonix.lib

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.firebase.remoteconfig.validation.customview.ClickableHorizontalScrollView
import com.common.firebase.remoteconfig.validation.model.FirebaseConfigItem
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Config rows: the key, and while the row is expanded its activated and default values. A tap
 * on a row folds or unfolds it and tells [onToggle] its position. [filter] keeps the rows whose
 * key contains the query, ignoring case; an empty query shows every row.
 */
class AdmConfigAdapter(private val onToggle: (Int) -> Unit) :
    RecyclerView.Adapter<AdmConfigAdapter.ViewHolder>() {

    private var allItems: List<FirebaseConfigItem> = emptyList()
    private var shownItems: List<FirebaseConfigItem> = emptyList()
    /**
     * The last query given to filter, empty at first, so setItems shows every row until a query
     * arrives.
     */
    private var query = ""

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val key: TextView = view.findViewById<TextView>(R.id.tv_key)!!
        val values: View = view.findViewById<View>(R.id.ll_values)!!
        val activatedValue: TextView = view.findViewById<TextView>(R.id.tv_activated_value)!!
        val defaultValue: TextView = view.findViewById<TextView>(R.id.tv_default_value)!!
        val valueScroll: ClickableHorizontalScrollView = view.findViewById<ClickableHorizontalScrollView>(R.id.hsv_values)!!
    }

    fun setItems(items: List<FirebaseConfigItem>) {
        allItems = items
        filter(query)
    }

    /**
     * Returns how many rows match.
     */
    fun filter(query: String): Int {
        this.query = query
        // Given keys "ad_limit" and "AD_show", the query "ad" keeps both. An empty query skips
        // filtering and reuses allItems as it is.
        shownItems = if (query.isEmpty()) allItems else allItems.filter { it.key.contains(query, ignoreCase = true) }
        // Redraws everything, since filtering can add or drop rows at any position.
        notifyDataSetChanged()
        return shownItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_adm_config, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shownItems[position]
        holder.key.text = item.key
        holder.activatedValue.text = item.activatedValue
        holder.defaultValue.text = item.defaultValue
        holder.values.visibility = if (item.expand) View.VISIBLE else View.GONE
        // Reads the holder's position at tap time, not the bound position, so a recycled or moved
        // holder flips the right item. NO_POSITION means the row is on its way out, and the tap is
        // ignored.
        val toggle = {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val toggled = shownItems[pos]
                toggled.expand = !toggled.expand
                onToggle(pos)
            }
        }
        holder.itemView.setOnClickListener { toggle() }
        // Taps on the horizontally scrolling values toggle the row too, through the scroll view's
        // own single-tap listener.
        holder.valueScroll.onSingleTapListener = OnSingleTapListener { toggle() }
    }

    override fun getItemCount(): Int = shownItems.size
}
