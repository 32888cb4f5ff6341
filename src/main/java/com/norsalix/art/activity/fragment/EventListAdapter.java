/*
 * Binds a list of events to rows that show each event's name and banner image and report taps.
 * setData replaces the whole list and rebinds every row. Each bind attaches a fresh click handler
 * that carries that row's item, so a recycled row never reports the event it showed before.
 */
package com.norsalix.art.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ViewClickDispatcher;
import com.norsalix.art.model.EventItem;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of events, each with its banner and name; tapping one tells the listener
 * (ViewClickDispatcher kind 6).
 */
public final class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.Holder> {

    /** Told which event was tapped. */
    public interface OnEventClickListener {
        void onEventClick(EventItem item);
    }

    private final List<EventItem> items = new ArrayList<>();
    public OnEventClickListener eventClickListener;

    /**
     * The adapter keeps its own copy, so later changes to the passed list do not appear until
     * setData runs again. A null list throws at addAll.
     */
    public void setData(List<EventItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EventItem item = items.get(position);
        holder.name.setText(item.getName());
        // Glide bound to the image view cancels the earlier load when a row is recycled, so an old
        // banner does not land in a reused row.
        Glide.with(holder.banner).load(item.getBanner()).into(holder.banner);
        holder.itemView.setOnClickListener(new ViewClickDispatcher(6, this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView banner;
        final TextView name;

        Holder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.iv_banner);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
