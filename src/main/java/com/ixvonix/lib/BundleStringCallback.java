/*
 * Callback that hands over a non-null Bundle together with a non-null string.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface BundleStringCallback {
    void deliver(@NonNull Bundle bundle, @NonNull String str);
}
