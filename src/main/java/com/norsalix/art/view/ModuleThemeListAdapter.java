/*
 * setItems copies the given list into items and redraws every row. Each bind loads the row's image
 * with Glide, sets the title, decides the lock from isSubscribed and the diamond price, and sends
 * taps to listener. isSubscribed and listener are plain fields. isSubscribed is read at bind time,
 * and listener when a tap happens, so a change to isSubscribed shows only on rows bound after it.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The items of one module in ModuleThemeActivity: a picture and a title each. Module type 8 (app
 * promotions) shows the banner image, every other type the item's preview. Items with a diamond
 * price carry a lock until the user subscribes.
 */
public final class ModuleThemeListAdapter extends RecyclerView.Adapter<ModuleThemeListAdapter.ItemHolder> {
    public final Context context;
    public final int moduleType;
    @NotNull
    public final List<PaintingTaskBrief> items = new ArrayList<>();
    @Nullable
    public ItemListener listener;
    public boolean isSubscribed;

    public ModuleThemeListAdapter(@NotNull Context context, int moduleType) {
        this.context = context;
        this.moduleType = moduleType;
    }

    public final void setItems(@NotNull List<PaintingTaskBrief> list) {
        // Clearing and refilling keeps the same items instance and only copies the caller's
        // elements into it. notifyDataSetChanged then rebinds every row.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NotNull
    public ItemHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_module_theme, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ItemHolder holder, int position) {
        PaintingTaskBrief item = items.get(position);
        String image = moduleType == 8 ? item.getBannerImg() : item.getPreview(false, false);
        Glide.with(context).load(image).into(holder.ivPreview);
        holder.tvTitle.setText(item.getTitle());
        // The lock needs both conditions: not subscribed and a price above 0. A price of 0 is
        // never locked, and a subscribed user sees no lock at any price.
        holder.ivLock.setVisibility(!isSubscribed && item.getDiamondPrice() > 0 ? View.VISIBLE : View.GONE);
        // The lambda captures this row's item. listener is read when the tap happens, so a
        // listener set after binding still gets taps, and with none set the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView ivPreview;
        public final AppCompatTextView tvTitle;
        public final AppCompatImageView ivLock;

        public ItemHolder(@NotNull View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            ivPreview = itemView.findViewById(R.id.iv_preview);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivLock = itemView.findViewById(R.id.iv_lock);
        }
    }

    /**
     * What the module screen does with a tapped item, and how it asks for notification
     * permission.
     */
    public interface ItemListener {
        void onItemClick(@NotNull PaintingTaskBrief item);

        void showNotificationPrompt();
    }
}
