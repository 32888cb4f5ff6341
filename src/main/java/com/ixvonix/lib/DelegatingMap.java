/*
 * Adapts AbstractMap to views that subclasses build: entrySet, keySet, size and values each
 * forward to an abstract create method, with the key and value views cast to the map's generic
 * types.
 */
package com.ixvonix.lib;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class DelegatingMap<K, V> extends AbstractMap<K, V> implements lz1 {
    /**
     * AbstractMap builds its lookups, such as get and containsKey, on this set.
     */
    public abstract Set createEntrySet();

    public abstract Set<Object> createKeySet();

    public abstract int createSize();

    public abstract Collection<Object> createValues();

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return createEntrySet();
    }

    @Override
    public final Set<K> keySet() {
        return (Set<K>) createKeySet();
    }

    @Override
    public final int size() {
        return createSize();
    }

    @Override
    public final Collection<V> values() {
        return (Collection<V>) createValues();
    }
}
