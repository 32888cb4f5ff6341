package com.ixvonix.lib;

import android.widget.Toast;

import com.norsalix.art.activity.BaseHintRewardActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * A billing error while a store is open: progress stops and the player is asked to try again.
 */
public final class BillingErrorObserver extends Lambda implements UnaryFunction {
    public final BaseHintRewardActivity activity;

    public BillingErrorObserver(BaseHintRewardActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object error) {
        if (error == null) {
            return kotlin.Unit.INSTANCE;
        }
        activity.hideProgress();
        ToastHelper.Companion.makeText(activity, R.string.toast_message_fail_try_again, Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
