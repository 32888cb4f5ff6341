/*
 * Abstract content holder with four nested abstract variants: raw bytes, no content, a
 * ContentBody, or a nullable typed value. The base supplies defaults that subclasses may override:
 * a null length, the shared ContentSettingsDefaults.DEFAULT settings, and no callback.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ContentSource {

    public static abstract class ByteContent extends ContentSource {
        @NotNull
        public abstract byte[] getBytes();
    }

    public static abstract class EmptyContent extends ContentSource {
    }

    public static abstract class ObjectContent extends ContentSource {
        @NotNull
        public abstract ContentBody getBody();
    }

    public static abstract class TypedContent extends ContentSource {
        @Nullable
        public abstract Object getValue();
    }

    @Nullable
    public Long getContentLength() {
        return null;
    }

    @NotNull
    public ContentSettings getDefaultSettings() {
        return ContentSettingsDefaults.DEFAULT;
    }

    @Nullable
    public ContentCallback getCallback() {
        return null;
    }
}
