package com.ixvonix.lib;

/**
 * The short name some files use for the app's Kotlin lambda base class.
 */
public abstract class f02<R> extends Lambda<R> {

    public f02(int arity) {
        super(arity);
    }
}
