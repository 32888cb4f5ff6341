/*
 * Runs as a two-argument coroutine body. invoke makes a fresh copy through create and runs it at
 * once with Unit. The body then asks the dialog for its preview generator and has it build the
 * first frame for the given activity.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Prepares, off the main thread, the preview animation of the task shown in the task detail
 * dialog, when the dialog has made its preview generator.
 */
public final class PreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private final TaskDetailDialogFragment fragment;
    private final FragmentActivity activity;

    public PreviewCoroutine(TaskDetailDialogFragment fragment, FragmentActivity activity, Continuation<? super PreviewCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call gets its own instance bound to the caller's continuation, and the scope
        // argument is not used.
        return ((PreviewCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PreviewCoroutine(fragment, activity, (Continuation) continuation);
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NonNull Object result) {
        // A failed result is rethrown here, so prepare runs only on a normal start.
        kotlin.ResultKt.throwOnFailure(result);
        PreviewGenerator generator = fragment.getPreviewGenerator();
        // No frames are decoded for an activity that is already finishing.
        if (generator != null && !activity.isFinishing()) {
            generator.prepare(activity);
        }
        return Unit.INSTANCE;
    }
}
