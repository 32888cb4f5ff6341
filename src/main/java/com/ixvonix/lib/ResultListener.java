package com.ixvonix.lib;

import androidx.annotation.Nullable;

public interface ResultListener {
    /**
     * result may be null, so implementations must handle that.
     */
    void onResult(@Nullable Object result);
}
