package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DialogFragmentHelper;
import androidx.fragment.app.FragmentActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.util.List;

/**
 * Waits up to seven seconds for the unlock video a locked item asked the ad manager for: it is
 * shown as soon as it is ready; if it never is the user is told. The loading view goes either way.
 */
public final class UnlockAdFallbackTimeout extends CountDownTimerCompat {
    private final DialogFragmentHelper helper;
    private final FragmentActivity activity;
    private final List<RecommendItem> adItems;
    private final UnlockAdFallbackListener listener;

    public UnlockAdFallbackTimeout(DialogFragmentHelper helper, FragmentActivity activity, List<RecommendItem> adItems, UnlockAdFallbackListener listener) {
        super(7000L, 700L);
        this.helper = helper;
        this.activity = activity;
        this.adItems = adItems;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdManager.isAnyAdReady(activity, adItems)) {
            helper.showLoading(false);
            AdManager.showAd(activity, "unlock", adItems, listener);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        helper.showLoading(false);
        if (AdManager.isAnyAdReady(activity, adItems)) {
            AdManager.showAd(activity, "unlock", adItems, listener);
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
