package com.ixvonix.lib;

/**
 * The app's name for Kotlin's lambda base class: a function object whose arity is fixed when it is
 * constructed. Subclasses also implement Provider, UnaryFunction, Function2 ... for their arity.
 */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {

    public Lambda(int arity) {
        super(arity);
    }
}
