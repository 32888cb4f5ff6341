package com.ixvonix.lib;

import io.reactivex.SingleObserver;

/**
 * The app's name for an observer of an Rx Single: told once of the value or the failure.
 */
public interface SingleResultObserver<T> extends SingleObserver<T> {
}
