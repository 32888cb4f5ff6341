/*
 * Zero-argument provider returning a DataStore file in the application context, named from
 * "moloco_sdk_preferences" and ".preferences_pb" through Intrinsics.k.
 */
package com.ixvonix.lib;

import androidx.datastore.DataStoreFile;

public final class MolocoPreferencesFileProvider extends Lambda implements Provider {
    @Override
    public final Object invoke() {
        return DataStoreFile.a(MathUtil.getApplicationContext(null), Intrinsics.k(".preferences_pb", "moloco_sdk_preferences"));
    }

    public MolocoPreferencesFileProvider() {
        super(0);
    }
}
