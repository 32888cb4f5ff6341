/*
 * Shows remote config entries as a list. The caller fills keys and values, and each row takes its
 * key by position from keys and looks that key up in values, so the row order comes only from
 * keys. The adapter does not watch either collection, so after changing them the caller has to
 * notify it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Remote config values, one row per key in the order of keys.
 */
public final class FirebaseAdapter extends RecyclerView.Adapter<FirebaseAdapter.ViewHolder> {
    @NotNull
    public final Context context;
    @NotNull
    public final HashMap<String, Object> values = new HashMap<>();
    /**
     * The order of this list is the order of the rows, and it is the only source of the item
     * count.
     */
    @NotNull
    public final List<String> keys = new ArrayList<>();

    public FirebaseAdapter(@NotNull Context context) {
        this.context = context;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView key;
        public final TextView value;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.tv_key);
            value = itemView.findViewById(R.id.tv_value);
        }
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_firebase_value, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        String key = keys.get(position);
        holder.key.setText(key);
        // A key with no entry in values, or with a null value, shows the text "null" instead of
        // failing.
        holder.value.setText(String.valueOf(values.get(key)));
    }

    @Override
    public int getItemCount() {
        // A value in values whose key is not in keys is never shown.
        return keys.size();
    }
}
