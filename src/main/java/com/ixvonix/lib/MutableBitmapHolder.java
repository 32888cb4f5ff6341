package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/**
 * A value that lambdas and tasks share and set (a bitmap being loaded, a view being found),
 * like Kotlin's Ref.ObjectRef.
 */
public final class MutableBitmapHolder<T> {

    @Nullable
    public T value;
}
