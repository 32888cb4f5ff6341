package com.norsalix.art.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Set;

/**
 * Follows the loading of a preview of {@link TaskListAdapter}: once it has loaded, the row's
 * position is added to the set of loaded rows, when one is given. Glide sets the picture (or the
 * error drawable) itself.
 */
public final class PreviewLoadListener implements RequestListener<Drawable> {
    private final TaskListAdapter.PreviewHolder holder;
    @Nullable
    private final Set<Integer> loadedPositions;

    public PreviewLoadListener(TaskListAdapter.PreviewHolder holder) {
        this(holder, null);
    }

    public PreviewLoadListener(TaskListAdapter.PreviewHolder holder, @Nullable Set<Integer> loadedPositions) {
        this.holder = holder;
        this.loadedPositions = loadedPositions;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (loadedPositions != null) {
            loadedPositions.add(holder.getBindingAdapterPosition());
        }
        return false;
    }
}
