/*
 * List base whose subclasses supply the size and index removal through elementCount and removeAt.
 * The final size and remove(int) only delegate to them.
 */
package com.ixvonix.lib;

import java.util.AbstractList;

public abstract class SizedRemovableList<E> extends AbstractList<E> implements MutableListMarker {
    public abstract int elementCount();

    public abstract E removeAt(int i);

    @Override // java.util.AbstractList
    public final E remove(int i) {
        return removeAt(i);
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return elementCount();
    }
}
