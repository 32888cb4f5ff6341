/*
 * Bundles many small deferred actions into one Runnable: the constructor stores a type code, a
 * target and an argument, and run() switches on the code, casts both objects to the types that
 * case needs and performs one action. Codes 2 to 5, 9 to 21, 28 and every unmatched code hand the
 * pair unchanged to a static method of an SDK class. The other codes drive a Room query callback,
 * a RecyclerView check, a Tasks result, a DRM listener and app screens. Whatever an action throws,
 * checked exceptions included, leaves run() unwrapped through sneakyThrow.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a$e;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.GreetCardFragment;
import com.norsalix.art.activity.fragment.GreetSaveCoroutine;
import com.norsalix.art.activity.fragment.ShareGuideDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

public final class ActionRunnable2 implements Runnable {
    /**
     * Second value handed to the chosen action; its expected type depends on type, e.g. the query
     * String for code 0 or the TaskCompletionSource for code 8.
     */
    public final Object argument;
    /**
     * First value handed to the chosen action, usually the object it works on, such as a callback,
     * fragment, view or activity.
     */
    public final Object target;
    /**
     * Selects the case in run(); 0 to 28 have their own cases, and any other value, negative ones
     * included, falls to the default case.
     */
    public final int type;

    /**
     * Stores the three values without checking them; a mismatch between type and the objects'
     * classes only shows up when run() casts them, as a ClassCastException.
     */
    public ActionRunnable2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (this.type) {
                case 0: {
                    RoomDatabase.QueryCallback queryCallback = (RoomDatabase.QueryCallback) this.target;
                    String query = (String) this.argument;
                    Intrinsics.checkNotNullParameter(queryCallback, "this$0");
                    Intrinsics.checkNotNullParameter(query, "$query");
                    // Reports the query to the callback with an empty bind-argument list.
                    queryCallback.onQuery(query, java.util.Collections.emptyList());
                    return;
                }
                case 1: {
                    ListScrollHelper helper = (ListScrollHelper) this.target;
                    RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.argument;
                    Intrinsics.checkNotNullParameter(helper, "this$0");
                    Intrinsics.checkNotNullParameter(layoutManager, "$manager");
                    // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, gets
                    // past this cast.
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // The last item is fully on screen when its position plus one equals the
                    // adapter count, e.g. position 19 in a 20-item adapter.
                    if (manager.findLastCompletelyVisibleItemPosition() + 1 == helper.adapter.getItemCount()) {
                        manager.findFirstCompletelyVisibleItemPosition();
                    }
                    return;
                }
                case 2:
                    // Codes 2 to 5 pass a callback and its ad object, or a start error, straight
                    // to a static helper; nothing is checked here.
                    com.chartboost.sdk.impl.a7.b((InterstitialCallback) this.target, (Interstitial) this.argument);
                    return;
                case 3:
                    com.chartboost.sdk.impl.m9.b((RewardedCallback) this.target, (Rewarded) this.argument);
                    return;
                case 4:
                    com.chartboost.sdk.impl.o1.e((BannerCallback) this.target, (Banner) this.argument);
                    return;
                case 5:
                    com.chartboost.sdk.impl.u9.a((StartCallback) this.target, (StartError) this.argument);
                    return;
                case 6: {
                    // Reads the window index and media period id from the dispatcher and reports
                    // loaded DRM keys to the listener held in argument.
                    com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher eventData = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target;
                    ((com.google.android.exoplayer2.drm.DrmSessionEventListener) this.argument).onDrmKeysLoaded(eventData.windowIndex, eventData.mediaPeriodId);
                    return;
                }
                case 7: {
                    ((PendingCallback) this.target).getClass();
                    throw null;
                }
                case 8: {
                    ResultSupplier supplier = (ResultSupplier) this.target;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                    // An Exception from get() fails the task instead of escaping run(); an Error
                    // is not caught here and reaches the outer handler. The source gets exactly
                    // one setResult or setException from this case.
                    try {
                        taskCompletionSource.setResult(supplier.get());
                    } catch (Exception e) {
                        taskCompletionSource.setException(e);
                    }
                    return;
                }
                case 9:
                    // Codes 9 to 21 likewise forward target and argument, cast to the types shown,
                    // to a static method of the named class.
                    a$e.a((com.inmobi.media.i8) this.target, (com.inmobi.ads.controllers.a) this.argument);
                    return;
                case 10:
                    com.inmobi.ads.controllers.d.B((com.inmobi.ads.controllers.d) this.target, (AdMetaInfo) this.argument);
                    return;
                case 11:
                    com.inmobi.ads.controllers.e.n((com.inmobi.ads.controllers.e) this.target, (AdMetaInfo) this.argument);
                    return;
                case 12:
                    com.inmobi.ads.controllers.e.l((com.inmobi.ads.controllers.e) this.target, (String) this.argument);
                    return;
                case 13:
                    com.inmobi.media.b8.a((com.inmobi.media.b8) this.target, (com.inmobi.media.de) this.argument);
                    return;
                case 14:
                    com.inmobi.media.e9.B((com.inmobi.media.e9) this.target, (AdMetaInfo) this.argument);
                    return;
                case 15:
                    com.inmobi.media.g6.b((com.inmobi.media.g6) this.target, (String) this.argument);
                    return;
                case 16:
                    com.inmobi.media.k6.a((com.inmobi.media.k6) this.target, (com.inmobi.media.h9) this.argument);
                    return;
                case 17:
                    com.ironsource.bm.b((com.ironsource.bm) this.target, (RewardedAd) this.argument);
                    return;
                case 18:
                    // Here target may be any Runnable; it is passed on together with the latch.
                    IronSourceThreadManager.b((Runnable) this.target, (CountDownLatch) this.argument);
                    return;
                case 19:
                    com.ironsource.gh.k((com.ironsource.gh) this.target, (String) this.argument);
                    return;
                case 20:
                    com.ironsource.gh.f((com.ironsource.gh) this.target, (LevelPlayAdError) this.argument);
                    return;
                case 21:
                    com.ironsource.jq.f((com.ironsource.jq) this.target, (com.ironsource.xk) this.argument);
                    return;
                case 22: {
                    View anchor = (View) this.target;
                    TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.argument;
                    Intrinsics.checkNotNullParameter(anchor, "$it");
                    Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                    // getLocationInWindow fills the array with x then y in window pixels; only y
                    // is kept, e.g. an anchor whose top-left corner sits 640 px down the window
                    // stores 640.0.
                    int[] iArr = new int[2];
                    anchor.getLocationInWindow(iArr);
                    float f = iArr[1];
                    // The guide's dismiss records that the greeting guide was seen.
                    DismissCallback value = () -> taskFinishedWithRecommendListActivity.setGreetShown(true);
                    Intrinsics.checkNotNullParameter(value, "onClickCheckListener");
                    ShareGuideDialog shareGuideDialog = new ShareGuideDialog(false, value);
                    Bundle bundle = new Bundle();
                    // The anchor's y position reaches the dialog only through this argument
                    // bundle, which is attached before show() so the dialog has it when created.
                    bundle.putFloat("share_icon_index_y", f);
                    shareGuideDialog.setArguments(bundle);
                    FragmentManager supportFragmentManager = taskFinishedWithRecommendListActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    // Adds the dialog under the tag greet_guide through the activity's support
                    // fragment manager.
                    shareGuideDialog.show(supportFragmentManager, "greet_guide");
                    return;
                }
                case 23: {
                    Bitmap bitmap = (Bitmap) this.target;
                    TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.argument;
                    Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                    // A frame is shown only while the bitmap is usable and the activity still
                    // animates; a null or recycled bitmap, or a stopped animation, ends the
                    // painting animation instead.
                    if (bitmap != null && !bitmap.isRecycled() && taskFinishedWithRecommendListActivity.isAnimating()) {
                        AppCompatImageView appCompatImageView = taskFinishedWithRecommendListActivity.getIvPreviewAnimation();
                        if (appCompatImageView != null) {
                            appCompatImageView.setImageBitmap(bitmap);
                        }
                    } else {
                        taskFinishedWithRecommendListActivity.stopPaintingAnimation();
                    }
                    return;
                }
                case 24: {
                    GreetCardFragment greetCardFragment = (GreetCardFragment) this.target;
                    Context parentActivity = (FragmentActivity) this.argument;
                    Intrinsics.checkNotNullParameter(greetCardFragment, "this$0");
                    Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                    View view = greetCardFragment.cardView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardView");
                        throw null;
                    }
                    // Snapshots the card at its laid-out size; ARGB_8888 costs 4 bytes per pixel,
                    // so a 1080 by 1920 card takes about 8.3 MB. createBitmap rejects a zero width
                    // or height, so the card must already be measured.
                    Bitmap bitmap2 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    // Drawing the view into a Canvas backed by the bitmap copies its current
                    // pixels; later changes to the view do not reach the bitmap.
                    view.draw(new Canvas(bitmap2));
                    Intrinsics.checkNotNullExpressionValue(bitmap2, "bitmap");
                    // The stream opens here, on the calling thread, replacing any earlier
                    // Greet.jpg in the cache directory; a FileNotFoundException leaves run()
                    // through sneakyThrow.
                    File file = new File(parentActivity.getCacheDir(), "Greet.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The bitmap, open stream, fragment and file go to GreetSaveCoroutine on the
                    // IO dispatcher in the fragment's lifecycle scope, so the snapshot is complete
                    // before any work moves off this thread.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(greetCardFragment), Dispatchers.IO, 0, new GreetSaveCoroutine(bitmap2, fileOutputStream, greetCardFragment, file, null), 2);
                    return;
                }
                case 25: {
                    TaskDetailDialogFragment fragment = (TaskDetailDialogFragment) this.target;
                    String previewUrl = (String) this.argument;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    FragmentActivity activity = fragment.getActivity();
                    // A detached fragment has no activity, so then neither the coroutine nor the
                    // preview load starts.
                    if (activity != null) {
                        // This coroutine runs in a new scope on a fresh job, not in the fragment's
                        // lifecycle scope, and loadPreviewAnimation starts at once without waiting
                        // for it.
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(Logger2.newJob()), Dispatchers.IO, 0, new PreviewCoroutine(fragment, activity, null), 2);
                        fragment.loadPreviewAnimation(previewUrl);
                    }
                    return;
                }
                case 26: {
                    TaskDetailDialogFragment fragment = (TaskDetailDialogFragment) this.target;
                    Animation fadeOut = (Animation) this.argument;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(fadeOut, "$fadeOut");
                    // Fades the preview view out; when ivPreviewAnimation was never set, an
                    // uninitialized-property error is raised instead.
                    View view2 = fragment.ivPreviewAnimation;
                    if (view2 != null) {
                        view2.startAnimation(fadeOut);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                        throw null;
                    }
                }
                case 27: {
                    ConstellationsRewardTaskAnimationView animationView = (ConstellationsRewardTaskAnimationView) this.target;
                    String uri = (String) this.argument;
                    Intrinsics.checkNotNullParameter(animationView, "this$0");
                    Intrinsics.checkNotNullParameter(uri, "$uri");
                    // Nothing is loaded when the image view's context fails isContextValid.
                    if (ContextUtils.isContextValid(animationView.imageView.getContext())) {
                        // Caps the requested width at 512 px and uses 512 when the view has no
                        // width yet, e.g. a 300 px view asks for 300 and a 1080 px view for 512.
                        int min = animationView.imageView.getWidth() > 0 ? Math.min(animationView.imageView.getWidth(), 512) : 512;
                        // Height follows a 9:16 portrait ratio truncated to int: a width of 300
                        // gives 533, and 512 gives 910.
                        int height = (int) ((min * 16.0f) / 9.0f);
                        ((RequestBuilder) Glide.with(animationView.imageView.getContext()).load(uri).override(min, height)).into(animationView.imageView);
                    }
                    return;
                }
                case 28:
                    IntentLauncher.a((IntentLauncher) this.target, (Intent) this.argument);
                    return;
                default:
                    // Every code without its own case ends here, so a wrong type value fails at
                    // these casts.
                    SmaatoSdkRepository.m((SmaatoSdkRepository) this.target, (Consumer) this.argument);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only lets the compiler treat this statement as
            // ending the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from FileOutputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable, checked or not, propagates as is with its own stack trace.
        throw (T) thrown;
    }
}
