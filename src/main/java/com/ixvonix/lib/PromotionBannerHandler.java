package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

import kotlin.Unit;

/**
 * Told when the promotion shown on the promotion banner changes; the banner pager is drawn
 * again so the banner shows it.
 */
public final class PromotionBannerHandler implements UnaryFunction<Object, Unit> {
    private final PaintingTaskListContainerFragment fragment;
    private final FragmentActivity activity;

    public PromotionBannerHandler(PaintingTaskListContainerFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object promotion) {
        if (!activity.isFinishing() && fragment.bannerPagerAdapter != null) {
            fragment.bannerPagerAdapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
