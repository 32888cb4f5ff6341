/*
 * Shows one text row for each group of a module event. Callers fill groupList and claimedRewardSet
 * directly and then notify the adapter. Each bound row combines the group's picture count with a
 * state that is chosen from the claimed set and the group's finished flag.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.Group;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The groups of a module event, one row each: how many pictures it has, whether it is finished
 * and whether its reward was claimed.
 */
public final class EventGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Group> groupList = new ArrayList<>();
    /**
     * Holds row positions starting at 0, not group ids, so reordering groupList changes which
     * group shows as claimed.
     */
    public final Set<Integer> claimedRewardSet = new HashSet<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatTextView view = new AppCompatTextView(parent.getContext());
        // Converts 12 dp to pixels, truncating the result; at a density of 2.75 this gives 33 px.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Group group = groupList.get(position);
        // A group with no coloring list counts as zero pictures instead of failing.
        int count = group.getColoringList() == null ? 0 : group.getColoringList().size();
        // Claimed takes priority over finished, so a finished group whose position is in the set
        // shows the claimed text.
        int state = claimedRewardSet.contains(position) ? R.string.event_group_claimed
                : group.isFinished() ? R.string.event_group_finished : R.string.event_group_open;
        AppCompatTextView text = (AppCompatTextView) holder.itemView;
        // The shown number is position + 1, so the first group reads as 1.
        text.setText(text.getContext().getString(R.string.event_group_row, position + 1, count, text.getContext().getString(state)));
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }
}
