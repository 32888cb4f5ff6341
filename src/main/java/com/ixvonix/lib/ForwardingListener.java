/*
 * One adapter class that implements many unrelated callback interfaces from the UI, messaging,
 * task, consent and several ad and media libraries. Each callback method casts the stored target
 * to the type it expects and forwards to it or acts on it. Only invoke, call and test read kind to
 * choose between several targets; the other methods ignore it. An instance is therefore only
 * usable for the callback its creator registered it for, because any other method casts target to
 * a different type and throws ClassCastException.
 */
package com.ixvonix.lib;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;
import com.mobilefuse.sdk.ad.rendering.ExtendedController;
import com.mobilefuse.sdk.internal.Callback;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.internal.ImpressionTracker;

import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.decoder.DecoderOutputBuffer;
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil;
import io.bidmachine.media3.extractor.BinarySearchSeeker;
import io.bidmachine.media3.extractor.FlacStreamMetadata;

import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

import org.json.JSONException;

public final class ForwardingListener implements UiCallbacks.OnScroll, UiCallbacks.OnAction, Handlers.OnEvent, Continuation, OnSuccessListener, com.ironsource.y, ExtendedController.AdCloseListener, NestedScrollView.OnScrollChangeListener, OnAttach, ResultCallback, ConsentInformation.OnConsentInfoUpdateFailureListener, OnRefreshListener, Request.Body, Predicate, BiFunction, WebViewCompat.WebMessageListener, ImpressionTracker.ImpressionListener, ListenerSet.Event, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, DecoderOutputBuffer.Owner, HyBidAdvertisingId.Listener, AdRequestFactory.Callback, Callback {
    // Selects the behaviour of the methods that are shared by several callbacks
    public final int kind;
    /**
     * Object every callback forwards to or reads; its runtime type must match the callback the
     * instance was created for.
     */
    public final Object target;

    /**
     * Stores target and kind without checking them; a null or mismatched target only fails once a
     * callback runs.
     */
    public ForwardingListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onScroll(NestedScrollView nestedScrollView, int scrollY) {
        AddWidgetActivity activity = (AddWidgetActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        // Distance left to the bottom is child height minus viewport height minus scrollY; e.g.
        // child 2000 px, viewport 800 px and scrollY 1100 leave 100 px, which is within the 150 dp
        // threshold (converted to pixels and rounded), so the event is logged. The flag set below
        // stops repeat logging while it stays true.
        if (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() - scrollY <= MathHelper.roundToInt(ScreenUtils.dpToPx(150.0F)) && !activity.rewardShowLogged) {
            Analytics.logEvent("AddWidget_Reward_Show");
            activity.rewardShowLogged = true;
        }
    }

    @Override
    public void onAction(ActionHolder.Action action) {
        PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.target;
        Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
        // The task's resource status is reset to None in the store before the action is completed.
        PaintingTaskStore.setResourceStatus(taskBrief, ResourceStatus.None);
        action.complete();
    }

    @Override
    public void onResult(RefreshView refreshView) {
        PaintingTaskListFragment fragment = (PaintingTaskListFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshView, "it");
        LoadState loadState = fragment.loadState;
        LoadState success = LoadState.SUCCESS;
        // Only a finished load ends the refresh: SUCCESS finishes it as successful and ERROR as
        // failed, while any other state leaves the refresh indicator running.
        if (loadState == success || loadState == LoadState.ERROR) {
            boolean succeeded = loadState == success;
            ((SmartRefreshLayout) refreshView).finishRefresh(succeeded);
        }
    }

    @Override
    public void onEvent(Object obj, EventFlags eventFlags) {
        // The flags are wrapped in an Events object and delivered, together with the set's player,
        // to the listener passed in as obj.
        EventSet eventSet = (EventSet) this.target;
        ((PlayerContract.Listener) obj).onEvents(eventSet.player, new PlayerContract.Events(eventFlags));
    }

    @Override
    public void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        LibraryFragment fragment = (LibraryFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "it");
        FragmentActivity activity = fragment.getActivity();
        // Does nothing when the fragment is no longer attached to an activity.
        if (activity != null) {
            // Throws an uninitialized-property exception if the view model was never set, even
            // though the reload itself goes through the shared loader below.
            if (fragment.libraryTaskListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("libraryTaskListViewModel");
                throw null;
            }
            ((LibraryTaskLoader) TaskListLoaders.libraryLoader.getValue()).load(activity, true, false);
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentGatherer.ConsentListener listener = (ConsentGatherer.ConsentListener) this.target;
        Intrinsics.checkNotNullParameter(listener, "$onConsentGatheringCompleteListener");
        // A failed consent-info update is reported as completion of consent gathering, with the
        // error passed along to the listener.
        listener.onComplete(formError);
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        MessageSession session = (MessageSession) obj;
        // An explicitly configured auto-init value wins; otherwise the app's default is used.
        boolean enabled = messaging.isAutoInitEnabled();
        // Work starts only when auto-init is on and the session has at least one queued operation;
        // peek looks at the queue without removing anything.
        if (enabled && session.pendingOperations.peek() != null) {
            boolean syncScheduled;
            // The scheduled flag is read under the session's monitor, and startSync is skipped
            // when a sync is already scheduled.
            synchronized (session) {
                syncScheduled = session.syncScheduled;
            }
            if (!syncScheduled) {
                session.startSync(0L);
            }
        }
    }

    @Override
    public Object then(Task task) {
        // The task is not inspected, so a failed task counts the latch down just like a successful
        // one, and the continuation result is always null.
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = InitExecutors.executor;
        latch.countDown();
        return null;
    }

    @Override
    public void invoke(Object obj) {
        // kind selects the media listener event: 1 only calls getClass on the listener, which
        // throws NullPointerException for a null listener; 18 and 19 forward with a playback-state
        // or player target; any other value treats target as DeviceInfo.
        switch (this.kind) {
            case 1:
                ((PlaybackAnalyticsListener) obj).getClass();
                return;
            case 18:
                io.bidmachine.media3.exoplayer.a.z((PlaybackState) this.target, (Player.Listener) obj);
                return;
            case 19:
                io.bidmachine.media3.exoplayer.a.a((io.bidmachine.media3.exoplayer.a) this.target, (Player.Listener) obj);
                return;
            default:
                io.bidmachine.media3.exoplayer.a.c.g((DeviceInfo) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public com.ironsource.v a(com.ironsource.w wVar) {
        return com.ironsource.ej.i((com.ironsource.ej) this.target, wVar);
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // The casts fail if this BiFunction is called with anything other than a map entry and a
        // String.
        return MacroInjector.a((MacroInjector) this.target, (Map.Entry) obj, (String) obj2);
    }

    @Override
    public void call(Object obj) {
        // kind 0 forwards the string to a banner ad target; every other kind treats target as an
        // interstitial ad.
        switch (this.kind) {
            case 0:
                MobileFuseBannerAd.a((MobileFuseBannerAd) this.target, (String) obj);
                return;
            default:
                MobileFuseInterstitialAd.b((MobileFuseInterstitialAd) this.target, (String) obj);
                return;
        }
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public void onAdClosed() {
        MraidAdRenderer.f((MraidAdRenderer) this.target);
    }

    @Override
    public void onHyBidAdvertisingIdFinish(String str, Boolean bool) {
        net.pubnative.lite.sdk.DeviceInfo.a((net.pubnative.lite.sdk.DeviceInfo) this.target, str, bool);
    }

    @Override
    public void onImpression(View view) {
        VungleBannerView.a((VungleBannerView) this.target, view);
    }

    @Override
    public void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean z, JavaScriptReplyProxy javaScriptReplyProxy) throws JSONException {
        ((WebViewBridgeInterface) this.target).onHandleCallback(webView, webMessageCompat, uri, z, javaScriptReplyProxy);
    }

    @Override
    public void onRequestCreated(AdRequest adRequest) {
        RequestManager.a((RequestManager) this.target, adRequest);
    }

    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        ((BufferReleaser) this.target).releaseOutputBuffer((BufferReleaser.BufferRef) decoderOutputBuffer);
    }

    @Override
    public boolean test(Object obj) {
        // kind 13 tests cached ad markup against a UbId target; any other kind tests each
        // interstitial network event with a String target.
        switch (this.kind) {
            case 13:
                return UbCache.b((UbId) this.target, (AdMarkup) obj);
            default:
                return InterstitialCsmAdLoader.c((String) this.target, (SMAInterstitialNetworkEvent) obj);
        }
    }

    @Override
    public long timeUsToTargetTime(long j) {
        // The seeker's target for a time in microseconds is the matching sample number taken from
        // the FLAC stream metadata.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override
    public void writeTo(OutputStream outputStream) {
        // The request body is the byte array held as target, which the logging interceptor's
        // helper writes into the given stream.
        LoggingInterceptor.a(outputStream, (byte[]) this.target);
    }
}
