/*
 * Packs one deferred call into a Runnable. The type fixes which handler runs; target and argument
 * are cast to that handler's parameter types when run is called. Most cases pass both objects to a
 * static method, and a few do the work inline. Any type outside 0 to 28 falls through to the last
 * call, which treats the argument as a Runnable.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Pair;
import android.view.WindowInsets;

import androidx.room.QueryInterceptorDatabase;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.a$k;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runs one of several deferred callbacks, selected by {@code type}, with a target and an argument.
 */
public final class RunnableDispatcher
        implements Runnable {
    /**
     * Chooses the branch in run. Cases 0 to 28 each have their own branch, and every other value
     * reaches the final call.
     */
    public final int type;

    /**
     * Their meaning depends on type. In cases 19, 20, 26 and 28 the object whose method runs is
     * passed as the argument rather than as the target.
     */
    public final Object target, argument;

    public RunnableDispatcher(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final void run() {
        // A type that does not match its objects fails with a ClassCastException when run is
        // called, not when the dispatcher is built.
        switch (this.type) {
            case 0: {
                QueryInterceptorDatabase database = (QueryInterceptorDatabase) this.target;
                String sql = (String) this.argument;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                // The SQL text is only checked for null; the call on the database's d field does
                // not receive it.
                database.d.a();
                return;
            }
            case 1: {
                TextEventHost.handleText((TextEventHost) this.target, (String) this.argument);
                return;
            }
            case 2: {
                com.applovin.impl.adview.a.q((com.applovin.impl.adview.a) this.target, (AppLovinAd) this.argument);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.k.l((com.applovin.impl.sdk.k) this.target,
                        (AppLovinSdkInitializationConfiguration) this.argument);
                return;
            }
            case 4: {
                com.applovin.impl.sdk.k.r((com.applovin.impl.sdk.k) this.target, (String) this.argument);
                return;
            }
            case 5: {
                com.applovin.impl.sdk.l.b((com.applovin.impl.sdk.l) this.target,
                        (AppLovinBidTokenCollectionListener) this.argument);
                return;
            }
            case 6: {
                com.chartboost.sdk.impl.o1.a((BannerCallback) this.target, (Banner) this.argument);
                return;
            }
            case 7: {
                SourceListHolder.ForwardingListener listener = (SourceListHolder.ForwardingListener) this.target;
                Pair eventParameters = (Pair) this.argument;
                // The Pair carries the integer in first and the source id in second; a null first
                // fails when it is unboxed.
                listener.owner.eventListener.onPeriodEvent((Integer) eventParameters.first,
                        (EventSource.Id) eventParameters.second);
                return;
            }
            case 8: {
                com.google.android.exoplayer2.drm.e.a parameters = (com.google.android.exoplayer2.drm.e.a) this.target;
                ((com.google.android.exoplayer2.drm.e) this.argument).r(parameters.a, parameters.b);
                return;
            }
            case 9: {
                NetworkTypeMonitor monitor = (NetworkTypeMonitor) this.target;
                NetworkTypeMonitor.Listener listener = (NetworkTypeMonitor.Listener) this.argument;
                int networkType;
                // Only the read of the network type holds the monitor's lock; the listener runs
                // after the lock is released.
                synchronized (monitor.lock) {
                    networkType = monitor.networkType;
                }
                listener.onNetworkTypeChanged(networkType);
                return;
            }
            case 10: {
                RendererListener.Dispatcher dispatcher = (RendererListener.Dispatcher) this.target;
                RendererCounters counters = (RendererCounters) this.argument;
                RendererListener listener = dispatcher.listener;
                listener.onCountersReported(counters);
                return;
            }
            case 11: {
                OptionalProvider optionalProvider = (OptionalProvider) this.target;
                ComponentProvider provider = (ComponentProvider) this.argument;
                // A second provide is rejected as soon as the delegate no longer holds the
                // NOT_PROVIDED marker.
                if (optionalProvider.delegate != OptionalProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Handler handler;
                // The pending handler is taken and cleared, and the delegate is set, inside one
                // lock, so those fields change together.
                synchronized (optionalProvider) {
                    handler = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = provider;
                }
                // The handler runs outside the lock with the new provider.
                handler.handle(provider);
                return;
            }
            case 12: {
                com.inmobi.ads.controllers.a.a((com.inmobi.ads.controllers.a) this.target, (JSONObject) this.argument);
                return;
            }
            case 13: {
                a$k.a((com.inmobi.ads.controllers.a) this.target, (WeakReference) this.argument);
                return;
            }
            case 14: {
                com.inmobi.ads.controllers.c.z((com.inmobi.ads.controllers.c) this.target, (AdMetaInfo) this.argument);
                return;
            }
            case 15: {
                com.inmobi.ads.controllers.e.s((com.inmobi.ads.controllers.e) this.target, (Map) this.argument);
                return;
            }
            case 16: {
                com.inmobi.ads.controllers.e.q((com.inmobi.ads.controllers.e) this.target,
                        (InMobiAdRequestStatus) this.argument);
                return;
            }
            case 17: {
                com.inmobi.media.gb.a((com.inmobi.media.gb) this.target, (String) this.argument);
                return;
            }
            case 18: {
                com.inmobi.media.n6.a((com.inmobi.media.n6) this.target, (com.inmobi.media.b2) this.argument);
                return;
            }
            case 19: {
                // Here the insets are the target and the Context is the argument, both passed
                // straight through.
                com.inmobi.media.p3.a((WindowInsets) this.target, (Context) this.argument);
                return;
            }
            case 20: {
                com.inmobi.media.v7.a((com.inmobi.media.z1) this.target, (com.inmobi.media.v7) this.argument);
                return;
            }
            case 21: {
                InMobiSdk.c((SdkInitializationListener) this.target, (String) this.argument);
                return;
            }
            case 22: {
                com.ironsource.af.i((com.ironsource.af) this.target, (IronSourceError) this.argument);
                return;
            }
            case 23: {
                com.ironsource.cf.b((com.ironsource.cf) this.target, (IronSourceError) this.argument);
                return;
            }
            case 24: {
                com.ironsource.ef.c((com.ironsource.ef) this.target, (InterstitialAd) this.argument);
                return;
            }
            case 25: {
                com.ironsource.g6.b((com.ironsource.g6) this.target, (IronSourceError) this.argument);
                return;
            }
            case 26: {
                // The ad info is the target and the kh object is the argument, the reverse of the
                // order the other cases use.
                com.ironsource.kh.i((AdInfo) this.target, (com.ironsource.kh) this.argument);
                return;
            }
            case 27: {
                com.ironsource.ph.k((com.ironsource.ph) this.target, (String) this.argument);
                return;
            }
            case 28: {
                com.ironsource.th.s((AdInfo) this.target, (com.ironsource.th) this.argument);
                return;
            }
        }
        // Reached for every type not matched above, with the argument cast to Runnable.
        com.ironsource.wh.d((com.ironsource.wh) this.target, (Runnable) this.argument);
    }
}
