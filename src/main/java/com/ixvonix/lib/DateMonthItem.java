/*
 * The fields are final, and equals and hashCode both go by the two values, so a pair can serve as
 * a map key or a set member for as long as its values do not change.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import java.util.Objects;

/**
 * A pair of values, as Kotlin's Pair: equal when both values are equal.
 */
public final class DateMonthItem<A, B> implements Serializable {
    public final A first;
    public final B second;

    public DateMonthItem(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Generics are erased at runtime, so pairs with different type arguments still compare by
        // their values.
        if (!(other instanceof DateMonthItem)) {
            return false;
        }
        DateMonthItem<?, ?> that = (DateMonthItem<?, ?>) other;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        // A null part hashes to 0: (null, null) gives 0, and ("a", null) gives "a".hashCode() *
        // 31, so swapped values usually hash differently.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
