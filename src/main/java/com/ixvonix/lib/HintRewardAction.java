/*
 * A coroutine body that adds one badge id to a stored set of ids. Each run gets a fresh instance
 * from create, bound to the same id, and invoke starts it at once with Unit.
 */
package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Records, off the main thread, that the hint or ad ticket reward of a badge quest has been
 * granted, by adding the badge id to "prefBadgeQuestRewardedIds".
 */
public final class HintRewardAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @NotNull
    public final String badgeId;

    public HintRewardAction(@NotNull String badgeId, Continuation<? super HintRewardAction> continuation) {
        super(2, (Continuation) continuation);
        this.badgeId = badgeId;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any preference is read or
        // written.
        ResultKt.throwOnFailure(result);
        // The id goes into a copy, so the set read from the preferences is left unchanged. A
        // missing key starts from an empty set, and an id already present stays in it once.
        Set<String> ids = new HashSet<>(PrefsUtil.getPrefs().getStringSet("prefBadgeQuestRewardedIds", new HashSet<>()));
        ids.add(badgeId);
        PrefsUtil.getPrefs().edit().putStringSet("prefBadgeQuestRewardedIds", ids).apply();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HintRewardAction(badgeId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HintRewardAction) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
