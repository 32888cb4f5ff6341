/*
 * Connects an RxJava Completable page load to a PageRenderer. It records the load state and the
 * subscription on the renderer and forwards the outcome to a callback.
 */
package com.ixvonix.lib;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import org.jetbrains.annotations.NotNull;

public final class GroupActivationObserver implements CompletableObserver {

    public final PageRenderer renderer;

    public final PageRenderer.Callback callback;

    public GroupActivationObserver(PageRenderer pageRenderer, PageLoadCallback pageLoadCallback) {
        this.renderer = pageRenderer;
        this.callback = pageLoadCallback;
    }

    @Override
    public final void onComplete() {
        // state 3 marks a completed load
        this.renderer.loadState = 3;
        this.callback.onComplete();
        PageRenderer renderer = this.renderer;
        // Listening for activated group changes starts only after a successful load. onError skips
        // this step, so a failed load leaves the listener unregistered.
        renderer.task.addOnActivatedGroupChangedListener(renderer.activatedGroupListener);
        PageRenderer.onLoadCompleted(this.renderer);
    }

    @Override
    public final void onError(@NotNull Throwable error) {
        // state 4 marks a failed load
        this.renderer.loadState = 4;
        this.callback.onError(error);
    }

    @Override
    public final void onSubscribe(@NotNull Disposable subscription) {
        NullChecks.checkParameter(subscription, "d");
        this.renderer.subscription = subscription;
    }
}
