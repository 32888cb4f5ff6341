/*
 * Binds EventItems to rows inflated from item_event_list, each showing its banner through Glide
 * and its name. The list and the click listener are public fields. Whoever replaces eventItemList
 * must notify the adapter. The listener is read at tap time, so while it is null, taps do nothing.
 */
package com.norsalix.art.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.EventItem;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of the event list page, each with its banner and name; tapping one tells the
 * listener.
 */
public final class CardEventListAdapter extends RecyclerView.Adapter<CardEventListAdapter.Holder> {
    private final FragmentActivity activity;
    /** The events shown; set it, then notify the change. */
    public List<EventItem> eventItemList = new ArrayList<>();
    public EventListAdapter.OnEventClickListener onEventClickListener;

    public CardEventListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout parameters, but attachToRoot is false because the
        // RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_event_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EventItem item = eventItemList.get(position);
        holder.name.setText(item.getName());
        Glide.with(activity).load(item.getBanner()).into(holder.banner);
        // Set on every bind because holders are recycled; it captures this binding's item, so a
        // tap reports the event the row shows now.
        holder.itemView.setOnClickListener(v -> {
            if (onEventClickListener != null) {
                onEventClickListener.onEventClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return eventItemList.size();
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
