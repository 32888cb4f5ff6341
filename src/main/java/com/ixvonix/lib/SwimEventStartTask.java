/*
 * Coroutine body that stores the drawn card's view, the second card's view and the last card's
 * view in holders shared with its caller, then opens painting for the drawn brief. invoke gets a
 * fresh copy from create, bound to the given continuation, and runs it. Every copy keeps the same
 * holders, fragment and activity.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Starts a round of the swim event: the first of the shuffled cards is drawn; its view is kept in
 * {@code chosenView}, the cards passed over in {@code skippedView}, and the drawn picture opens
 * for painting.
 */
public final class SwimEventStartTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only read here: index 0 is the drawn card, index 1 the skipped one, and the last index goes
     * to lastView.
     */
    private final List<kotlin.Pair<PaintingTaskBrief, View>> cards;
    private final MutableBitmapHolder<View> chosenView;
    private final MutableBitmapHolder<View> skippedView;
    private final MutableBitmapHolder<ImageView> chosenImage;
    private final MutableBitmapHolder<View> lastView;
    private final SwimEventFragment fragment;
    private final FragmentActivity activity;

    public SwimEventStartTask(List<kotlin.Pair<PaintingTaskBrief, View>> cards, MutableBitmapHolder<View> chosenView,
                              MutableBitmapHolder<View> skippedView, MutableBitmapHolder<ImageView> chosenImage,
                              MutableBitmapHolder<View> lastView, SwimEventFragment fragment, FragmentActivity activity,
                              Continuation<? super SwimEventStartTask> continuation) {
        super(2, (Continuation) continuation);
        this.cards = cards;
        this.chosenView = chosenView;
        this.skippedView = skippedView;
        this.chosenImage = chosenImage;
        this.lastView = lastView;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SwimEventStartTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SwimEventStartTask(cards, chosenView, skippedView, chosenImage, lastView,
                fragment, activity, (Continuation) continuation);
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NonNull Object result) {
        // Rethrows a failed result before any card is read.
        kotlin.ResultKt.throwOnFailure(result);
        // With no cards, nothing is written and no screen opens.
        if (cards.isEmpty()) {
            return Unit.INSTANCE;
        }
        // With cards A, B, C: chosenView gets A's view, skippedView gets B's and lastView gets
        // C's. With only A, lastView gets A's view too and skippedView keeps its old value.
        kotlin.Pair<PaintingTaskBrief, View> chosen = cards.get(0);
        chosenView.value = chosen.getSecond();
        if (cards.size() > 1) {
            skippedView.value = cards.get(1).getSecond();
        }
        lastView.value = cards.get(cards.size() - 1).getSecond();
        // chosenImage keeps its old value unless the drawn view is an ImageView.
        if (chosen.getSecond() instanceof ImageView) {
            chosenImage.value = (ImageView) chosen.getSecond();
        }
        // The holders are written even when the fragment is detached; only the start of the
        // painting screen is skipped.
        if (fragment.isAdded()) {
            activity.startActivity(PaintingTaskActivity.createIntent(activity, chosen.getFirst().getId(), "swim_event"));
        }
        return Unit.INSTANCE;
    }
}
