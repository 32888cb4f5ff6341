/*
 * Handles the confirm button of a diamond-purchase dialog for one painting task in the local task
 * list. The constructor captures all inputs, so the listener acts on the position and brief from
 * the moment it was created. On confirm, the listener asks the fragment's DiamondViewModel whether
 * the balance covers that position. If it does, a BackgroundAction runs on the RxJava io
 * scheduler, its result goes to a PurchaseCompleteObserver on the main thread, and an analytics
 * event is logged. If it does not, a toast is shown instead.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BackgroundAction;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.MainThreadScheduler;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.model.PaintingTaskBrief;

public final class DiamondPurchaseClickListener implements DiamondConfirmDialog.Listener {

    public final LocalTaskListFragment fragment;
    public final int position;
    public final PaintingTaskListAdapter.TaskEventListener clickListener;
    public final PaintingTaskBrief brief;
    public final FragmentActivity activity;

    public DiamondPurchaseClickListener(LocalTaskListFragment fragment, int position, PaintingTaskListAdapter.TaskEventListener clickListener,
                                  PaintingTaskBrief brief, FragmentActivity activity) {
        this.fragment = fragment;
        this.position = position;
        this.clickListener = clickListener;
        this.brief = brief;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        DiamondViewModel viewModel = fragment.diamondViewModel;
        // diamondViewModel is assigned later in the fragment's life, so a confirm that arrives
        // earlier fails with an uninitialized-property error. The throw null stops the method if
        // the helper returns.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
        // The balance check is keyed by list position, while the purchase below uses brief, so
        // both must refer to the same tapped item.
        boolean enough = viewModel.hasEnoughDiamonds(position);
        if (enough) {
            PaintingTaskBrief brief = this.brief;
            BackgroundAction action = new BackgroundAction(4, fragment, brief);
            // fromCallable defers the action until subscription. subscribeOn moves that work to an
            // io thread, and observeOn delivers the result to PurchaseCompleteObserver on the main
            // thread.
            Observable observable = Observable.fromCallable(action).subscribeOn(Schedulers.io());
            Scheduler scheduler = MainThreadScheduler.get();
            observable.observeOn(scheduler).subscribe(new PurchaseCompleteObserver(fragment, brief));
            // The event is logged as soon as the purchase starts, before the background work
            // finishes and whatever its outcome.
            Context context = Analytics.context;
            Bundle bundle = new Bundle();
            bundle.putString("cardName", this.brief.getId());
            Unit unit = Unit.INSTANCE;
            Analytics.logEvent(bundle, "Gallery_ImagePurchase_onCreate");
        } else {
            ToastHelper.instance.makeText(activity, R.string.diamond_insufficient, 1).show();
        }
    }
}
