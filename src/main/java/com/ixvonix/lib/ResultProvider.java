/*
 * Interface with one method that returns a raw android.util.Pair; T must extend Throwable.
 */
package com.ixvonix.lib;

import android.util.Pair;

public interface ResultProvider<T extends Throwable> {
    Pair getResult();
}
