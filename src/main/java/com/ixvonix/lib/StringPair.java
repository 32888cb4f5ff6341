/*
 * Final pair of two non-null strings, built entirely by StringPairBase.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public final class StringPair extends StringPairBase {
    public StringPair(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
