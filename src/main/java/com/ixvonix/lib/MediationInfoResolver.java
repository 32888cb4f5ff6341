/*
 * Declares an asynchronous lookup that, for an id and optional mediation info, delivers an Outcome
 * of MediationData or an error String through the continuation.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

import com.moloco.sdk.publisher.MediationInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediationInfoResolver {
    @Nullable
    Object resolveMediation(@NotNull String id, @Nullable MediationInfo mediationInfo, @NotNull Continuation<? super Outcome<MediationData, String>> continuation);
}
