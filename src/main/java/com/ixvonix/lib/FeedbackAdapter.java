/*
 * Shows each FeedbackOption in items as a check box row, with selectedItems holding the chosen
 * options apart from the recycled views. Binding reads the check state from that set, and a click
 * flips the option's membership, rebinds the row and reports the new count to the listener, which
 * enables submit while the count is above zero.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The feedback reasons as check boxes. Tapping a row selects or deselects its reason and tells
 * the listener how many are selected.
 */
public final class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {
    @NotNull
    public final Context context;
    @NotNull
    public List<FeedbackOption> items = new ArrayList<>();
    /**
     * Options are matched by identity, since FeedbackOption does not override equals, so two
     * separate objects with the same title count as two reasons.
     */
    @NotNull
    public final Set<FeedbackOption> selectedItems = new LinkedHashSet<>();
    @Nullable
    public FeedbackItemListener listener;

    public FeedbackAdapter(@NotNull Context context) {
        this.context = context;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final AppCompatCheckBox checkBox;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.cb_feedback);
        }
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        FeedbackOption option = items.get(position);
        holder.checkBox.setText(option.titleRes);
        // Set on every bind so a recycled check box never keeps the state of the row it showed
        // before.
        holder.checkBox.setChecked(selectedItems.contains(option));
        holder.itemView.setOnClickListener(v -> {
            // A false result means the option was not selected, so it is added: with nothing
            // selected, a tap makes the size 1 and the listener enables submit.
            if (!selectedItems.remove(option)) {
                selectedItems.add(option);
            }
            // Uses the holder's current position rather than the one captured at bind time.
            notifyItemChanged(holder.getBindingAdapterPosition());
            if (listener != null) {
                listener.onSelectionChanged(selectedItems.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
