/*
 * A dialog listener for a theme detail task. On confirmation it charges the stored price through
 * the activity's diamond view model, writes an unlock record on a background thread, opens the
 * task and logs the purchase.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * A confirmed diamond purchase of a ThemeDetailActivity task: the price (already halved when
 * half price applies) is paid, the task is saved as unlocked and opens. Without enough diamonds
 * only a toast shows.
 */
public final class DiamondConfirmListener implements DiamondConfirmDialog.Listener {
    public final ThemeDetailActivity activity;
    public final int price;
    public final PaintingTaskBrief brief;

    public DiamondConfirmListener(ThemeDetailActivity activity, int price, PaintingTaskBrief brief) {
        this.activity = activity;
        this.price = price;
        this.brief = brief;
    }

    @Override
    public void onConfirm() {
        DiamondViewModel diamondViewModel = activity.diamondViewModel;
        // A missing view model is treated like a failed payment: the insufficient diamonds toast
        // shows, and nothing is unlocked or opened.
        if (diamondViewModel == null || !diamondViewModel.consumeDiamonds(price)) {
            ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
            return;
        }
        UnlockTaskInfo info = new UnlockTaskInfo(brief.getId());
        // The insert runs on the io scheduler and is not awaited, so the task can open before its
        // unlock record is stored.
        Completable.fromAction(() -> AppDatabase.getInstance().unlockTaskInfoDao().insert(info))
                .subscribeOn(Schedulers.io())
                .subscribe();
        // The analytics event is logged after the task opens and names the card by the task id.
        activity.openPaintingTask(brief, true);
        Bundle bundle = new Bundle();
        bundle.putString("cardName", brief.getId());
        Analytics.logEvent(bundle, "Theme_ImagePurchase_onCreate");
    }
}
