/*
 * Runs one deferred action, chosen by the caseId fixed at construction, against a target object
 * cast to the type that case expects. A few cases hold their own logic: starting a Room tracking
 * refresh once, marking a WorkManager delay handler as started and arming its timer, and showing
 * or hiding an interstitial close indicator. The rest call one method on the target or forward it
 * to a static method. Any caseId without its own case, negatives included, falls to the default
 * branch.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.room.AutoCloser;
import androidx.room.RoomTrackingLiveData;
import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.amazon.device.ads.DTBAdRequest;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ironsource.on$c;
import com.ironsource.xl;
import com.maticoo.sdk.core.imp.banner.BannerImp;
import com.mobilefuse.sdk.AdRendererContainer;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;
import com.mobilefuse.sdk.vast.VastAdRenderer;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/**
 * Shared runnable; caseId selects which target is run.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Held as Object and cast in each case, so a target of the wrong type throws
     * ClassCastException only when run() executes.
     */
    public final Object target;
    public final int caseId;

    public TaskDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        // Only case 3 reads this flag; it starts false, so the indicator stays hidden unless c()
        // returns false.
        boolean indicatorVisible = false;
        switch (caseId) {
            case 0:
                Intrinsics.checkNotNullParameter((AutoCloser) this.target, "this$0");
                throw null;
            case 1: {
                RoomTrackingLiveData roomTrackingLiveData = (RoomTrackingLiveData) this.target;
                Intrinsics.checkNotNullParameter(roomTrackingLiveData, "this$0");
                // The count test is computed first, but compareAndSet is evaluated first in the
                // condition, so q is switched to true even when c is zero, and t is then not
                // submitted.
                boolean hasActiveObservers = roomTrackingLiveData.c > 0;
                if (roomTrackingLiveData.q.compareAndSet(false, true) && hasActiveObservers) {
                    Executor executor;
                    // n picks the executor: l.c when true, l.b when false; either one being null
                    // raises an uninitialized-property error that names it.
                    if (roomTrackingLiveData.n) {
                        executor = roomTrackingLiveData.l.c;
                        if (executor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                            throw null;
                        }
                    } else {
                        executor = roomTrackingLiveData.l.b;
                        if (executor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                            throw null;
                        }
                    }
                    executor.execute(roomTrackingLiveData.t);
                }
                return;
            }
            case 2: {
                DelayMetCommandHandler delayMetCommandHandler = (DelayMetCommandHandler) this.target;
                // i marks that this handler has started: any non-zero value sends a repeat run to
                // a log line and an early return, and it is set to 1 before the work is requested.
                if (delayMetCommandHandler.i != 0) {
                    Logger.e().a(DelayMetCommandHandler.o, StringBuilders.of("Already started work for ").append(delayMetCommandHandler.d).toString());
                    return;
                }
                delayMetCommandHandler.i = 1;
                Logger.e().a(DelayMetCommandHandler.o, StringBuilders.of("onAllConstraintsMet for ").append(delayMetCommandHandler.d).toString());
                // When f.f.h(n, null) returns true, a timer is armed for the work id; when it
                // returns false, d() is called on the handler instead.
                if (delayMetCommandHandler.f.f.h(delayMetCommandHandler.n, null)) {
                    WorkTimer workTimer = delayMetCommandHandler.f.d;
                    WorkGenerationalId workGenerationalId = delayMetCommandHandler.d;
                    // Holding workTimer.d's monitor makes the a(...) call, both map inserts and
                    // the scheduling one step for other code locking the same object; b maps the
                    // id to its timer runnable and c maps it to this handler.
                    synchronized (workTimer.d) {
                        Logger.e().a(WorkTimer.e, "Starting timer for " + workGenerationalId);
                        workTimer.a(workGenerationalId);
                        WorkTimer.WorkTimerRunnable workTimerRunnable = new WorkTimer.WorkTimerRunnable(workTimer, workGenerationalId);
                        workTimer.b.put(workGenerationalId, workTimerRunnable);
                        workTimer.c.put(workGenerationalId, delayMetCommandHandler);
                        workTimer.a.a(600000L, workTimerRunnable);
                    }
                    return;
                }
                delayMetCommandHandler.d();
                return;
            }
            case 3: {
                ApsInterstitialActivity apsInterstitialActivity = (ApsInterstitialActivity) this.target;
                WeakReference<ApsAdWrapper> adReference = ApsInterstitialActivity.g;
                Intrinsics.checkNotNullParameter(apsInterstitialActivity, "this$0");
                View closeIndicator = apsInterstitialActivity.findViewById(ApsViewIds.mraid_close_indicator);
                if (!apsInterstitialActivity.c()) {
                    indicatorVisible = true;
                }
                // 0 and 4 are View.VISIBLE and View.INVISIBLE: the indicator shows only when c()
                // returns false, and it keeps its layout space while hidden.
                closeIndicator.setVisibility(indicatorVisible ? 0 : 4);
                return;
            }
            case 4:
                DTBAdMRAIDBannerController.e((DTBAdMRAIDBannerController) this.target);
                return;
            case 5:
                DTBAdMRAIDInterstitialController.i((DTBAdMRAIDInterstitialController) this.target);
                return;
            case 6:
                DTBAdRequest.c((DTBAdRequest) this.target);
                return;
            case 7:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            case 8:
                com.chartboost.sdk.impl.hc.a((com.chartboost.sdk.impl.hc) this.target);
                return;
            // Cases 9 to 11 act directly on small holder types: perform the action, set hasRun, or
            // start the held startable.
            case 9:
                ((PendingActions.Action) this.target).perform();
                return;
            case 10:
                ((RunFlagHolder) this.target).hasRun = true;
                return;
            case 11:
                ((StartableHolder) this.target).startable.start();
                return;
            // Case 12 casts the target to String and case 13 casts it to Function0, so these
            // targets are plain values rather than view or ad objects.
            case 12:
                com.inmobi.media.a1.c((String) this.target);
                return;
            case 13:
                com.inmobi.media.c0.c((Function0) this.target);
                return;
            case 14:
                com.inmobi.media.eb.b((com.inmobi.media.eb) this.target);
                return;
            case 15:
                com.inmobi.media.m1.e((com.inmobi.media.m1) this.target);
                return;
            case 16:
                com.inmobi.media.w7.a((com.inmobi.media.w7) this.target);
                return;
            case 17:
                com.ironsource.on.g((com.ironsource.ln) this.target);
                return;
            case 18:
                on$c.c((com.ironsource.gn) this.target);
                return;
            case 19:
                com.ironsource.q5.d((com.ironsource.q5) this.target);
                return;
            case 20:
                com.ironsource.th.o((com.ironsource.th) this.target);
                return;
            case 21:
                com.ironsource.v.i((com.ironsource.v) this.target);
                return;
            case 22:
                com.ironsource.xa.K((com.ironsource.xa) this.target);
                return;
            case 23:
                xl.j((xl) this.target);
                return;
            case 24:
                com.ironsource.xp.i((com.ironsource.xp) this.target);
                return;
            case 25:
                BannerImp.c((BannerImp) this.target);
                return;
            case 26:
                AdRendererContainer.a((AdRendererContainer) this.target);
                return;
            case 27:
                MobileFuseOmniAd.a((MobileFuseOmniAd) this.target);
                return;
            case 28:
                ViewTreeInspector.a((ViewTreeInspector) this.target);
                return;
            // Any caseId outside 0 to 28, negative ones included, reaches this default and has its
            // target cast to VastAdRenderer.
            default:
                VastAdRenderer.b((VastAdRenderer) this.target);
                return;
        }
    }
}
