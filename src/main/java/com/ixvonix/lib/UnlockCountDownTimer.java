package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;

import java.util.List;
import java.util.Random;

/**
 * Picks which of the still locked pictures of the card event a used item unlocks: for three
 * seconds the highlight runs over the candidates, then one of them, chosen at random, is recorded
 * as unlocked and shown, and the screen takes taps again.
 */
public final class UnlockCountDownTimer extends CountDownTimerCompat {
    private final CardEventActivity activity;
    private final List<String> candidates;
    private final CardEventInfo eventInfo;
    private final Random random = new Random();
    private int step;

    public UnlockCountDownTimer(CardEventActivity activity, List<String> candidates, CardEventInfo eventInfo) {
        super(3000L, 150L);
        this.activity = activity;
        this.candidates = candidates;
        this.eventInfo = eventInfo;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.highlightTask(candidates.get(step % candidates.size()));
        step++;
    }

    @Override
    public void onFinish() {
        String taskId = candidates.get(random.nextInt(candidates.size()));
        activity.highlightTask(taskId);
        eventInfo.recordTaskUnlocked(taskId);
        activity.showUnlockDialog(taskId);
        activity.backPressBlocked = false;
    }
}
