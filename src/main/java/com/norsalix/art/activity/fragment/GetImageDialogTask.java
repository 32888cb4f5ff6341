/*
 * Runs once as a coroutine body: it records the task id with the shared princess event info, hides
 * the given view, has the dialog carry out its unlock, then dismisses it. create copies the three
 * captured values into a fresh instance, and invoke builds that instance and runs its body at
 * once.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;
import com.norsalix.art.model.PrincessEventInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unlocks the princess event's picture that the get-image dialog offers, then opens it and
 * closes the dialog; the view shown while it runs is hidden again.
 */
public final class GetImageDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    private final GetImageDialog dialog;
    private final String taskId;
    private final View view;

    public GetImageDialogTask(GetImageDialog dialog, String taskId, View view, Continuation<? super GetImageDialogTask> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
        this.taskId = taskId;
        this.view = view;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the coroutine was resumed with a failure, so none of the steps below run in
        // that case.
        ResultKt.throwOnFailure(result);
        PrincessEventInfo.Companion.getPrincessEventInfo().recordTaskUnlocked(taskId);
        view.setVisibility(View.GONE);
        dialog.performUnlock();
        // Dismissal comes last, after the unlock; dismissAllowingStateLoss does not throw if the
        // host's state is already saved.
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        // Each start gets its own instance with the same dialog, id and view; the value argument
        // is ignored.
        return (Continuation<Unit>) (Continuation) new GetImageDialogTask(dialog, taskId, view, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetImageDialogTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
