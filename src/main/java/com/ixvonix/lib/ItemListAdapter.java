/*
 * Subclasses supply convert for the rows, and callers set the data with setItems and a tap handler
 * in onItemClick. Each view holder gets its click listener when it is created, and the listener
 * reads the holder's position only at tap time. The handler therefore gets the row's current
 * position, not the one it had when it was bound.
 */
package com.ixvonix.lib;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A list adapter whose rows are filled by convert. Rows use layoutResId, or, when that is 0, the
 * layout registered in layoutMap for the row's view type. A tap on a row goes to onItemClick.
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements ItemConverter<T> {
    public final int layoutResId;
    @NotNull
    public final List<T> items = new ArrayList<>();
    /**
     * Created on the first getValue, which onCreateViewHolder reaches only when layoutResId is 0;
     * a view type never registered reads as 0, SparseIntArray's default.
     */
    @NotNull
    public final Lazy<SparseIntArray> layoutMap = LazyKt.lazy(SparseIntArray::new);
    @Nullable
    public OnItemClickListener onItemClick;

    public interface OnItemClickListener {
        void onItemClick(@NotNull ItemListAdapter<?> adapter, @NotNull View view, int position);
    }

    public ItemListAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /** Replaces the rows; a null list empties the adapter. */
    public void setItems(@Nullable List<? extends T> list) {
        // The list is cleared and refilled in place, so the items field stays the same object for
        // anyone holding it.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NotNull
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        int layout = layoutResId != 0 ? layoutResId : layoutMap.getValue().get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            // NO_POSITION means the row was removed or the data changed before the next layout;
            // such taps are dropped, as are taps while no listener is set.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClick != null) {
                onItemClick.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        // getItem throws IndexOutOfBoundsException for a position outside items, so the position
        // must come from the current list.
        convert(holder, getItem(position));
    }
}
