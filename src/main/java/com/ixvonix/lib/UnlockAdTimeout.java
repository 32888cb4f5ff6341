package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DialogFragmentHelper;
import androidx.fragment.app.FragmentActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits up to seven seconds for the "unlock" video a locked item asked for: it is shown as soon as
 * it is ready; if it never is the user is told. The loading view goes either way.
 */
public final class UnlockAdTimeout extends CountDownTimerCompat {
    private final DialogFragmentHelper helper;
    private final FragmentActivity activity;

    public UnlockAdTimeout(DialogFragmentHelper helper, FragmentActivity activity) {
        super(7000L, 700L);
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdPlacementManager.isPlaceReady("unlock")) {
            helper.showLoading(false);
            AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        helper.showLoading(false);
        if (AdPlacementManager.isPlaceReady("unlock")) {
            AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
