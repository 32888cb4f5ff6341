/*
 * Holds a static Lazy, created when the class initializes, whose value comes from the shared
 * ServiceFactory instance.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class ServiceHolder {
    @NotNull
    public static final Lazy serviceLazy;

    static {
        serviceLazy = LazyFactory.lazy(ServiceFactory.INSTANCE);
    }


}
