package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads an image from a url into an image view with Glide, while the view's context is alive.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** The listener, if any, hears whether the image loaded. */
    public static void load(ImageView view, String url, RequestListener<Drawable> listener) {
        if (view == null || !ContextUtil.isValidContext(view.getContext())) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(view);
    }
}
