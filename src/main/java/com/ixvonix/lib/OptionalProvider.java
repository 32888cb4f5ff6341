package com.ixvonix.lib;

/**
 * A provider of a component that may be provided later, once: until then delegate is
 * {@link #NOT_PROVIDED}, and a handler waiting for it is kept.
 */
public final class OptionalProvider implements ComponentProvider {
    public static final ComponentProvider NOT_PROVIDED = () -> null;

    public ComponentProvider delegate = NOT_PROVIDED;
    public DeferredValue.Handler handler;

    public OptionalProvider(DeferredValue.Handler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
