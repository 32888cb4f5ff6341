/*
 * Each case casts the three captured values to the types that index expects, so a caseIndex paired
 * with the wrong values fails with ClassCastException when run. Case 0 forwards a Room query to
 * its callback. Cases 12 to 16 do app UI work: they bind daily reward data or load banner and
 * preview images with Glide. The other cases only pass their values on to static helpers.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.QueryInterceptorProgram;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.sdk.AppLovinPostbackListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.inmobi.media.o8;
import com.norsalix.art.view.DailyRewardsItemView;
import com.norsalix.art.view.PreviewLoadListener;
import com.norsalix.art.view.TaskListAdapter;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.services.core.properties.SdkProperties;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.util.ImageLoader;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;

import java.io.File;
import java.util.Set;

/** Runs one of several deferred calls, chosen by the case index, with up to three captured values. */
public final class SwitchRunnable implements Runnable {
    /**
     * arg1, arg2 and target have no fixed meaning; each case decides their types and roles.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object target;
    public final int caseIndex;

    public SwitchRunnable(int caseIndex, Object target, Object arg1, Object arg2) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Defaults that only case 15 reads: a square ratio, and a 512 pixel width used while the
        // view has no width yet.
        float heightRatio = 1.0f;
        int targetWidth = 512;

        switch (this.caseIndex) {
            case 0: {
                // The database's query callback is told of the query together with the arguments
                // bound in the program.
                RoomDatabase.QueryCallback queryCallback = (RoomDatabase.QueryCallback) this.target;
                SupportSQLiteQuery query = (SupportSQLiteQuery) this.arg1;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) this.arg2;
                Intrinsics.checkNotNullParameter(queryCallback, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                // Passes the SQL text together with the bind arguments cached in the program.
                queryCallback.onQuery(query.getSql(), queryInterceptorProgram.getBindArgsCache$room_runtime_release());
                return;
            }
            // Cases 1 to 11, 17 to 23 and the default only unpack and forward their values. The
            // order of arguments follows each callee, so case 22 passes arg2 before arg1 and the
            // default passes target last.
            case 1: {
                com.applovin.impl.b5.d((com.applovin.impl.b5) this.target, (com.applovin.impl.sdk.ad.b) this.arg1,
                        (CustomTabsSession) this.arg2);
                return;
            }
            case 2: {
                MaxAdViewImpl.k((MaxAdViewImpl) this.target, (com.applovin.impl.mediation.ads.a.a_2) this.arg1,
                        (com.applovin.impl.mediation.d.b) this.arg2);
                return;
            }
            case 3: {
                com.applovin.impl.mediation.g.f((com.applovin.impl.mediation.g) this.target, (String) this.arg1,
                        (Runnable) this.arg2);
                return;
            }
            case 4: {
                com.applovin.impl.mediation.g.g((com.applovin.impl.mediation.g) this.target,
                        (com.applovin.impl.be) this.arg1, (Runnable) this.arg2);
                return;
            }
            case 5: {
                com.applovin.impl.p1.a.h((com.applovin.impl.p1.a) this.target, (com.applovin.impl.d9) this.arg1,
                        (com.applovin.impl.o5) this.arg2);
                return;
            }
            case 6: {
                com.applovin.impl.rr.c((com.applovin.impl.rr) this.target, (com.applovin.impl.sdk.network.e) this.arg1,
                        (AppLovinPostbackListener) this.arg2);
                return;
            }
            case 7: {
                com.applovin.impl.xq.a.g((com.applovin.impl.xq.a) this.target, (com.applovin.impl.d9) this.arg1,
                        (com.applovin.impl.o5) this.arg2);
                return;
            }
            case 8: {
                com.inmobi.media.g6.a((com.inmobi.media.g6) this.target, (String) this.arg1, (String) this.arg2);
                return;
            }
            case 9: {
                o8.a((o8) this.target, (com.inmobi.media.w8) this.arg1, (ViewGroup) this.arg2);
                return;
            }
            case 10: {
                com.ironsource.pn.e((Context) this.target, (com.ironsource.kn) this.arg1, (com.ironsource.jn) this.arg2);
                return;
            }
            case 11: {
                com.ironsource.vh.d((Context) this.target, (LevelPlayInitRequest) this.arg1,
                        (LevelPlayInitListener) this.arg2);
                return;
            }
            case 12: {
                String str = (String) this.target;
                AppCompatActivity activity = (AppCompatActivity) this.arg1;
                DailyRewardsItemView dailyRewardsItemView = (DailyRewardsItemView) this.arg2;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(dailyRewardsItemView, "this$0");
                // A null string does nothing, and no view model is created.
                if (str != null) {
                    Application application = activity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "activity.application");
                    DailyRewardViewModelFactory factory = new DailyRewardViewModelFactory(application, str);
                    // The provider is scoped to the activity, so a later run gets the view model
                    // already stored there, and the factory and its string are used only on first
                    // creation.
                    ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
                    LiveData liveData = viewModelProvider.get(DailyRewardViewModel.class).getRewardData();
                    RewardDataHandler handler = new RewardDataHandler(activity, dailyRewardsItemView);
                    // Each run registers one more observer tied to the activity's lifecycle.
                    liveData.observe(activity, new DailyRewardsItemView.ObserverAdapter(handler));
                    return;
                }
                return;
            }
            case 13: {
                BannerAdapter.BannerViewHolder bannerViewHolder = (BannerAdapter.BannerViewHolder) this.target;
                String str2 = (String) this.arg1;
                UnaryFunction unaryFunction = (UnaryFunction) this.arg2;
                Intrinsics.checkNotNullParameter(bannerViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$imgUrl");
                Intrinsics.checkNotNullParameter(unaryFunction, "$callback");
                // The load itself, and how the callback is used, are left to the holder.
                bannerViewHolder.loadImage(str2, unaryFunction);
                return;
            }
            case 14: {
                AppCompatImageView $ivPreview = (AppCompatImageView) this.target;
                String $previewPath = (String) this.arg1;
                View $ivLoading = (View) this.arg2;
                Intrinsics.checkNotNullParameter($ivPreview, "$ivPreview");
                Intrinsics.checkNotNullParameter($previewPath, "$previewPath");
                Intrinsics.checkNotNullParameter($ivLoading, "$ivLoading");
                // Loads nothing once the view's context is no longer alive.
                if (ContextUtil.isContextAlive($ivPreview.getContext())) {
                    // Skips the memory cache and disables disk caching, so each load reads the
                    // file at the path again.
                    BaseRequestOptions options = ((RequestBuilder) ((RequestBuilder) RequestOptionsUtils.applyDefault(
                            BundleUtils.loadImage($ivPreview, $previewPath)))
                            .addListener(new LoadingViewListener($ivLoading)).skipMemoryCache(true))
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Intrinsics.checkNotNullExpressionValue(options, "ivLoading: View, preview\u2026y(DiskCacheStrategy.NONE)");
                    RequestBuilder request = (RequestBuilder) options;
                    // Before layout the width is 0 and no override is set. Example: a width of
                    // 1080 gives 512 by 512, and a width of 300 gives 300 by 300.
                    if ($ivPreview.getWidth() > 0) {
                        int width = Math.min($ivPreview.getWidth(), 512);
                        request = (RequestBuilder) request.override(width, (int) ((float) width * 1.0f));
                    }
                    request.into($ivPreview);
                    return;
                }
                return;
            }
            case 15: {
                PaintingTaskListAdapter.TaskViewHolder taskViewHolder = (PaintingTaskListAdapter.TaskViewHolder) this.target;
                String str3 = (String) this.arg1;
                Set set = (Set) this.arg2;
                Intrinsics.checkNotNullParameter(taskViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(str3, "$uri");
                if (ContextUtil.isContextAlive(taskViewHolder.previewImage.getContext())) {
                    if (taskViewHolder.previewImage.getWidth() > 0) {
                        targetWidth = Math.min(taskViewHolder.previewImage.getWidth(), 512);
                    }
                    // View type 1 uses a 16:9 portrait ratio. Example: a width of 1080 is capped
                    // to 512, and 512 times 1.7777778 gives a height of 910, while any other type
                    // gives 512 by 512.
                    if (taskViewHolder.viewType == 1) {
                        heightRatio = 1.7777778f;
                    }
                    // Unlike cases 14 and 16, an unmeasured view still gets an override of 512
                    // pixels wide.
                    int targetHeight = (int) ((float) targetWidth * heightRatio);
                    ((RequestBuilder) BundleUtils.loadImage(taskViewHolder.previewImage, str3)
                            .addListener(new TaskPreviewListener(taskViewHolder, set))
                            .override(targetWidth, targetHeight)).into(taskViewHolder.previewImage);
                    return;
                }
                return;
            }
            case 16: {
                TaskListAdapter.PreviewHolder holder = (TaskListAdapter.PreviewHolder) this.target;
                String uri = (String) this.arg1;
                Set alsoUpdateCaches = (Set) this.arg2;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$uri");
                if (ContextUtil.isContextAlive(holder.previewImage.getContext())) {
                    RequestBuilder request = BundleUtils.loadImage(holder.previewImage, uri)
                            .addListener(new PreviewLoadListener(holder, alsoUpdateCaches));
                    Intrinsics.checkNotNullExpressionValue(request, "fun setPreviewFromUri(ur\u2026)\n            }\n        }");
                    // Square override capped at 512, set only once the view has been measured.
                    if (holder.previewImage.getWidth() > 0) {
                        int width2 = Math.min(holder.previewImage.getWidth(), 512);
                        BaseRequestOptions override = request.override(width2, width2);
                        Intrinsics.checkNotNullExpressionValue(override, "request.override(width, width)");
                        request = (RequestBuilder) override;
                    }
                    request.into(holder.previewImage);
                    return;
                }
                return;
            }
            case 17: {
                NativeAdRepository.q((NativeAdRepository) this.target, (Uri) this.arg1, (ImageView) this.arg2);
                return;
            }
            case 18: {
                MraidPresenterImpl.a((MraidPresenterImpl) this.target, (View) this.arg1, (Context) this.arg2);
                return;
            }
            case 19: {
                SdkProperties.a((IUnityAdsInitializationListener) this.target,
                        (UnityAds.UnityAdsInitializationError) this.arg1, (String) this.arg2);
                return;
            }
            case 20: {
                MraidJsLoader$downloadJs$1$2.a((AssetDownloadListener.DownloadError) this.target,
                        (DownloadRequest) this.arg1, (File) this.arg2);
                return;
            }
            case 21: {
                ImageLoader.a((String) this.target, (ImageLoader) this.arg1, (UnaryFunction) this.arg2);
                return;
            }
            case 22: {
                GAMLoader.b targetValue = (GAMLoader.b) this.target;
                GAMLoader.c argumentValue = (GAMLoader.c) this.arg1;
                GAMLoader.b.a(targetValue, (AdsFormat) this.arg2, argumentValue);
                return;
            }
            case 23: {
                MediaSourceList.a.d((MediaSourceList.a) this.target, (Pair) this.arg1, (Exception) this.arg2);
                return;
            }
            // Any index outside 0 to 23, negative ones included, ends up here.
            default: {
                OfflineLicenseHelper helper = (OfflineLicenseHelper) this.target;
                OfflineLicenseHelper.a((com.google.common.util.concurrent.SettableFuture) this.arg1, (DrmSession) this.arg2, helper);
                return;
            }
        }
    }
}
