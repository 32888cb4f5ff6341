/*
 * Keeps its own copy of the groups plus the id of the activated group, and redraws every row
 * whenever either changes. Each row shows its 1-based position as the number on a swatch of the
 * group's delegate colour. The swatch is scaled to 1.2 when its id matches activatedGroup. Taps
 * and long presses hand the group id, not the position, to the listener.
 */
package com.ixvonix.lib;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.SectionGroup;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour groups of the painting screen: one numbered swatch per group, the activated one
 * raised. A tap selects a group, a long press asks to fill it.
 */
public final class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupHolder> {
    public final OnGroupClickListener listener;
    public final List<SectionGroup> groups = new ArrayList<>();
    /**
     * Holds a group id, not a position; getActivatedPosition turns it into a position.
     */
    public int activatedGroup = -1;

    public GroupListAdapter(OnGroupClickListener listener) {
        this.listener = listener;
    }

    /**
     * The items are copied in, so later changes to the caller's list do not reach the adapter; a
     * null list leaves it empty.
     */
    public final void setGroups(List<SectionGroup> list, int activated) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        activatedGroup = activated;
        notifyDataSetChanged();
    }

    public final void setActivatedGroup(int groupId) {
        activatedGroup = groupId;
        notifyDataSetChanged();
    }

    /**
     * Position of the activated group, or -1 when none is listed.
     */
    public final int getActivatedPosition() {
        // A linear search that returns the first match. With ids [4, 7, 9] and activatedGroup 7,
        // it returns 1.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId() == activatedGroup) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_painting_group, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        SectionGroup group = groups.get(position);
        int groupId = group.getId();
        int color = group.getDelegateColor();
        // The number is the row position plus one, not the group id.
        holder.tvGroup.setText(String.valueOf(position + 1));
        holder.tvGroup.setBackgroundColor(color);
        // Dark swatches get a white number, light ones a black number.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        // These are the standard luma weights. Pure red (255, 0, 0) gives 76.2, below 128, so
        // white text. Pure green gives 149.7, so black text.
        holder.tvGroup.setTextColor(luminance < 128 ? Color.WHITE : Color.BLACK);
        boolean activated = groupId == activatedGroup;
        // Both scales are set on every bind, so a recycled holder does not keep 1.2 from a row it
        // showed before.
        holder.tvGroup.setScaleX(activated ? 1.2f : 1f);
        holder.tvGroup.setScaleY(activated ? 1.2f : 1f);
        // groupId is captured at bind time, so the listener refers to the group the holder now
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onGroupSelected(groupId));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onGroupLongPressed(groupId);
            // Consuming the long press keeps a click from following it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static final class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView tvGroup;

        public GroupHolder(View itemView) {
            super(itemView);
            tvGroup = itemView.findViewById(R.id.tv_group);
        }
    }

    public interface OnGroupClickListener {
        /**
         * Receives the group id.
         */
        void onGroupSelected(int sectionId);

        void onGroupLongPressed(int sectionId);
    }
}
