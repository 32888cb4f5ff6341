/*
 * w54 that passes each stored bitmap to its ix4 delegate together with the extra value
 * b.a(bitmap), returns null from every lookup a(key) and ignores trimMemory.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class lu0 implements w54 {

    @NotNull
    public final ix4 a;

    public lu0(@NotNull ix4 delegate) {
        a = delegate;
    }

    @Override
    public final void b(@NotNull MemoryCache.Key key, @NotNull Bitmap bitmap, @NotNull Map<String, ? extends Object> map) {
        a.b(key, bitmap, map, b.a(bitmap));
    }

    @Override
    @Nullable
    public final MemoryCache.a a(@NotNull MemoryCache.Key key) {
        return null;
    }

    @Override
    public final void trimMemory(int i) {
        //do nothing
    }
}
