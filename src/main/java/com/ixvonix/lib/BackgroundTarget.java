package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that sets the loaded drawable as the view's background.
 */
public final class BackgroundTarget extends CustomViewTarget<View, Drawable> {
    public BackgroundTarget(@NonNull View view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        getView().setBackground(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load keeps the current background.
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // Glide may recycle the resource once the request is released, so drop it.
        getView().setBackground(placeholder);
    }
}
