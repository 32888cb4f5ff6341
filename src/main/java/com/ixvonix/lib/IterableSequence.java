/*
 * Wraps an Iterable as an sr3 sequence; each iterator call asks the wrapped Iterable for a fresh
 * iterator.
 */
package com.ixvonix.lib;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class IterableSequence implements sr3<Object> {
    public final Iterable source;

    public IterableSequence(Iterable iterable) {
        this.source = iterable;
    }

    @Override
    @NotNull
    public final Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
