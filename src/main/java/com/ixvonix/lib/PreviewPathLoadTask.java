package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads a task preview (saved on the device, or its URL) into an image view, once the view is laid out. Task
 * type 1 (wallpaper) is 16:9 tall, others square; the width is capped at 512 pixels. While the
 * task is still being processed the file keeps changing, so it is then read fresh, without
 * caches.
 */
public final class PreviewPathLoadTask implements Runnable {
    public final AppCompatImageView view;
    public final int taskType;
    public final String previewPath;
    public final boolean processing;
    public final int flags;

    public PreviewPathLoadTask(AppCompatImageView view, int taskType, String previewPath, boolean processing, int flags) {
        this.view = view;
        this.taskType = taskType;
        this.previewPath = previewPath;
        this.processing = processing;
        this.flags = flags;
    }

    @Override
    public void run() {
        Context context = view.getContext();
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (!ContextUtil.isValidContext(context)) {
            return;
        }
        int width = view.getWidth() > 0 ? Math.min(view.getWidth(), 512) : 512;
        int height = taskType == 1 ? (int) (width * 16f / 9f) : width;
        Glide.with(view)
                .load(previewPath)
                .skipMemoryCache(processing)
                .diskCacheStrategy(processing ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .override(width, height)
                .into(view);
    }
}
