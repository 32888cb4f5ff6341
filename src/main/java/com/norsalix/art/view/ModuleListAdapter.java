/*
 * Holds a single row whose view is a plain TextView built in code. The count field is read only
 * when the row is bound, so a changed count shows only after the row is bound again.
 */
package com.norsalix.art.view;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The selection page's list. Its first row shows the count handed to it (count); a null count
 * shows nothing.
 */
public final class ModuleListAdapter extends RecyclerView.Adapter<ModuleListAdapter.Holder> {

    @Nullable
    public Integer count;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // String.valueOf gives the boxed Integer's decimal text, so 7 shows as "7".
        holder.countView.setText(count != null ? String.valueOf(count) : "");
    }

    @Override
    public int getItemCount() {
        // There is one row even when count is null; that row then shows an empty string.
        return 1;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView countView;

        /**
         * The holder keeps the TextView itself, so countView and itemView are the same view.
         */
        public Holder(@NonNull TextView itemView) {
            super(itemView);
            countView = itemView;
        }
    }
}
