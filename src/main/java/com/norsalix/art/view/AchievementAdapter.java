package com.norsalix.art.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.MultiActionClickListener;
import com.norsalix.art.model.Achievement;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The achievements screen's list: a first row with the number of achievements collected, then one
 * row per achievement. Tapping a row collects it when it is ready, else shows its progress
 * (through {@link MultiActionClickListener} kind 9).
 */
public final class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** Told to collect an achievement that is ready, or to show the progress of one that is not. */
    public interface Listener {
        void onCollect(Achievement achievement);

        void onShowProgress(Achievement achievement);
    }

    private final List<Achievement> achievements = new ArrayList<>();
    public Listener listener;
    /** The count shown in the first row. */
    public int count;
    /** Whether the user has premium, which unlocks the premium rows. */
    public boolean isPremium;

    public void setAchievements(List<Achievement> list) {
        achievements.clear();
        achievements.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_HEADER ? R.layout.item_achievement_header : R.layout.item_achievement;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            ((TextView) view.findViewById(R.id.tv_count)).setText(view.getContext().getString(R.string.achievement_count, count));
            return;
        }
        Achievement achievement = achievements.get(position - 1);
        int text = isPremium ? R.string.achievement_progress_premium : R.string.achievement_progress;
        ((TextView) view.findViewById(R.id.tv_progress)).setText(view.getContext().getString(text, achievement.getCollectedLevel(), achievement.getAchieveLevel()));
        view.setOnClickListener(new MultiActionClickListener(9, achievement, this));
    }

    @Override
    public int getItemCount() {
        return achievements.size() + 1;
    }
}
