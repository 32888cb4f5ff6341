/*
 * Bridges a Glide bitmap load to two callbacks held in final fields: onResourceReady turns the
 * bitmap into the rendered poster, onLoadFailed forwards to onFailed, and onLoadCleared does
 * nothing. The layout must contain an iv_poster image view, or findViewById returns null and the
 * first call on it throws.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.UnaryFunction;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Renders the badge event poster off-screen: the loaded picture is put into the poster layout,
 * the layout is drawn at the picture's size, and the resulting bitmap goes to onReady. A failed
 * load calls onFailed.
 */
public final class PosterTarget extends CustomTarget<Bitmap> {
    public final View layout;
    public final UnaryFunction onReady;
    public final Provider onFailed;

    public PosterTarget(View layout, UnaryFunction onReady, Provider onFailed) {
        this.layout = layout;
        this.onReady = onReady;
        this.onFailed = onFailed;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ImageView picture = layout.findViewById(R.id.iv_poster);
        picture.setImageBitmap(resource);
        int width = resource.getWidth();
        int height = resource.getHeight();
        // The layout is measured and laid out by hand, so it can be drawn without being attached
        // to a window; EXACTLY specs force the picture's size, so a 1080×1350 picture gives a
        // 1080×1350 poster whatever the layout's own params say.
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, width, height);
        // Drawing has to follow measure and layout, because the views are drawn at the bounds
        // those two steps just set.
        Bitmap poster = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(poster));
        onReady.invoke(poster);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        onFailed.invoke();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
