package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The background start of the push test screen, launched on the IO dispatcher when the screen
 * opens. It holds no reference to the screen. The push SDK of this build keeps no list of
 * registered pushes to fetch, so the task ends at once.
 */
public final class PushTestTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public PushTestTask(int arity, @Nullable Continuation<Object> completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PushTestTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PushTestTask(getArity(), (Continuation) completion);
    }
}
