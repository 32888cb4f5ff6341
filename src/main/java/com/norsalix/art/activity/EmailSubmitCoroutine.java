/*
 * Sends the scratchcard winner's email with the current event's id and finishes without waiting
 * for the reply. invoke builds a fresh instance through create and runs invokeSuspend on it, so
 * each call sends one request. EmailSubmitCallback later handles the reply for the same activity.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.request.RequestManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends the scratchcard winner's email to the server; EmailSubmitCallback updates the activity's
 * form when the reply arrives.
 */
public final class EmailSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @NotNull
    public final String email;
    @NotNull
    public final ScratchcardEventActivity activity;

    public EmailSubmitCoroutine(@NotNull String email, @NotNull ScratchcardEventActivity activity, Continuation<? super EmailSubmitCoroutine> continuation) {
        // The arity 2 matches the two arguments that invoke takes.
        super(2, (Continuation) continuation);
        this.email = email;
        this.activity = activity;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed resume result is rethrown before any request is sent.
        ResultKt.throwOnFailure(result);
        // enqueue does not wait, so this body never suspends.
        RequestManager.getApi().eventEmail(ScratchcardInfo.INSTANCE.getEventItem().getId(), email)
                .enqueue(new EmailSubmitCallback(email, activity));
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        // The value argument is ignored; only email, activity and the new continuation carry over.
        return (Continuation<Unit>) (Continuation) new EmailSubmitCoroutine(email, activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EmailSubmitCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
