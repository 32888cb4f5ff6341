/*
 * Holds one ApiClient that is created lazily through EngineInitializer.instance the first time
 * getEngine is called.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class EngineHolder {
    @NotNull
    public static final Lazy engine = LazyFactory.lazy(EngineInitializer.instance);

    @NotNull
    public static final ApiClient getEngine() {
        return (ApiClient) engine.getValue();
    }
}
