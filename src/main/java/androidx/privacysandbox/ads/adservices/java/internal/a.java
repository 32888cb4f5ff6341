/*
 * Packs callbacks for several libraries into one object that holds two captured values, target and
 * extra, plus an integer kind. Each interface method casts these values to the types it needs and
 * either works on them directly or passes them, with the callback arguments, to a static helper.
 * handle and invoke branch on kind, and any unmatched kind takes the default branch. All three
 * fields are final and set once by the constructor.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.android.billingclient.api.c;
import com.applovin.impl.ql;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.ixvonix.lib.AnalyticsEventListener;
import com.ixvonix.lib.EventContext;
import com.ixvonix.lib.TaskGenerator;
import com.ixvonix.lib.StepHandler;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PurchasesListener;
import com.ixvonix.lib.SchedulerConfig;
import kotlinx.coroutines.Deferred;
import com.ixvonix.lib.TaskUnlocks;
import com.ixvonix.lib.BatchUploader;
import com.ixvonix.lib.ActionChain;
import com.ixvonix.lib.StepPipeline;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.fullscreen.BaseContentController;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.PaintingListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;

import java.util.AbstractCollection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Shared callback holding two captured values; {@code kind} selects the behaviour where one method serves several callers.
 */
public final class a implements CallbackToFutureAdapter.Resolver, Function, SchedulerConfig.Operation,
                                                    StepPipeline.Handler, AdController.FullscreenAdBridge, PurchasesListener, StepHandler, NonNullConsumer,
                                                    ListenerSet.Event {
    /**
     * Second captured value. Each method that reads it casts it to its own expected type, and a
     * mismatch throws ClassCastException.
     */
    public final Object extra;
    public final Object target;
    /**
     * Read only by handle and invoke; every other method ignores it.
     */
    public final int kind;
    
    /**
     * Adapts a coroutine Deferred to a callback-based future by registering a completion handler
     * built from the completer and the Deferred. extra is returned as the label
     * CallbackToFutureAdapter uses when describing the future.
     */
    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        final Deferred deferredJob = (Deferred)this.target;
        final Object extra = this.extra;
        Intrinsics.checkNotNullParameter(deferredJob, "$this_asListenableFuture");
        deferredJob.invokeOnCompletion(new CoroutineAdapterKt$asListenableFuture$1$1(completer, deferredJob));
        return extra;
    }
    
    /**
     * Merges one batch of in-app purchases into the shared set, then counts down the latch. Adding
     * before countDown() means a thread returning from await() is guaranteed to see these
     * purchases, and equal items already in the HashSet are not stored twice.
     */
    @Override
    public final void onPurchasesResult(final c result, final List list) {
        final AbstractCollection abstractCollection = (HashSet)this.target;
        final CountDownLatch countDownLatch = (CountDownLatch)this.extra;
        Log.d("BillingRepository", "queryPurchasesAsync INAPP results: " + list.size() + " (" + result.a + '/' + result.b + ')');
        abstractCollection.addAll(list);
        countDownLatch.countDown();
    }
    
    /**
     * The events loaded for the EventContext held in extra become this operation's result.
     */
    @Override
    public final Object execute() {
        return ((BatchUploader)this.target).eventStore.loadEvents((EventContext)this.extra);
    }
    
    @Override
    public final void handle(final ActionChain.Step step) {
        // kind 8 runs a task generator for the finished-task screen. kinds 9, 10 and the default
        // record a diamond unlock for the captured task on a theme activity, a daily fragment or a
        // painting list fragment. Each branch calls step.proceed() only after its own work.
        switch (this.kind) {
            case 8: {
                final TaskGenerator generator = (TaskGenerator)this.target;
                final TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity)this.extra;
                final List<RecommendItem> recommendItems = TaskFinishedWithRecommendListActivity.unlockAdLocations;
                Intrinsics.checkNotNullParameter(generator, "$tmpGenerator");
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                generator.generate(taskFinishedWithRecommendListActivity);
                step.proceed();
                return;
            }
            case 10: {
                final DailyTaskFragment this$0 = (DailyTaskFragment)this.target;
                final PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief)this.extra;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$task");
                // An unassigned unlockTaskViewModel ends the branch before recordUnlock and
                // proceed() run, so no unlock is recorded and proceed() is not called.
                if (this$0.unlockTaskViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                    throw null;
                }
                TaskUnlocks.recordUnlock(paintingTaskBrief.getId(), "diamond");
                step.proceed();
                return;
            }
            case 9: {
                final ThemeDetailActivity this$2 = (ThemeDetailActivity)this.target;
                final PaintingTaskBrief paintingTaskBrief2 = (PaintingTaskBrief)this.extra;
                final List<RecommendItem> recommendItems2 = ThemeDetailActivity.adLocationKeys;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief2, "$task");
                // Same guard as the kind-10 branch, applied to the theme activity's view model.
                if (this$2.unlockTaskViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                    throw null;
                }
                TaskUnlocks.recordUnlock(paintingTaskBrief2.getId(), "diamond");
                step.proceed();
                return;
            }
            default: {
                final PaintingListFragment fragment = (PaintingListFragment)this.target;
                final PaintingTaskBrief paintingTaskBrief3 = (PaintingTaskBrief)this.extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief3, "$task");
                // Same guard again, for the painting list fragment; this branch also serves every
                // kind not listed above.
                if (fragment.unlockTaskViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unlockTaskViewModel");
                    throw null;
                }
                TaskUnlocks.recordUnlock(paintingTaskBrief3.getId(), "diamond");
                step.proceed();
                return;
            }
        }
    }
    
    @Override
    public final void invoke(final Object o) {
        // kinds 13 to 16 and the default pass target as the event time, extra as the payload and
        // the listener to static helpers of DefaultAnalyticsCollector.
        switch (this.kind) {
            case 3: {
                ((AnalyticsEventListener)o).getClass();
                break;
            }
            case 4: {
                ((AnalyticsEventListener)o).getClass();
                break;
            }
            case 5: {
                ((AnalyticsEventListener)o).getClass();
                break;
            }
            case 13: {
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime)this.target, (MediaLoadData)this.extra, (AnalyticsListener)o);
                break;
            }
            case 14: {
                DefaultAnalyticsCollector.i((AnalyticsListener.EventTime)this.target, (PlaybackParameters)this.extra, (AnalyticsListener)o);
                break;
            }
            case 15: {
                DefaultAnalyticsCollector.k((AnalyticsListener.EventTime)this.target, (MediaMetadata)this.extra, (AnalyticsListener)o);
                break;
            }
            case 16: {
                DefaultAnalyticsCollector.E((AnalyticsListener.EventTime)this.target, (Exception)this.extra, (AnalyticsListener)o);
                break;
            }
            // Any kind not listed lands here and expects extra to be a String, so a mismatched
            // kind fails at the cast.
            default: {
                DefaultAnalyticsCollector.R((AnalyticsListener.EventTime)this.target, (String)this.extra, (AnalyticsListener)o);
                break;
            }
        }
    }
    
    /**
     * accept, apply and onAdClosed ignore kind. They forward target, extra and the callback
     * argument, where there is one, to static helpers in that order.
     */
    @Override
    public final void accept(final Object o) {
        WrapperParser.i((Wrapper.Builder)this.target, (List)this.extra, (ParseResult)o);
    }
    
    public final Object apply(final Object o) {
        return AppLovinAdImpl.b((String)this.target, (String)this.extra, (ql)o);
    }
    
    @Override
    public final void onAdClosed() {
        BaseContentController.a((BaseContentController)this.target, (BaseContentController.ContentListener)this.extra);
    }
    
    /**
     * Arguments are kind, then target, then extra. kind should match a case of the branching
     * method the caller will invoke; otherwise the default branch runs.
     */
    public a(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
