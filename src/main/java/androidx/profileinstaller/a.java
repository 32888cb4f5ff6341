/*
 * Bundles many deferred actions into one Runnable. The constructor stores an integer selector and
 * two untyped objects, and run switches on the selector, casts the objects to the types that
 * branch expects and performs that one action. Branch 0 schedules a delayed profile write,
 * branches 1 and 2 link worker futures, and branches 3 to 25 hand the pair to static methods of
 * third-party library classes. The remaining branches drive a dialog, a gradient title and Glide
 * image loads. Instances share no state, and because casts happen only in run, a mismatched pair
 * fails there rather than at construction.
 */
package androidx.profileinstaller;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

import com.amazon.device.ads.DTBMetricsProcessor;
import com.applovin.impl.sdk.g;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.m9;
import com.chartboost.sdk.impl.o1;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b;
import com.inmobi.ads.controllers.d;
import com.inmobi.media.g6;
import com.inmobi.media.s0;
import com.inmobi.media.vc;
import com.ironsource.bm;
import com.ironsource.gh;
import com.ironsource.gn;
import com.ironsource.jn;
import com.ironsource.jq;
import com.ironsource.kh;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.on;
import com.ironsource.ph;
import com.ironsource.rh;
import com.ironsource.sp;
import com.ironsource.th;
import com.ironsource.x5;
import com.ironsource.x5$a;
import com.ironsource.xf;
import com.ironsource.xk;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ContextUtil;
import com.ixvonix.lib.DailyGuideCallback;
import com.ixvonix.lib.FbEventListAdapter;
import com.ixvonix.lib.GuideAnchorView;
import com.norsalix.art.request.ResultData;
import com.google.common.util.concurrent.ListenableFuture;
import com.ixvonix.lib.ResultListener;
import com.ixvonix.lib.TaskPreviewAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.CheckInRewardDialogFragment;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one of several deferred tasks, selected by {@code taskType}, on {@code target} and {@code payload}.
 */
public final class a implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 28 pick a listed case, and every other value,
     * negatives included, falls to the default image-load branch.
     */
    public final int taskType;
    /**
     * First argument for the chosen branch. Its expected type differs per case, for example a
     * worker future in case 1 or a view holder in case 28, and case 0 never reads it.
     */
    public final Object target;
    /**
     * Second argument for the chosen branch, such as the Context in case 0 or the image URL string
     * in the default branch.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them. Nothing is cast until run, so a target or
     * payload of the wrong type for taskType surfaces as a ClassCastException only when the
     * Runnable executes.
     */
    public a(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // Case 0 reads only payload, which becomes the Context handed to
                // ProfileInstaller.writeProfile.
                Context context = (Context) payload;
                Handler handler;
                // On API 28 and above the Handler is an async one (Handler.createAsync). Below that, a plain
                // Handler on the main looper is used.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Post to the main looper after a randomized delay
                int delay = new Random().nextInt(Math.max(1000, 1));
                // nextInt(1000) gives 0 to 999, so the post runs 5000 to 5999 ms later.
                // Math.max(1000, 1) is always 1000.
                // The profile is written off the main thread once the delay has passed.
                handler.postDelayed(() -> {
                    // A fresh single-thread executor is made per post. Calling shutdown right
                    // after execute still lets the queued write finish, after which the executor's
                    // thread ends.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> ProfileInstaller.writeProfile(context));
                    executor.shutdown();
                }, delay + 5000);
                break;
            }
            case 1: {
                // target is the worker's result future (work 2.12's WorkerWrapper keeps it private).
                Future workerResult = (Future) target;
                Future future = (Future) payload;
                // If the worker's result future was cancelled, payload is cancelled with
                // interruption allowed. Otherwise this case does nothing.
                if (workerResult.isCancelled()) {
                    future.cancel(true);
                }
                break;
            }
            case 2: {
                // target is the constraint-tracking worker's result future (work 2.12's
                // ConstraintTrackingWorker keeps its lock, flag and future private).
                SettableFuture<ListenableWorker.Result> future = (SettableFuture<ListenableWorker.Result>) target;
                ListenableFuture innerFuture = (ListenableFuture) payload;
                // Checking and handing off both happen under the future's lock. Other code holding
                // the same lock cannot slip a change in between the check and the hand-off.
                synchronized (future) {
                    if (innerFuture.isCancelled()) {
                        // A delegate stopped for unmet constraints gets a Retry result and innerFuture
                        // is not passed on.
                        future.set(ListenableWorker.Result.retry());
                    } else {
                        // Otherwise the outer future takes on the inner future's eventual outcome,
                        // whether success, failure or cancellation.
                        future.setFuture(innerFuture);
                    }
                }
                break;
            }
            case 3: {
                // Cases 3 to 25 only cast target and payload to the parameter types of a static
                // library method and pass them on. In cases 18, 19 and 23 the library object is
                // the payload and the ad info or error is the target.
                DTBMetricsProcessor.b((DTBMetricsProcessor) target, (List) payload);
                break;
            }
            case 4: {
                com.applovin.impl.adview.a.n((com.applovin.impl.adview.a) target, (WebView) payload);
                break;
            }
            case 5: {
                g.a((g) target, (View) payload);
                break;
            }
            case 6: {
                m9.a((RewardedCallback) target, (Rewarded) payload);
                break;
            }
            case 7: {
                o1.d((BannerCallback) target, (Banner) payload);
                break;
            }
            case 8: {
                // The ResultData in payload is delivered to the dispatcher's current listener on
                // whatever thread runs this Runnable.
                ResultListener.Dispatcher dispatcher = (ResultListener.Dispatcher) target;
                ResultData data = (ResultData) payload;
                ResultListener listener = dispatcher.listener;
                listener.onResult(data);
                break;
            }
            case 9: {
                // Case 9 never completes normally: if BundleFactory2.fail returns, the throw null
                // raises a NullPointerException.
                BundleFactory2.fail(target);
                throw null;
            }
            case 10: {
                com.inmobi.ads.controllers.a.a((com.inmobi.ads.controllers.a) target, (vc) payload);
                break;
            }
            case 11: {
                b.a((b) target, (RelativeLayout) payload);
                break;
            }
            case 12: {
                d.z((d) target, (AdMetaInfo) payload);
                break;
            }
            case 13: {
                g6.c((g6) target, (String) payload);
                break;
            }
            case 14: {
                s0.a((s0) target, (ApplicationExitInfo) payload);
                break;
            }
            case 15: {
                bm.c((bm) target, (IronSourceError) payload);
                break;
            }
            case 16: {
                gh.l((gh) target, (LevelPlayAdInfo) payload);
                break;
            }
            case 17: {
                jq.e((jq) target, (xk) payload);
                break;
            }
            case 18: {
                kh.l((AdInfo) target, (kh) payload);
                break;
            }
            case 19: {
                kh.o((IronSourceError) target, (kh) payload);
                break;
            }
            case 20: {
                on.e((jn) target, (gn) payload);
                break;
            }
            case 21: {
                ph.i((ph) target, (rh) payload);
                break;
            }
            case 22: {
                sp.b((sp) target, (String) payload);
                break;
            }
            case 23: {
                th.l((IronSourceError) target, (th) payload);
                break;
            }
            case 24: {
                x5$a.b((View) target, (x5) payload);
                break;
            }
            case 25: {
                xf.c((InitListener) target, (gn) payload);
                break;
            }
            case 26: {
                GuideAnchorView anchor = (GuideAnchorView) target;
                PaintingTaskListActivity activity = (PaintingTaskListActivity) payload;
                int[] location = new int[2];
                // Screen coordinates are read when run executes, so they reflect the anchor's
                // layout at that moment. location[0] is its left edge in pixels.
                anchor.getLocationOnScreen(location);
                int left = location[0];
                // Horizontal center of the anchor on screen
                int offset = left + (anchor.getWidth() / 2);
                // For an anchor whose left edge is at 100 px with a width of 80 px, offset is 100
                // + 40 = 140, and newInstance receives that value.
                DailyGuideDialog dialog = DailyGuideDialog.Companion.newInstance(offset);
                // The callback wraps the same activity whose fragment manager shows the dialog.
                dialog.listener = new DailyGuideCallback(activity);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Kotlin null check that throws if the activity returns no fragment manager.
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                // Shown under the tag daily_guide, so the fragment manager can look this dialog up
                // by that tag.
                dialog.show(supportFragmentManager, "daily_guide");

                break;
            }
            case 27: {
                CheckInRewardDialogFragment fragment = (CheckInRewardDialogFragment) target;
                FragmentActivity parentActivity = (FragmentActivity) payload;
                TextView tmpTitle = fragment.tvTitle;
                // tvTitle is a late-initialized property. Each read is checked and throws an
                // UninitializedPropertyAccessException naming it if the property was never set, so
                // this case expects the fragment's views to be bound already.
                if (tmpTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // The title's current height becomes the gradient end. With a height of 60 px the
                // colours run from the start colour at y 0 to the end colour at y 60, and CLAMP
                // extends the edge colours beyond that range.
                float titleHeight = tmpTitle.getHeight();
                // Colours are resolved through the parent activity. Passing null positions spreads
                // the two colours evenly along the gradient.
                Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, titleHeight, new int[]{
                        ContextCompat.getColor(parentActivity,
                                com.paint.by.numbers.coloring.pages.blend.coloring.R.color.check_in_reward_dialog_title_start),
                        ContextCompat.getColor(parentActivity,
                                com.paint.by.numbers.coloring.pages.blend.coloring.R.color.check_in_reward_dialog_title_end)},
                        null, Shader.TileMode.CLAMP);

                TextView title = fragment.tvTitle;
                if (title == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }

                // Setting the shader on the text paint colours the glyphs themselves. The
                // invalidate below then requests a redraw so the new paint is used.
                title.getPaint().setShader(shader);
                title = fragment.tvTitle;
                if (title == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }

                title.invalidate();

                break;
            }
            case 28: {
                PaintingTaskBrief task = (PaintingTaskBrief) payload;
                TaskPreviewAdapter.ViewHolder holder = (TaskPreviewAdapter.ViewHolder) target;

                // Loads only when ContextUtil.isValid accepts the image view's context. A holder
                // whose context fails that check is left unchanged.
                if (ContextUtil.isValid(holder.ivPreview.getContext())) {
                    String finishImgUrl = task.getPreviewFinish();
                    // Prefers the finished preview URL and falls back to getPreview(false, false)
                    // when the task has none.
                    if (finishImgUrl == null) {
                        finishImgUrl = task.getPreview(false, false);
                    }

                    // override sets the requested image size to the view's current width and
                    // height in pixels.
                    RequestBuilder requestBuilder = (RequestBuilder) Glide.with(holder.ivPreview.getContext()).load(finishImgUrl).override(holder.ivPreview.getWidth(), holder.ivPreview.getHeight());
                    requestBuilder.into(holder.ivPreview);
                }

                break;
            }
            default: {
                // Follows the same pattern as case 28 for the event list. payload is the URL,
                // which is loaded through BundleUtils.loadImage and sized to the view.
                FbEventListAdapter.ViewHolder holder = (FbEventListAdapter.ViewHolder) target;
                String url = (String) payload;
                if (ContextUtil.isValid(holder.ivImage.getContext())) {
                    ((RequestBuilder) BundleUtils.loadImage(holder.ivImage, url).override(holder.ivImage.getWidth(), holder.ivImage.getHeight())).into(holder.ivImage);
                }
            }

        }


    }
}
