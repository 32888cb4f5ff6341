/*
 * A Glide target that puts a loaded bitmap into ThemeDetailActivity's header image, and puts the
 * placeholder back when the load is cleared.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Puts a loaded theme banner into ThemeDetailActivity's header.
 */
public final class BannerTarget extends CustomTarget<Bitmap> {
    /**
     * ivBanner must already be set when Glide calls back.
     */
    public final ThemeDetailActivity activity;

    public BannerTarget(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NotNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        activity.ivBanner.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // After clearing, Glide may reuse the bitmap, so the view must stop showing it.
        activity.ivBanner.setImageDrawable(placeholder);
    }
}
