/*
 * A coroutine body written as an explicit state machine. Launching it runs invokeSuspend with
 * label 0, which sets label 1 and suspends in delay. When the delay resumes it, the label-1 branch
 * checks the result and falls through to hiding the dialog's notice view. The only state carried
 * between the two runs is label.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.HintStoreDialogFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps the hint store's reward notice on screen for a while, then hides it.
 */
public final class RewardNotifyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /** How long the notice stays, in milliseconds. */
    public static final long SHOW_MILLIS = 2000L;

    public final HintStoreDialogFragment dialog;
    /**
     * Holds 0 before the first run and 1 while waiting in delay; any other value means resume came
     * without invoke.
     */
    public int label;

    public RewardNotifyJob(HintStoreDialogFragment dialog, Continuation<? super RewardNotifyJob> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // delay returns the suspended marker when it really waits; returning that marker
                // hands control back, and the coroutine re-enters later at case 1. Any other
                // return value continues at once.
                if (DelayKt.delay(SHOW_MILLIS, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached once the wait is over, whichever branch ran.
        dialog.rewardNotifyView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        // Each launch gets a fresh instance, so every run starts at label 0.
        return (Continuation<Unit>) (Continuation) new RewardNotifyJob(dialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance and starts it at once, passing Unit as the first resume value;
        // case 0 only checks that value for failure.
        return ((RewardNotifyJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
