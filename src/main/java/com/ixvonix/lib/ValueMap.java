/*
 * An Element that wraps an ArrayMap from String keys to Element values. Equality and hash code
 * depend only on that map, and equality holds only against another ValueMap.
 */
package com.ixvonix.lib;

public final class ValueMap extends Element {
    public final ArrayMap<String, Element> values = new ArrayMap<>(false);

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ValueMap)) return false;
        ValueMap m2 = (ValueMap) o;
        return m2.values.equals(values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }
}
