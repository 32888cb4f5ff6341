/*
 * Creates instances by reflectively calling a static Method with the requested class and
 * Object.class, after InstanceAllocator's instantiability check.
 */
package com.ixvonix.lib;

import java.lang.reflect.Method;

public final class ReflectionInvoker extends InstanceAllocator {
    public final Method method;

    public ReflectionInvoker(Method method) {
        this.method = method;
    }

    @Override
    public final <T> T createInstance(Class<T> cls) throws Exception {
        InstanceAllocator.checkInstantiable(cls);
        // The null receiver means the method is called as a static method. Any exception from
        // invoke leaves through the declared throws Exception.
        return (T) this.method.invoke(null, cls, Object.class);
    }
}
