package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventFinishActivity;

import io.reactivex.functions.Action;

/**
 * Kind 9: gives the user the diamonds a finished module event rewards. Run off the main thread.
 */
public final class ActivityTask implements Action {
    public final ModuleEventFinishActivity activity;
    public final int kind;

    public ActivityTask(ModuleEventFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.bonusViewModel.addDiamonds(activity.diamondCount);
    }
}
