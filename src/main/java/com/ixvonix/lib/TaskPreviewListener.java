package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Set;

/**
 * Follows the loading of a task's preview in the task list: when it has loaded, the row's
 * loading animation is hidden and the row's position is added to the set of loaded rows; a
 * failure only hides the animation.
 */
public final class TaskPreviewListener implements RequestListener<Drawable> {
    private final PaintingTaskListAdapter.TaskViewHolder holder;
    private final Set<Integer> loadedPositions;

    public TaskPreviewListener(PaintingTaskListAdapter.TaskViewHolder holder, Set<Integer> loadedPositions) {
        this.holder = holder;
        this.loadedPositions = loadedPositions;
    }

    private void hideLoading() {
        if (holder.getLoadingView() != null) {
            holder.getLoadingView().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        hideLoading();
        loadedPositions.add(holder.getBindingAdapterPosition());
        return false;
    }
}
