/*
 * Declares a matcher that tests a MatchContext and resolves an array of continuations for it.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public abstract class ItemMatcher<F> {
    public abstract boolean matches(MatchContext context);

    @NotNull
    public abstract Continuation[] resolve(MatchContext context);
}
