/*
 * Reports whether a string has been seen before by this checker. It keeps the first two distinct
 * values in fields and creates a HashSet only when a third distinct value arrives.
 */
package com.ixvonix.lib;

import java.util.HashSet;

public final class DuplicateChecker {
    public String firstValue;

    public final Object lock;
    public String secondValue;
    public HashSet<String> valuesHashSet;

    public DuplicateChecker(Object lock) {
        this.lock = lock;
    }

    public final boolean isDuplicate(String fpValue) throws DuplicateCheckException {
        if (this.firstValue == null) {
            this.firstValue = fpValue;
            return false;
        } else if (fpValue.equals(this.firstValue)) {
            return true;
        } else {
            if (this.secondValue == null) {
                this.secondValue = fpValue;
                return false;
            } else if (fpValue.equals(this.secondValue)) {
                return true;
            } else {
                // The set is seeded with both field values so later checks cover them too; e.g.
                // "a", "b", "a", "c", "c" gives false, false, true, false, true.
                if (this.valuesHashSet == null) {
                    this.valuesHashSet = new HashSet<>(16);
                    this.valuesHashSet.add(this.firstValue);
                    this.valuesHashSet.add(this.secondValue);
                }
                return !this.valuesHashSet.add(fpValue);
            }
        }
    }
}
