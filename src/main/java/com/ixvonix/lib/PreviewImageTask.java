package com.ixvonix.lib;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.GlideLoadListener;

/**
 * Kind 6: loads today's picture into the daily header; the loading animation is hidden by
 * GlideLoadListener when the load ends either way.
 */
public final class PreviewImageTask implements Runnable {
    public final int kind;
    public final DailyTaskFragment fragment;
    public final Activity activity;
    public final String uri;

    public PreviewImageTask(int kind, DailyTaskFragment fragment, Activity activity, String uri) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        if (fragment.previewImage == null || !ContextUtil.isAlive(activity)) {
            return;
        }
        Glide.with(activity).load(uri).listener(new GlideLoadListener(fragment)).into(fragment.previewImage);
    }
}
