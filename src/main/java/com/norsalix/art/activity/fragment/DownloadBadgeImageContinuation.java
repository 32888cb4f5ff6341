/*
 * Holds the suspended state of the Kotlin suspend function downloadBadgeImage in
 * BadgeQuestCollectedFragment.Companion, so the call can resume after its suspension point.
 */
package com.norsalix.art.activity.fragment;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import com.ixvonix.lib.BadgeOwner;
import com.ixvonix.lib.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment$Companion", f = "BadgeQuestCollectedFragment.kt", l = {54}, m = "downloadBadgeImage")
public final class DownloadBadgeImageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public BadgeOwner owner;
    public final BadgeQuestCollectedFragment.Companion companion;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumption. downloadBadgeImage can
        // then reuse it and continue from its saved state instead of starting over, with result
        // carrying the value the suspension produced.
        this.label |= Integer.MIN_VALUE;
        return this.companion.downloadBadgeImage(null, null, this);
    }

    public DownloadBadgeImageContinuation(BadgeQuestCollectedFragment.Companion companion, Continuation<? super DownloadBadgeImageContinuation> continuation) {
        super((Continuation) continuation);
        this.companion = companion;
    }
}
