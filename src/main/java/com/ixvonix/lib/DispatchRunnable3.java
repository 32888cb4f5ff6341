/*
 * Packs a branch number and two objects into one Runnable so that many unrelated deferred calls
 * can share a single class. run() switches on classId, casts target and argument to the types that
 * branch expects, and makes one call or a short sequence of calls. The branches cover Room
 * invalidation fan-out, WorkManager foreground setup, ad SDK callbacks, media listener dispatch, a
 * video surface swap and Firebase Messaging. All three fields are final, so the branch and its
 * operands are fixed at construction.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.Pair;
import android.view.Surface;
import android.widget.ImageView;

import androidx.lifecycle.DispatchQueue;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$1;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.NimbusMediationAdapter;
import com.applovin.sdk.AppLovinAd;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch that run() takes. Values 0 through 28 map to specific cases, and every
     * other value, negatives included, falls to the default branch.
     */
    public final int classId;
    /**
     * Receiver-like operand whose expected type differs per classId. A mismatch only fails, with
     * ClassCastException, when run() executes, not at construction.
     */
    public final Object target;
    /**
     * Second operand, cast per branch: for example, the Runnable to enqueue for case 0 or the new
     * SurfaceTexture for case 15.
     */
    public final Object argument;

    public DispatchRunnable3(int i, Object obj, Object obj2) {
        this.classId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Both fields are read into locals once, and each case then casts those locals to its own
        // types.
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.classId) {
            case 0:
                DispatchQueue dispatchQueue = (DispatchQueue) obj2;
                Runnable runnable = (Runnable) obj;
                Intrinsics.checkNotNullParameter(dispatchQueue, "this$0");
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                // When d.offer refuses the runnable, the branch throws an IllegalStateException.
                // Only an accepted runnable leads to dispatchQueue.a().
                if (dispatchQueue.d.offer(runnable)) {
                    dispatchQueue.a();
                    return;
                }
                throw new IllegalStateException("cannot enqueue any more runnables".toString());
            case 1:
                MultiInstanceInvalidationClient multiInstanceInvalidationClient = (MultiInstanceInvalidationClient) obj2;
                String[] strArr = (String[]) obj;
                int i = MultiInstanceInvalidationClient$callback$1.c;
                Intrinsics.checkNotNullParameter(multiInstanceInvalidationClient, "this$0");
                Intrinsics.checkNotNullParameter(strArr, "$tables");
                InvalidationTracker invalidationTracker = multiInstanceInvalidationClient.b;
                // The table names are copied, so later changes to the caller's array do not reach
                // the observers.
                String[] copyOf = Arrays.copyOf(strArr, strArr.length);
                invalidationTracker.getClass();
                Intrinsics.checkNotNullParameter(copyOf, "tables");
                // Iteration holds the lock on the observer map l, so code synchronizing on the
                // same object cannot add or remove observers mid-loop.
                synchronized (invalidationTracker.l) {
                    Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> it = invalidationTracker.l.iterator();
                    while (it.hasNext()) {
                        Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper> next = it.next();
                        Intrinsics.checkNotNullExpressionValue(next, "(observer, wrapper)");
                        InvalidationTracker.Observer key = next.getKey();
                        InvalidationTracker.ObserverWrapper value = next.getValue();
                        key.getClass();
                        // Observers of type MultiInstanceInvalidationClient$1 are skipped. Every
                        // other registered observer's wrapper receives the copied table names
                        // through b.
                        if (!(key instanceof MultiInstanceInvalidationClient$1)) {
                            value.b(copyOf);
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 2:
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) obj2;
                SettableFuture settableFuture = (SettableFuture) obj;
                // If the future in field b was cancelled, the SettableFuture is cancelled with
                // interruption allowed. Otherwise, the future returned by getForegroundInfoAsync
                // is handed to j.
                if (!workForegroundRunnable.b.isCancelled()) {
                    settableFuture.j(workForegroundRunnable.f.getForegroundInfoAsync());
                    return;
                } else {
                    settableFuture.cancel(true);
                    return;
                }
            case 3:
                // Cases 3 to 5, 7, 9, 10, 18 to 28 and the default each forward target and
                // argument unchanged to one static SDK helper. Only the casts fix which types
                // these branches accept.
                MaxAdViewImpl.l((MaxAdViewImpl) obj2, (com.applovin.impl.ce) obj);
                return;
            case 4:
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) obj2, (com.applovin.impl.n9) obj);
                return;
            case 5:
                Uri uri = (Uri) obj2;
                ImageViewUtils.b(uri, (ImageView) obj);
                return;
            case 6:
                // Case 6 goes through invokeTopicsRequest, which reads the fields directly instead
                // of the locals.
                invokeTopicsRequest();
                return;
            case 7:
                NimbusMediationAdapter.NimbusAdapterAdViewListener.a((NimbusMediationAdapter.NimbusAdapterAdViewListener) obj2,
                        (AppLovinAd) obj);
                return;
            case 8:
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) obj2;
                ListScrollHelper controller = (ListScrollHelper) obj;
                Intrinsics.checkNotNullParameter(layoutManager, "$manager");
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // The manager is cast to StaggeredGridLayoutManager, so any other layout manager
                // throws ClassCastException here.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // One slot per span, filled with each span's last completely visible item
                // position.
                int[] iArr = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(iArr);
                int length = iArr.length;
                int i2 = 0;
                // The loop keeps the largest position, starting from -1. For example, spans
                // reporting [3, 7] give 7, while an empty array leaves the result at 0.
                if (!(length == 0)) {
                    int i3 = -1;
                    int i4 = 0;
                    while (i4 < length) {
                        int i5 = iArr[i4];
                        if (i5 > i3) {
                            i3 = i5;
                        }
                        i4++;
                    }
                    i2 = i3;
                }
                controller.adapter.getItemCount();
                return;
            case 9:
                com.chartboost.sdk.impl.a7.c((InterstitialCallback) obj2, (Interstitial) obj);
                return;
            case 10:
                com.chartboost.sdk.impl.m9.c((RewardedCallback) obj2, (Rewarded) obj);
                return;
            case 11:
                MediaSourceRegistry.ForwardingListener forwardingListener = (MediaSourceRegistry.ForwardingListener) obj2;
                // The Pair carries the event code as first and the period id as second. Both are
                // cast without checks, so a Pair built in the other order fails here.
                forwardingListener.outer.eventListener.onSourceEvent((Integer) ((Pair) obj).first, (MediaSourceBase.PeriodId) ((Pair) obj).second);
                return;
            case 12:
                // Cases 12 to 14 each take the Dispatcher's listener and deliver the argument to
                // it, either as a decoder name or as an exception.
                AudioEventListener.Dispatcher audioDispatcher = (AudioEventListener.Dispatcher) obj2;
                AudioEventListener audioListener = audioDispatcher.listener;
                audioListener.onAudioDecoderReleased((String) obj);
                return;
            case 13:
                AudioEventListener.Dispatcher sinkErrorDispatcher = (AudioEventListener.Dispatcher) obj2;
                AudioEventListener sinkErrorListener = sinkErrorDispatcher.listener;
                sinkErrorListener.onAudioSinkError((Exception) obj);
                return;
            case 14:
                VideoEventListener.Dispatcher videoDispatcher = (VideoEventListener.Dispatcher) obj2;
                VideoEventListener videoListener = videoDispatcher.listener;
                videoListener.onVideoCodecError((Exception) obj);
                return;
            case 15:
                VideoSurfaceView surfaceView = (VideoSurfaceView) obj2;
                // The old texture and surface are held so they can be released after the new ones
                // are installed.
                SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                Surface surface = surfaceView.surface;
                // A new Surface is built over the incoming texture before any listener runs, so
                // every listener receives the same surface.
                Surface surface2 = new Surface((SurfaceTexture) obj);
                surfaceView.surfaceTexture = (SurfaceTexture) obj;
                surfaceView.surface = surface2;
                Iterator<VideoSurfaceView.SurfaceListener> it2 = surfaceView.listeners.iterator();
                while (it2.hasNext()) {
                    it2.next().onVideoSurfaceCreated(surface2);
                }
                // Release happens only after the listeners have been told about the new surface.
                // The null checks cover the first swap, when no previous texture or surface
                // exists.
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 16:
                ((AppEventHandler) ((Map.Entry) obj2).getKey()).handle((AppEvent) obj);
                return;
            case 17:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj2;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
                com.google.firebase.messaging.a messagingState = FirebaseMessaging.n;
                firebaseMessaging.getClass();
                // Any Exception from a() is moved into the task, so waiters see a failed task
                // instead of the error escaping this runnable. Throwables that are not Exceptions
                // are not caught.
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 18:
                com.inmobi.ads.controllers.a.a((Context) obj2, (com.inmobi.ads.controllers.a) obj);
                return;
            case 19:
                com.inmobi.ads.controllers.b.b((com.inmobi.ads.controllers.b) obj2, (AdMetaInfo) obj);
                return;
            case 20:
                com.inmobi.ads.controllers.e.m((com.inmobi.ads.controllers.e) obj2, (com.inmobi.ads.banner.a) obj);
                return;
            case 21:
                com.inmobi.ads.controllers.e.j((com.inmobi.ads.controllers.e) obj2, (com.inmobi.media.vc) obj);
                return;
            case 22:
                com.ironsource.e6.c((com.ironsource.e6) obj2, (IronSourceError) obj);
                return;
            case 23:
                com.ironsource.fp.b((com.ironsource.fp) obj2, (TestSuiteActivity) obj);
                return;
            case 24:
                com.ironsource.gh.h((com.ironsource.gh) obj2, (LevelPlayAdInfo) obj);
                return;
            case 25:
                com.ironsource.gh.q((com.ironsource.gh) obj2, (LevelPlayAdSize) obj);
                return;
            case 26:
                com.ironsource.ph.j((com.ironsource.ph) obj2, (LevelPlayAdInfo) obj);
                return;
            case 27:
                com.ironsource.pn.i((com.ironsource.jn) obj2, (IronSourceError) obj);
                return;
            case 28:
                com.ironsource.sdk.controller.v.i((com.ironsource.sdk.controller.v) obj2, (String) obj);
                return;
            // Every classId not matched above lands here, not only 29. In this branch the target
            // is the AdInfo and the argument the SDK object, the reverse of most other cases.
            default:
                com.ironsource.th.p((AdInfo) obj2, (com.ironsource.th) obj);
                return;
        }
    }

    /**
     * Used only by case 6. It casts target and argument itself.
     */
    private final void invokeTopicsRequest() {
        com.applovin.impl.sdk.w.c((com.applovin.impl.sdk.w) this.target, (GetTopicsRequest) this.argument);
    }
}
