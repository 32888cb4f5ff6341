/*
 * Shows FirebaseConfig items through ListAdapter. Each list the caller submits is diffed against
 * the shown one with DIFF, so only the rows that changed are redrawn. Rows are matched by key, and
 * a row is rebound when its config no longer equals the old one. Each bind sets the three texts
 * and the colour, and attaches a new click listener.
 */
package com.ixvonix.lib;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.common.firebase.remoteconfig.validation.model.FirebaseConfig;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Config rows with the key, the value in force and the local default; a value that differs from
 * its default is shown in red. Tapping a row hands its config to onItemClick.
 */
public final class FirebaseConfigAdapter extends ListAdapter<FirebaseConfig, FirebaseConfigAdapter.ViewHolder> {
    @NotNull
    public final Function1<? super FirebaseConfig, Unit> onItemClick;

    /**
     * Because rows are matched by key, a config whose value changed keeps its row and is only
     * rebound, not removed and inserted.
     */
    private static final DiffUtil.ItemCallback<FirebaseConfig> DIFF = new DiffUtil.ItemCallback<FirebaseConfig>() {
        @Override
        public boolean areItemsTheSame(@NotNull FirebaseConfig oldItem, @NotNull FirebaseConfig newItem) {
            return oldItem.getKey().equals(newItem.getKey());
        }

        @Override
        public boolean areContentsTheSame(@NotNull FirebaseConfig oldItem, @NotNull FirebaseConfig newItem) {
            // Uses FirebaseConfig.equals, so any difference that equals counts causes a rebind.
            return oldItem.equals(newItem);
        }
    };

    public FirebaseConfigAdapter(@NotNull Function1<? super FirebaseConfig, Unit> onItemClick) {
        super(DIFF);
        this.onItemClick = onItemClick;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView key;
        public final TextView finalValue;
        public final TextView localValue;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.tv_key);
            finalValue = itemView.findViewById(R.id.tv_final_value);
            localValue = itemView.findViewById(R.id.tv_local_value);
        }
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_firebase_config, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        FirebaseConfig config = getItem(position);
        holder.key.setText(config.getKey());
        holder.finalValue.setText(config.getFinalConfig());
        holder.localValue.setText(config.getLocalConfig());
        // The two values are compared as exact strings. For example, final "5" against local "3"
        // is red, and "1" against "1" is dark grey. Final "1.0" against local "1" also counts as
        // changed.
        boolean changed = !config.getFinalConfig().equals(config.getLocalConfig());
        holder.finalValue.setTextColor(changed ? Color.RED : Color.DKGRAY);
        // The listener is set again on every bind and captures this position's config, so a
        // recycled row never reports the item it showed before.
        holder.itemView.setOnClickListener(v -> onItemClick.invoke(config));
    }
}
