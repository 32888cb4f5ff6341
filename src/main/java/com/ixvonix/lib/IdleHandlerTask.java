package com.ixvonix.lib;

import android.os.MessageQueue;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

import java.util.List;

/**
 * Loads the banners' pictures into the image cache once the main thread is idle, so that the
 * banner pager shows them without waiting. Runs once.
 */
public final class IdleHandlerTask implements MessageQueue.IdleHandler {
    private final List<?> items;
    private final PaintingTaskListContainerFragment fragment;

    public IdleHandlerTask(List<?> items, PaintingTaskListContainerFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        if (fragment.getContext() == null) {
            return false;
        }
        for (Object item : items) {
            if (item instanceof BannerItem) {
                String url = ((BannerItem) item).getInfo().imageUrl;
                if (url != null && !url.isEmpty()) {
                    Glide.with(fragment).load(url).preload();
                }
            }
        }
        return false;
    }
}
