package com.ixvonix.lib;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.view.DailyRewardsItemView;

import kotlin.Unit;

/**
 * Shows a daily reward's collected count in its item view while the screen is alive.
 */
public final class RewardDataHandler implements UnaryFunction<Object, Unit> {
    private final AppCompatActivity activity;
    private final DailyRewardsItemView view;

    public RewardDataHandler(AppCompatActivity activity, DailyRewardsItemView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Unit invoke(Object count) {
        if (!activity.isFinishing() && count != null) {
            view.setText(String.valueOf(count));
        }
        return Unit.INSTANCE;
    }
}
