/*
 * A coroutine body that, once resumed, builds a plain-text send intent, fills the share text with
 * the event id and opens the chooser from the badge event screen. create makes a fresh copy
 * holding the same activity and event, and invoke runs that copy at once with Unit. Nothing
 * suspends, so invokeSuspend finishes in a single pass.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;
import com.norsalix.art.model.BadgeEventInfo;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shares the badge event: a text that invites friends to the event opens in the share sheet.
 */
public final class BadgeEventShareTask extends SuspendLambda implements Function2<Object, Object, Object> {
    private final BadgeEventActivity activity;
    private final BadgeEventInfo eventInfo;

    public BadgeEventShareTask(BadgeEventActivity activity, BadgeEventInfo eventInfo, Continuation<? super BadgeEventShareTask> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.eventInfo = eventInfo;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((BadgeEventShareTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BadgeEventShareTask(activity, eventInfo, (Continuation) continuation);
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NonNull Object result) {
        // A failure carried in from the previous step is rethrown here, before any intent is
        // built.
        kotlin.ResultKt.throwOnFailure(result);
        // A screen that is already closing gets no share sheet; the task just returns Unit.
        if (activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.badge_event_share_text, eventInfo.getId()));
        // createChooser shows the picker each time instead of letting a default app take the text.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.badge_event_share_title)));
        return Unit.INSTANCE;
    }
}
