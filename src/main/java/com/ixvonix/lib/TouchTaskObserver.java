/*
 * Waits on a Completable for ModuleEventFinishActivity. When it completes, the activity gets
 * canExit and is finished. When it fails, it only gets canExit, so the screen stays open for the
 * user to leave.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventFinishActivity;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Once the module event's reward is given, ModuleEventFinishActivity may close, and closes.
 */
public final class TouchTaskObserver implements CompletableObserver {
    public final ModuleEventFinishActivity activity;

    public TouchTaskObserver(ModuleEventFinishActivity activity) {
        this.activity = activity;
    }

    /**
     * The Disposable is not kept, so nothing here can cancel the work.
     */
    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onComplete() {
        activity.canExit = true;
        activity.finish();
    }

    @Override
    public final void onError(Throwable e) {
        activity.canExit = true;
    }
}
