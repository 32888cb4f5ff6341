/*
 * Runs one of many small deferred tasks against a single target object given at construction,
 * chosen by an integer action code. run() switches on the code, casts the target to the type that
 * code expects and does the work. Codes 0 to 11 perform UI steps on app activities, fragments and
 * helpers. Codes 12 to 28, and every other value, call into ad and media libraries. The code and
 * target are final, so an instance does the same thing each time it is run. If the target's type
 * does not match its code, the cast throws ClassCastException.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DialogStylePromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.AutoDismissDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.NetworkErrorDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.OverlayView;
import com.norsalix.art.view.RewardNotifyView;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;
import com.unity3d.services.banners.BannerView;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import com.vungle.ads.internal.util.ActivityManager;

import io.bidmachine.media3.exoplayer.dash.DashMediaSource;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.ui.DefaultTimeBar;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(). Codes 0 to 28 each have their own case, and every other value,
     * negatives included, falls to the FullScreenAd branch.
     */
    public final int action;

    /**
     * Receiver of the action, which must be an instance of the type its case casts to. For the app
     * cases other than 6 it is also checked with checkParameter under the name this$0.
     */
    public final Object target;

    /**
     * The target comes first and the code second, the reverse of the field order.
     */
    public ActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shared by the two gradient title cases: the title height and the start and end colors.
        float height;
        int[] iArr;
        switch (this.action) {
            case 0:
                // Hides the collect animation and stops it. The same field is read once as a view
                // to hide and once as a Lottie view to cancel. If it is uninitialized,
                // throwUninitialized is called with its name.
                DailyDetailActivity dailyDetailActivity = (DailyDetailActivity) this.target;
                NullChecks.checkParameter(dailyDetailActivity, "this$0");
                ItemClickCollectView itemClickCollectView = dailyDetailActivity.collectAnimation;
                if (itemClickCollectView == null) {
                    NullChecks.throwUninitialized("collectAnimation");
                    throw null;
                }
                itemClickCollectView.setVisibility(View.GONE);
                LottieAnimationView lottieAnimationView = dailyDetailActivity.collectAnimation;
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                    return;
                } else {
                    NullChecks.throwUninitialized("collectAnimation");
                    throw null;
                }
            case 1:
                DialogStylePromotionActivity dialogStylePromotionActivity = (DialogStylePromotionActivity) this.target;
                NullChecks.checkParameter(dialogStylePromotionActivity, "this$0");
                TextView textView = dialogStylePromotionActivity.tvTopTitle;
                if (textView == null) {
                    NullChecks.throwUninitialized("tvTopTitle");
                    throw null;
                }
                // The gradient runs vertically from y 0 to the title's current height, so it
                // depends on the title having been laid out. For a 60 px title the start color
                // sits at the top edge and the end color at y 60, and CLAMP repeats the edge
                // colors outside that span.
                height = textView.getHeight();
                iArr = new int[]{ContextCompat.getColor(dialogStylePromotionActivity, R.color.dialog_promotion_title_start), ContextCompat.getColor(dialogStylePromotionActivity, R.color.dialog_promotion_title_end)};
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, iArr, (float[]) null, tileMode);
                TextView textView2 = dialogStylePromotionActivity.tvTopTitle;
                if (textView2 == null) {
                    NullChecks.throwUninitialized("tvTopTitle");
                    throw null;
                }
                // Setting the shader on the text paint colors the glyphs themselves. invalidate()
                // then forces a redraw so the new paint is used.
                textView2.getPaint().setShader(linearGradient);
                TextView textView3 = dialogStylePromotionActivity.tvTopTitle;
                if (textView3 == null) {
                    NullChecks.throwUninitialized("tvTopTitle");
                    throw null;
                }
                textView3.invalidate();
                return;
            case 2:
                // Same gradient title treatment as case 1, with the Halloween start and end
                // colors.
                HalloweenPromotionActivity halloweenPromotionActivity = (HalloweenPromotionActivity) this.target;
                NullChecks.checkParameter(halloweenPromotionActivity, "this$0");
                TextView textView4 = halloweenPromotionActivity.tvTopTitle;
                if (textView4 == null) {
                    NullChecks.throwUninitialized("tvTopTitle");
                    throw null;
                }
                height = textView4.getHeight();
                iArr = new int[]{ContextCompat.getColor(halloweenPromotionActivity, R.color.halloween_promotion_title_text_color_start), ContextCompat.getColor(halloweenPromotionActivity, R.color.halloween_promotion_title_text_color_end)};
                Shader.TileMode tileMode2 = Shader.TileMode.CLAMP;
                LinearGradient linearGradient2 = new LinearGradient(0.0f, 0.0f, 0.0f, height, iArr, (float[]) null, tileMode2);
                TextView textView5 = halloweenPromotionActivity.tvTopTitle;
                if (textView5 == null) {
                    NullChecks.throwUninitialized("tvTopTitle");
                    throw null;
                }
                textView5.getPaint().setShader(linearGradient2);
                TextView textView6 = halloweenPromotionActivity.tvTopTitle;
                if (textView6 == null) {
                    NullChecks.throwUninitialized("tvTopTitle");
                    throw null;
                }
                textView6.invalidate();
                return;
            case 3:
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                NullChecks.checkParameter(paintingTaskActivity, "this$0");
                // Any current dialog is dismissed first. The error dialog is shown only while the
                // activity is resumed and shownDialog is null, so it is not stacked on another
                // dialog or shown while the activity is in the background.
                paintingTaskActivity.dismissDialog();
                if (!paintingTaskActivity.isResumed || paintingTaskActivity.shownDialog != null) {
                    return;
                }
                NetworkErrorDialog networkErrorDialog = new NetworkErrorDialog();
                // With cancelable off, back presses and outside taps do not close it. Its listener
                // is a ControllerCallback bound to this activity.
                networkErrorDialog.setCancelable(false);
                // Kept in fragmentDialog so the activity holds a reference to the dialog it shows.
                paintingTaskActivity.fragmentDialog = networkErrorDialog;
                networkErrorDialog.listener = new ControllerCallback(paintingTaskActivity);
                FragmentManager supportFragmentManager = paintingTaskActivity.getSupportFragmentManager();
                NullChecks.checkExpression(supportFragmentManager, "supportFragmentManager");
                BaseDialogFragment baseDialogFragment = paintingTaskActivity.fragmentDialog;
                if (baseDialogFragment == null) {
                    return;
                }
                // Shown under the tag network_error_dialog in the activity's support fragment
                // manager.
                baseDialogFragment.show(supportFragmentManager, "network_error_dialog");
                return;
            case 4:
                PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) this.target;
                NullChecks.checkParameter(paintingTaskListActivity, "this$0");
                // A notify view with zero width has nothing visible to fade, so it is hidden
                // directly. Otherwise its alpha is animated down.
                RewardNotifyView rewardNotifyView = paintingTaskListActivity.rewardNotifyView;
                if (rewardNotifyView == null) {
                    NullChecks.throwUninitialized("rewardNotifyView");
                    throw null;
                } else if (rewardNotifyView.getWidth() == 0) {
                    RewardNotifyView rewardNotifyView2 = paintingTaskListActivity.rewardNotifyView;
                    if (rewardNotifyView2 != null) {
                        rewardNotifyView2.setVisibility(View.GONE);
                    } else {
                        NullChecks.throwUninitialized("rewardNotifyView");
                        throw null;
                    }
                } else {
                    RewardNotifyView rewardNotifyView3 = paintingTaskListActivity.rewardNotifyView;
                    if (rewardNotifyView3 != null) {
                        // Fades alpha from its current value to 0 over 500 ms at a constant rate,
                        // once. A FadeOutListener built with the activity observes the animation.
                        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView3, PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f));
                        ofPropertyValuesHolder.setRepeatCount(0);
                        ofPropertyValuesHolder.setDuration(500);
                        ofPropertyValuesHolder.setInterpolator(new LinearInterpolator());
                        ofPropertyValuesHolder.addListener(new PaintingTaskListActivity.FadeOutListener(paintingTaskListActivity));
                        ofPropertyValuesHolder.start();
                        return;
                    }
                    NullChecks.throwUninitialized("rewardNotifyView");
                    throw null;
                }
                return;
            case 5:
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.target;
                NullChecks.checkParameter(themeDetailActivity, "this$0");
                // Animates the task list back to its first item; rvTaskList must be initialized.
                RecyclerView recyclerView = themeDetailActivity.rvTaskList;
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                    return;
                } else {
                    NullChecks.throwUninitialized("rvTaskList");
                    throw null;
                }
            case 6:
                // The only app case that casts to plain Activity and skips checkParameter. It
                // shows the download failure toast with a duration argument of 0.
                Activity activity = (Activity) this.target;
                ToastHelper.Companion.makeToast(activity, R.string.toast_message_download_fail, 0).show();
                return;
            case 7:
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where a plain dismiss would throw.
                BaseDialogFragment dialogFragment = (AutoDismissDialog) this.target;
                NullChecks.checkParameter(dialogFragment, "this$0");
                dialogFragment.dismissAllowingStateLoss();
                return;
            case 8:
                PaintingTaskListContainerFragment paintingTaskListContainerFragment = (PaintingTaskListContainerFragment) this.target;
                NullChecks.checkParameter(paintingTaskListContainerFragment, "this$0");
                // Does not scroll now. It schedules a DelayedAction with code 8 on the fragment's
                // autoScrollHandler to run 1000 ms later.
                paintingTaskListContainerFragment.autoScrollHandler.postDelayed(new DelayedAction(paintingTaskListContainerFragment, 8), 1000L);
                return;
            case 9:
                SwimEventFragment swimEventFragment = (SwimEventFragment) this.target;
                NullChecks.checkParameter(swimEventFragment, "this$0");
                // Asks the swim event fragment to rebuild its view content.
                swimEventFragment.refreshView();
                return;
            case 10:
                InterstitialHolder interstitialHolder = (InterstitialHolder) this.target;
                NullChecks.checkParameter(interstitialHolder, "this$0");
                // The interstitial is shown only while the ad object reports an activity; with
                // none, the call is dropped silently. An uninitialized interstitialAd field goes
                // to throwUninitialized instead.
                MaxInterstitialAd maxInterstitialAd = interstitialHolder.interstitialAd;
                if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.getActivity() != null) {
                        interstitialHolder.showIfReady();
                        return;
                    }
                    return;
                }
                NullChecks.throwUninitialized("interstitialAd");
                throw null;
            case 11:
                OverlayView.Controller controller = (OverlayView.Controller) this.target;
                NullChecks.checkParameter(controller, "this$0");
                // Forwards the elapsed delay to the overlay controller.
                controller.onDelayElapsed();
                return;
            case 12:
                // From here on, the target is an ad or media library object. Each case hands it to
                // a method of that library and does no null check of its own.
                ExpirationBasedDnsResourceCache.a((ExpirationBasedDnsResourceCache) this.target);
                return;
            case 13:
                ((LocationAwareGdprImpl) this.target).checkConsentCountry();
                return;
            case 14:
                ((InterstitialAdActivity) this.target).finish();
                return;
            case 15:
                ((RewardedCsmAdLoader) this.target).loadAd();
                return;
            case 16:
                // The target is cast to com.ironsource.bi, not to RewardedAdLoader, and is passed
                // to the loader's static method.
                RewardedAdLoader.b((com.ironsource.bi) this.target);
                return;
            case 17:
                BannerView.a((BannerView) this.target);
                return;
            case 18:
                BannerAd$adPlayCallback$1.a((BannerAd) this.target);
                return;
            case 19:
                BaseFullscreenAd$play$2.c((BaseFullscreenAd) this.target);
                return;
            case 20:
                BannerAdImpl$adPlayCallback$1.d((BannerAdImpl) this.target);
                return;
            case 21:
                MRAIDPresenter.a((MRAIDPresenter) this.target);
                return;
            case 22:
                ActivityManager.b((ActivityManager) this.target);
                return;
            case 23:
                DashMediaSource.a((DashMediaSource) this.target);
                return;
            case 24:
                DefaultDrmSessionManager.d.b((DefaultDrmSessionManager.d) this.target);
                return;
            // Calls onPrepared directly on the HLS callback target.
            case 25:
                ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
                return;
            case 26:
                DownloadHelper.d((DownloadHelper) this.target);
                return;
            case 27:
                io.bidmachine.media3.exoplayer.source.b.a((io.bidmachine.media3.exoplayer.source.b) this.target);
                return;
            case 28:
                DefaultTimeBar.a((DefaultTimeBar) this.target);
                return;
            // Catches every code outside 0 to 28. An unexpected code therefore treats the target
            // as a FullScreenAd and fails the cast if it is not one.
            default:
                FullScreenAd.g((FullScreenAd) this.target);
                return;
        }
    }
}
