/*
 * Bundles many unrelated callback interfaces into one small object that holds a target and an
 * integer kind, so a caller can create one instance per registration instead of a separate class
 * for each. Each interface method casts target to the type it expects, then either does the work
 * itself or passes target and the callback arguments to a static helper. In apply, onRefresh and
 * invoke, kind picks the branch, and any kind not matched by a case falls to the default branch.
 * Both fields are final and set once in the constructor, so an instance's target and branch never
 * change.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.arch.core.util.Function;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.impl.ql;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.rb;
import com.ironsource.sdk.controller.v;
import com.ironsource.x7;
import com.maticoo.sdk.utils.device.DeviceUtil;
import com.ixvonix.lib.PageRenderer;
import com.ixvonix.lib.ErrorEvent;
import com.ixvonix.lib.StepHandler;

import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.MediaDetails;
import com.ixvonix.lib.ContentRepository;
import com.ixvonix.lib.InactiveListener;
import com.ixvonix.lib.BannerViewModel2;
import com.ixvonix.lib.PlaybackEventData;
import com.ixvonix.lib.PlaybackState;
import com.ixvonix.lib.RefreshListener;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.TaskExecutors;
import com.ixvonix.lib.PlayerCore;
import com.ixvonix.lib.PipelineEngine;
import com.ixvonix.lib.EngineConfig;
import com.ixvonix.lib.DeferredSource;
import com.ixvonix.lib.ActionChain;
import com.ixvonix.lib.StepPipeline;
import com.ixvonix.lib.TrackCapabilities;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.PaintingPreviewFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.datasource.cache.CacheWriter;
import io.bidmachine.media3.exoplayer.offline.DownloadManager;
import io.bidmachine.media3.exoplayer.offline.ProgressiveDownloader;
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;
import io.bidmachine.utils.BMError;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity;
import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity;
import net.pubnative.lite.sdk.vpaid.BackButtonClickabilityListener;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

/**
 * Shared callback; {@code kind} selects the behaviour where one method serves several callers.
 */
public final class a
        implements InputConnectionCompat.OnCommitContentListener, Function, PipelineEngine.Transformer, StepPipeline.Handler, DeferredSource.Listener,
                   Continuation, x7.d, DeviceUtil.OnGetASIDListener, SwipeRefreshLayout.OnRefreshListener, StepHandler, RefreshListener,
                   Predicate, Executable, ListenerSet.Event, RequirementsWatcher.Listener, CacheWriter.ProgressListener,
                   MRAIDView.OnExpandCreativeFailListener, CloseButtonListener, BackButtonClickabilityListener {
    /**
     * Object the callback acts on. Its runtime type must match the cast in whichever interface
     * method the caller invokes, or that method throws ClassCastException.
     */
    public final Object target;
    /**
     * Branch selector read only by apply, onRefresh and invoke; every other method ignores it.
     */
    public final int kind;
    
    /**
     * Hands content committed by an input method to the target View. Returns true only when the
     * view's receive-content pipeline consumes all of it.
     */
    @Override
    public final boolean onCommitContent(final InputContentInfoCompat inputContentInfoCompat, final int n, Bundle bundle) {
        final View view = (View)this.target;
        // flag 0x1: the IME grants read access to the content URI
        if (Build.VERSION.SDK_INT >= 25 && (n & 0x1) != 0x0) {
            // If requesting the read permission throws, the content is rejected with false and
            // nothing is dispatched to the view.
            try {
                inputContentInfoCompat.requestPermission();
            }
            catch (final Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return false;
            }
            final InputContentInfo inputContentInfo = (InputContentInfo)inputContentInfoCompat.unwrap();
            // The caller's bundle is copied rather than edited, and a null bundle is replaced by a
            // new one, before the platform InputContentInfo is added to it.
            if (bundle == null) {
                bundle = new Bundle();
            }
            else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // Below API 25, or without the flag, the original bundle goes into the extras unchanged
        // and may be null. The clip holds one item, the content URI, under the IME's description.
        final ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        // source 2: content comes from the input method
        final ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfoCompat.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part the view did not consume. Null therefore means
        // fully handled and gives true; any remainder gives false.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }
    
    /**
     * proceed() runs whether or not pageRenderer is null, so a missing renderer still lets the
     * step advance.
     */
    @Override
    public final void handle(final ActionChain.Step step) {
        final PaintingTaskActivity this$0 = (PaintingTaskActivity)this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final PageRenderer renderer = this$0.pageRenderer;
        if (renderer != null) {
            renderer.show(this$0);
        }
        step.proceed();
    }
    
    @Override
    public final void onError(final ErrorEvent exception) {
        final DeferredSource source = (DeferredSource)this.target;
        // Holding the source's monitor makes the instanceof check and both calls atomic with
        // respect to other code synchronized on the same source. While the delegate is an
        // InactiveListener, the error is also queued in pendingHandlers, and it is forwarded to
        // the delegate in both cases.
        synchronized (source) {
            if (source.delegate instanceof InactiveListener) {
                source.pendingHandlers.add(exception);
            }
            source.delegate.onError(exception);
        }
    }
    
    @Override
    public final void onPullRefresh(final SmartRefreshLayout smartRefreshLayout) {
        final PaintingPreviewFragment this$0 = (PaintingPreviewFragment)this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "it");
        // refreshRequested is set before the view-model check, so it is already true even when the
        // uninitialized path below is taken.
        this$0.refreshRequested = true;
        if (this$0.ugcListViewModel != null) {
            ContentRepository.instance.refreshUgc(true);
            final Context context = Analytics.appContext;
            Analytics.logEvent("NoData_Refresh_onCreate");
            return;
        }
        // Reached only when ugcListViewModel was never assigned. No refresh or analytics event
        // happens on this path, and the trailing throw null ends it.
        Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
        throw null;
    }
    
    /**
     * Copies the finished task's outcome into the TaskCompletionSource. The try- variants ignore a
     * second outcome on a source that is already completed instead of throwing. The continuation
     * itself always yields null.
     */
    @Override
    public final Object then(final Task task) {
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.target;
        final ExecutorService executor = TaskExecutors.executor;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        }
        else {
            final Exception exception = task.getException();
            // A failed task without an exception makes requireNonNull throw NullPointerException
            // here, and the source is left uncompleted.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }
    
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 1: {
                return AppLovinNativeAdImpl.z((Function)this.target, (ql)o);
            }
            // Reads rows from the cursor's current position to its end. Column 0 is the key, and
            // columns 1 and 2 form an Entry added to that key's set, which is created on the key's
            // first row. For rows (5,a,b), (5,c,d) and (7,e,f), the map ends as 5 → {Entry(a,b),
            // Entry(c,d)} and 7 → {Entry(e,f)}, merged with whatever the map already held. The
            // cursor is left open.
            default: {
                final Map map = (Map)this.target;
                final Cursor cursor = (Cursor)o;
                final EngineConfig config = PipelineEngine.CONFIG;
                while (cursor.moveToNext()) {
                    final long long1 = cursor.getLong(0);
                    Object o2;
                    if ((o2 = map.get(long1)) == null) {
                        o2 = new HashSet();
                        map.put(long1, o2);
                    }
                    ((Set<PipelineEngine.Entry>)o2).add(new PipelineEngine.Entry(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
        }
    }

    @Override
    public final void onRefresh() {
        // kind 11 refreshes a ModuleDetailActivity and any other kind refreshes a
        // DailyTaskFragment. Both branches log NoData_Refresh_onCreate only after starting their
        // reload.
        switch (this.kind) {
            case 11: {
                final ModuleDetailActivity this$2 = (ModuleDetailActivity)this.target;
                final List<RecommendItem> recommendItems = ModuleDetailActivity.unlockAdLocations;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                // refreshing is set before reload() runs, so the flag is already true during the
                // reload.
                this$2.refreshing = true;
                this$2.reload();
                final Context context2 = Analytics.appContext;
                Analytics.logEvent("NoData_Refresh_onCreate");
                return;
            }
            default: {
                final DailyTaskFragment this$0 = (DailyTaskFragment)this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.reloadTasks();
                // Besides reloading its own task list, the fragment asks the shared repository to
                // refresh daily content with the default banner model.
                ContentRepository.instance.refreshDaily(BannerViewModel2.DEFAULT);
                final Context context = Analytics.appContext;
                Analytics.logEvent("NoData_Refresh_onCreate");
            }
        }
    }
    
    @Override
    public final void invoke(final Object o) {
        // Tells the listener o about the change stored in target. kinds 4 to 6 call a
        // PlayerCore.Listener method directly, while 17 to 19 and the default hand target and
        // listener to static helpers.
        switch (this.kind) {
            case 4: {
                ((PlayerCore.Listener)o).onPlaybackParametersChanged(((PlaybackState)this.target).playbackParameters);
                break;
            }
            case 5: {
                ((PlayerCore.Listener)o).onMediaMetadataChanged((MediaDetails)this.target);
                break;
            }
            case 6: {
                ((PlayerCore.Listener)o).onTrackSelectionParametersChanged((TrackCapabilities)this.target);
                break;
            }
            case 17: {
                SimpleBasePlayer.o((MediaMetadata)this.target, (Player.Listener)o);
                break;
            }
            case 18: {
                final PlaybackEventData eventData = (PlaybackEventData)this.target;
                io.bidmachine.media3.exoplayer.a.j(eventData, (Player.Listener)o);
                break;
            }
            case 19: {
                io.bidmachine.media3.exoplayer.a.o((TrackSelectionParameters)this.target, (Player.Listener)o);
                break;
            }
            default: {
                // Any kind not listed, including values below 4, lands here and treats target as
                // Metadata, so a mismatched kind surfaces only as a ClassCastException.
                io.bidmachine.media3.exoplayer.a.c.h((Metadata)this.target, (Player.Listener)o);
                break;
            }
        }
    }
    
    /**
     * The single-purpose callbacks from here to test ignore kind. Each casts target to the type
     * its interface expects and passes it, along with the callback's own arguments in their
     * original order, to a static helper.
     */
    @Override
    public final void a(final rb rb) {
        v.b((v)this.target, rb);
    }
    
    @Override
    public final void execute(final Object o) {
        final BMError bmError = (BMError)this.target;
        io.bidmachine.a.d.b(bmError, (AdProcessCallback)o);
    }
    
    @Override
    public final void onBackButtonClickable() {
        VastRewardedActivity.d((VastRewardedActivity)this.target);
    }
    
    @Override
    public final void onCloseButtonVisible() {
        VastInterstitialActivity.d((VastInterstitialActivity)this.target);
    }
    
    @Override
    public final void onExpandFailed() {
        AdFeedbackActivity.a((AdFeedbackActivity)this.target);
    }
    
    @Override
    public final void onGetASID(String s, int n) {
        DeviceUtil.a((DeviceUtil.OnInitDeviceListener)this.target, s, n);
    }
    
    @Override
    public final void onProgress(final long n, final long n2, final long n3) {
        ProgressiveDownloader.a((ProgressiveDownloader)this.target, n, n2, n3);
    }
    
    @Override
    public final void onRequirementsStateChanged(final RequirementsWatcher requirementsWatcher, final int n) {
        DownloadManager.b((DownloadManager)this.target, requirementsWatcher, n);
    }
    
    @Override
    public final boolean test(final Object o) {
        return AppConfigChecker.a((AppConfigChecker)this.target, (String)o);
    }
    
    /**
     * Arguments are target then kind, the reverse of the kind-first order used by the three-value
     * class in the adservices internal package.
     */
    public a(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
