/*
 * Shows a list of Achievement objects as badge images in a RecyclerView. setItems replaces the
 * whole list and redraws every row. Each bind loads that row's badge image with Glide into its
 * iv_badge view and sets a new click handler that carries the row's achievement, so a reused row
 * does not keep the previous badge's handler.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.Achievement;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of achievement badges on the My Works screen. A tap on a badge goes to listener.
 */
public final class AchievementBadgeAdapter extends RecyclerView.Adapter<AchievementBadgeAdapter.BadgeViewHolder> {
    @NotNull
    public final Context context;
    /**
     * Null until the owning screen sets it.
     */
    @Nullable
    public OnAchievementClickListener listener;
    /**
     * setItems copies the caller's elements into this list, so later changes to the caller's list
     * appear only after setItems is called again.
     */
    @NotNull
    public final List<Achievement> items = new ArrayList<>();

    public AchievementBadgeAdapter(@NotNull Context context) {
        this.context = context;
    }

    /**
     * The list is cleared first, so passing an empty list empties the row. notifyDataSetChanged is
     * used because the whole content is replaced at once.
     */
    public final void setItems(@NotNull List<Achievement> achievements) {
        items.clear();
        items.addAll(achievements);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NotNull
    @Override
    public final BadgeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the layout's own size parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_achievement_badge, parent, false);
        return new BadgeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NotNull BadgeViewHolder holder, int position) {
        Achievement achievement = items.get(position);
        // Because Glide is bound to the image view, a recycled row drops its earlier image request
        // before loading the new badge.
        Glide.with(holder.badgeImage).load(achievement.getBadgeImage()).into(holder.badgeImage);
        holder.itemView.setOnClickListener(new ClickHandler2(11, this, achievement));
    }

    public static final class BadgeViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final AppCompatImageView badgeImage;

        public BadgeViewHolder(@NotNull View itemView) {
            super(itemView);
            this.badgeImage = itemView.findViewById(R.id.iv_badge);
        }
    }

    public interface OnAchievementClickListener {
        void onAchievementClick(@NotNull Achievement achievement);
    }
}
