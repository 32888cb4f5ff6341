/*
 * Coroutine body launched by WatermarkAdCallback that passes a task id to
 * TaskPoster.INSTANCE.post. create copies the task id into a fresh instance for each start, invoke
 * builds that instance and runs invokeSuspend with Unit, and invokeSuspend rethrows a failed
 * result before posting, so a failure posts nothing.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * invokeSuspend has no suspension point, so each run finishes in a single call and returns Unit.
 */
@DebugMetadata(c = "com.norsalix.art.activity.fragment.TaskDetailDialogFragment$showRemoveWatermarkAd$2$AdReward$1$1", f = "TaskDetailDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class WatermarkRewardCoroutine extends SuspendLambda implements Function2 {

    @NotNull
    public final String taskId;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        TaskPoster.INSTANCE.post(taskId);
        return Unit.INSTANCE;
    }

    public WatermarkRewardCoroutine(String taskId, Continuation<? super WatermarkRewardCoroutine> continuation2) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, (Continuation) continuation2);
        this.taskId = taskId;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation2) {
        // The new instance carries the same task id but the continuation passed in, so each launch
        // gets its own state.
        return (Continuation<Unit>) (Continuation) new WatermarkRewardCoroutine(this.taskId, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WatermarkRewardCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
