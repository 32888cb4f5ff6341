package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.Logger2;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * On the main thread once a task bought with diamonds on the local task list is recorded as
 * unlocked: its price (half with the discount) is taken from the diamonds and the task opens.
 */
public final class PurchaseCompleteObserver implements Observer<Object> {
    public final LocalTaskListFragment fragment;
    public final PaintingTaskBrief brief;

    public PurchaseCompleteObserver(LocalTaskListFragment fragment, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.brief = brief;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        int price = fragment.discountEnabled ? brief.getDiamondPrice() / 2 : brief.getDiamondPrice();
        fragment.diamondViewModel.consumeDiamonds(price);
        LocalTaskListFragment.Companion.openTask(fragment, brief);
    }

    @Override
    public void onError(Throwable e) {
        Logger2.error("PurchaseCompleteObserver", "Could not record the bought task " + brief.getId(), e);
    }

    @Override
    public void onComplete() {
    }
}
