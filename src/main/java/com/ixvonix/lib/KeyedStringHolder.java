/*
 * SDK-kept final subclass that passes its non-null string straight to KeyedStringBase.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class KeyedStringHolder extends KeyedStringBase {
    @KeepForSdk
    public KeyedStringHolder(@NonNull String str) {
        super(str);
    }
}
