/*
 * Builds a value from two stored arguments on each get() call. Kind 0 passes them to
 * ApplicationModule_Sf.create, and any other kind passes them to SimpleBasePlayer.Q. The casts
 * throw if the arguments don't match the types that kind needs.
 */
package com.ixvonix.lib;

import android.view.SurfaceHolder;

import io.bidmachine.media3.common.SimpleBasePlayer;

public final class SwitchingSupplier implements Provider2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchingSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ApplicationModule_Sf.create((Class) this.first, (ExtractorConfig.ExtractorOption) this.second);
            default:
                return SimpleBasePlayer.Q((SimpleBasePlayer.State) this.first, (SurfaceHolder) this.second);
        }
    }
}
