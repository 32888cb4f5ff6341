/*
 * Packages a deferred call as a Runnable. The constructor stores an integer kind and two
 * arguments, and run casts them to the types that kind expects before calling its target. Most
 * kinds forward to a static method of a library class. Kind 6 positions a painting screen's
 * progress label, and kind 7 starts a saved-games task from a job service. The stored arguments
 * must have the types the chosen kind casts to, or run throws ClassCastException.
 */
package com.ixvonix.lib;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.vh$a;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.service.SavedGamesJobService;
import com.norsalix.art.view.MultipleTextViewGroup;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.unity3d.mediation.LevelPlayInitListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.rendering.model.AdPhaseParams;

import java.util.List;

import net.pubnative.lite.sdk.utils.PNBitmapDownloader;

// Runs one of several deferred calls, selected by kind, on the two stored arguments.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 17 each have their own case, and every other value
     * goes to the default branch.
     */
    public final int kind;
    /**
     * First stored argument; each case casts it to the type its target expects.
     */
    public final Object first;
    /**
     * Second stored argument, cast per case like the first.
     */
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        // Each case passes the two arguments in its own order; case 1 passes the second argument
        // before the first.
        switch (i) {
            case 0:
                LevelPlayNativeAd.e((LevelPlayNativeAd) obj2, (AdInfo) obj);
                return;
            case 1:
                com.ironsource.on.h((com.ironsource.en) obj, (com.ironsource.jn) obj2);
                return;
            case 2:
                com.ironsource.pn$a.b((com.ironsource.jn) obj2, (com.ironsource.gn) obj);
                return;
            case 3:
                com.ironsource.th.j((com.ironsource.th) obj2, (com.ironsource.uh) obj);
                return;
            case 4:
                LevelPlayInitListener levelPlayInitListener = (LevelPlayInitListener) obj2;
                com.ironsource.gn initError = (com.ironsource.gn) obj;
                vh$a.c(levelPlayInitListener, initError);
                return;
            case 5:
                com.ironsource.wh.c((com.ironsource.wh) obj2, (Runnable) obj);
                return;
            case 6:
                // Kind 6 moves the progress label so its centre sits at half the filled length of
                // the progress bar.
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) obj2;
                ProgressHolder progressHolder = (ProgressHolder) obj;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                Intrinsics.checkNotNullParameter(progressHolder, "$progress");
                View view = paintingTaskActivity.tvProgress;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    // Orientation value 2 is landscape in Configuration; there the bar is measured
                    // by height and the label moves up.
                    if (paintingTaskActivity.getResources().getConfiguration().orientation == 2) {
                        View view2 = paintingTaskActivity.progressBar;
                        if (view2 != null) {
                            // Example: bar height 400, progress 50, label height 40 gives
                            // 400*50/100/2 - 20 = 80, so the label moves up by 80. Negative
                            // offsets are clamped to 0, so the label never moves down.
                            float offset = (((((float) view2.getHeight()) * progressHolder.value) / 100.0f) / ((float) 2)) - ((float) (view.getHeight() / 2));
                            float f = (float) 0;
                            view.setTranslationY(-Math.max(f, offset));
                            return;
                        }
                        // A null view means the field was never initialised, and the call throws
                        // instead of returning.
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    // In portrait the same formula uses widths and shifts the label right: width
                    // 600, progress 30, label width 60 gives 90 - 30 = 60.
                    View view3 = paintingTaskActivity.progressBar;
                    if (view3 != null) {
                        float offset2 = (((((float) view3.getWidth()) * progressHolder.value) / 100.0f) / ((float) 2)) - ((float) (view.getWidth() / 2));
                        float f2 = (float) 0;
                        view.setTranslationX(Math.max(f2, offset2));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            case 7:
                // Kind 7 reads the extra_type string from the job extras; checkNotNull throws on a
                // missing value before any task is queued.
                JobParameters jobParameters = (JobParameters) obj;
                SavedGamesJobService savedGamesJobService = (SavedGamesJobService) obj2;
                Intrinsics.checkNotNullParameter(jobParameters, "$params");
                Intrinsics.checkNotNullParameter(savedGamesJobService, "this$0");
                String string = jobParameters.getExtras().getString("extra_type");
                Context applicationContext = savedGamesJobService.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                SavedGamesHelper savedGamesHelper = new SavedGamesHelper(applicationContext);
                Context applicationContext2 = savedGamesJobService.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                Intrinsics.checkNotNull(string);
                // The task runs on the shared executor, so run returns before the saved-games work
                // finishes.
                TaskExecutors.executor.execute(new SavedGamesTask(applicationContext2, string, savedGamesHelper));
                return;
            case 8:
                MultipleTextViewGroup.a((MultipleTextViewGroup) obj2, (List) obj);
                return;
            case 9:
                BannerViewModel.j((Consumer) obj2, (BannerView) obj);
                return;
            case 10:
                AdQualityViolationReporter.a((AdQualityViolationReporter) obj2, (String) obj);
                return;
            case 11:
                EventListenerNotifications.l((EventListenerNotifications) obj2, (InterstitialRequestError) obj);
                return;
            case 12:
                RewardedAdEventListenerNotifications.h((EventListener) obj2, (RewardedRequestError) obj);
                return;
            case 13:
                RewardedAdEventListenerNotifications.d((RewardedAdEventListenerNotifications) obj2, (Consumer) obj);
                return;
            case 14:
                BaseAdLoader$assetDownloadListener$1.b((BaseAdLoader) obj2, (DownloadRequest) obj);
                return;
            case 15:
                io.bidmachine.analytics.tracker.network.NetworkCallback.dispatch((io.bidmachine.analytics.tracker.network.NetworkCallback) obj2, (io.bidmachine.analytics.tracker.network.e) obj);
                return;
            case 16:
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher) obj2, (String) obj);
                return;
            case 17:
                io.bidmachine.rendering.internal.controller.b.a((io.bidmachine.rendering.internal.controller.b) obj2, (AdPhaseParams) obj);
                return;
            // Any kind outside 0 to 17, negative values included, runs this branch.
            default:
                PNBitmapDownloader.a((PNBitmapDownloader) obj2, (Bitmap) obj);
                return;
        }
    }
}
