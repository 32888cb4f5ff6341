/*
 * A Glide request listener that hides a given loading view when an image request ends. Whether the
 * image loaded or failed, it sets the view to GONE. It always returns false, so Glide still
 * delivers the image or the error drawable to the target.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the loading view of a picture once the picture has loaded or failed to.
 */
public final class LoadingViewListener implements RequestListener<Drawable> {
    private final View loadingView;

    public LoadingViewListener(View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        // Returning false leaves the failure to Glide, which then shows any error drawable the
        // request set.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        // Returning false lets Glide put the drawable into the target as usual.
        return false;
    }
}
