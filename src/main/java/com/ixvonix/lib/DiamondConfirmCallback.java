package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * What confirming the diamond price on the module detail screen does: the diamonds are spent,
 * and once they are the module unlocks; if they cannot be, the user is told.
 */
public final class DiamondConfirmCallback implements DiamondConfirmDialog.Listener {
    private final ModuleDetailActivity activity;
    private final int cost;

    public DiamondConfirmCallback(ModuleDetailActivity activity, int cost) {
        this.activity = activity;
        this.cost = cost;
    }

    @Override
    public void onConfirm() {
        activity.diamondViewModel.consumeDiamonds(cost, new DiamondViewModel.OnConsumeDiamondFinishedListener() {
            @Override
            public void onSuccess() {
                activity.unlockModule();
            }

            @Override
            public void onFailure() {
                ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
            }
        });
    }
}
