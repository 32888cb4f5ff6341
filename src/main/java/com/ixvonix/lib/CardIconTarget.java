/*
 * A Glide CustomTarget that puts the loaded bitmap into the icon and then sets the icon's enabled
 * state from the value given at construction.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Puts the card event's collectable icon into a theme reward slot, enabled or not like the slot.
 */
public final class CardIconTarget extends CustomTarget<Bitmap> {
    public final AppCompatImageView icon;
    public final boolean enabled;

    public CardIconTarget(AppCompatImageView icon, boolean enabled) {
        this.icon = icon;
        this.enabled = enabled;
    }

    @Override
    public void onResourceReady(@NotNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        icon.setImageBitmap(resource);
        // The enabled state is set only when the bitmap arrives. Until then the icon keeps
        // whatever state it had.
        icon.setEnabled(enabled);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide calls this when the request is cleared. The bitmap must leave the view then,
        // because Glide may reuse it.
        icon.setImageDrawable(placeholder);
    }
}
