/*
 * Execution-context element interface: subscribe with a continuation to get a SubscriptionHandle,
 * or cancel with one; Key.INSTANCE identifies the element, and BASE_VALUE is always 0.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ItemSubscription extends ExecutionContext.Element {
    int BASE_VALUE = initBaseValue();

    static int initBaseValue() {
        return 0;
    }

    final class Key implements ExecutionContext.Key<ItemSubscription> {
        public static final ItemSubscription.Key INSTANCE = new ItemSubscription.Key();
    }

    void cancel(@NotNull Continuation<?> bloomFilter);

    @NotNull
    SubscriptionHandle subscribe(@NotNull Continuation frequencyCapScheduler);
}
