package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Kind 3: while a half-price promotion runs, ThemeDetailActivity halves its diamond prices; the
 * list is redrawn when that changes.
 */
public final class PromotionObserver implements Observer<Boolean> {
    public final ThemeDetailActivity activity;
    public final int kind;

    public PromotionObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean halfPrice) {
        activity.isHalfPrice = Boolean.TRUE.equals(halfPrice);
        if (activity.paintingTaskAdapter != null) {
            activity.paintingTaskAdapter.notifyDataSetChanged();
        }
    }
}
