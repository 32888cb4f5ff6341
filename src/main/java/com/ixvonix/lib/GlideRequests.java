package com.ixvonix.lib;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * The app's default options for Glide requests that load remote event art.
 */
public final class GlideRequests {
    private GlideRequests() {
    }

    public static RequestBuilder withDefaults(RequestBuilder builder) {
        return (RequestBuilder) builder.format(DecodeFormat.DEFAULT);
    }
}
