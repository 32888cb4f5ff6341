/*
 * Kotlin suspend lambda that takes a Boolean, writes it into an ObservableState's ready state and
 * completes with Unit. invoke builds a fresh instance through create, which stores the Boolean in
 * value, then runs invokeSuspend on it. Each call therefore works on its own instance and never
 * shares value.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AggregatedFullscreenAd$prepareAd$2", f = "AggregatedFullscreenAd.kt", l = {}, m = "invokeSuspend")
public final class PrepareAdContinuation extends SuspendLambda implements Function2 {
    public boolean value;
    public final ObservableState state;

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the resumed value is a failure result. Otherwise the body has no suspension
        // point and finishes in one step.
        ResultKt.throwOnFailure(obj);
        boolean value = this.value;
        state.readyState.setValue(value);
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        PrepareAdContinuation d = new PrepareAdContinuation(state, (Continuation) continuation);
        // The argument must be a Boolean; any other type fails the cast.
        d.value = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) d;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrepareAdContinuation) (Object) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public PrepareAdContinuation(ObservableState observableState, Continuation<? super PrepareAdContinuation> continuation) {
        super(2, (Continuation) continuation);
        state = observableState;
    }
}
