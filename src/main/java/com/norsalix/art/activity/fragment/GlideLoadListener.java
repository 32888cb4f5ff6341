/*
 * Glide request listener that hides DailyTaskFragment's animationView when an image load ends,
 * whether the load failed or succeeded.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class GlideLoadListener implements RequestListener {
    public final DailyTaskFragment fragment;

    public GlideLoadListener(DailyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                      @Nullable Target target, boolean isFirstResource) {
        View animationView = this.fragment.animationView;
        if (null != animationView) {
            animationView.setVisibility(View.GONE);
        }

        // Returning false leaves Glide's normal handling in place, so the error placeholder or the
        // loaded image is still applied to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                                         boolean isFirstResource) {
        View animationView = this.fragment.animationView;
        if (null != animationView) {
            animationView.setVisibility(View.GONE);
        }

        // Same false as on failure: the image is set on the target as usual once the animation is
        // hidden.
        return false;
    }

}
