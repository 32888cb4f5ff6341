/*
 * Adapts an internal BannerAdView2 to the NativeBanner API. The constructor builds that view with
 * an AdEventHandler made from the banner params, listeners and tracker, then adds it as a child.
 * It also keeps the params' request requirements. Loading, show listeners, shown state and
 * teardown are forwarded to the child view, while the requirements are answered from the stored
 * field.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.compose.runtime.internal.StabilityInferred;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements;
import com.moloco.sdk.publisher.NativeBanner;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("ViewConstructor")
public final class NativeBannerView2 extends NativeBanner {

  @NotNull
  public final BannerAdView2<BannerAdState> adView;
  @NotNull
  public final NativeAdOrtbRequestRequirements.Requirements requirements;

  /**
   * Bundles the config, request context and ORTB requirements that the constructor hands to the
   * event handler. Only the requirements are null-checked.
   */
  @StabilityInferred(parameters = 0)
  public static final class BannerParams {

    @NotNull
    public final AdConfig config;
    @NotNull
    public final AdRequestContext settings;
    @NotNull
    public final NativeAdOrtbRequestRequirements.Requirements requirements;

    public BannerParams(@NotNull AdConfig config, @NotNull AdRequestContext settings,
        @NotNull NativeAdOrtbRequestRequirements.Requirements requirements) {
      NullChecks.checkParameter(requirements, "nativeAdOrtbRequestRequirements");
      this.config = config;
      this.settings = settings;
      this.requirements = requirements;
    }
  }

  public NativeBannerView2(@NotNull Context context, @NotNull AdSettings adSettings,
      @NotNull AdUnit adUnit, @NotNull String format, boolean isAndroidTV,
      @NotNull NativeBannerView2.BannerParams params,
      @NotNull AdListenerSet listeners, @NotNull AdRequestContext requestContext,
      @NotNull AdTracker adTracker) {
    super(context);
    BannerAdView2<BannerAdState> bannerView = new BannerAdView2<>(context, adSettings, adUnit,
        format, isAndroidTV, requestContext,
        new AdEventHandler(params, listeners, adTracker),
        AdEventDefaults.INSTANCE);
    // match parent in both dimensions
    this.addView(bannerView, -1, -1);
    this.adView = bannerView;
    this.requirements = params.requirements;
  }

  @Override
  public final void destroy() {
    // Destroys the inner view first and detaches it afterwards.
    this.adView.destroy();
    this.removeView(this.adView);
  }

  @Nullable
  @Override
  public BannerAdShowListener getAdShowListener() {
    return this.adView.getAdShowListener();
  }

  @NotNull
  @Override
  public NativeAdOrtbRequestRequirements.Requirements getNativeAdOrtbRequestRequirements() {
    return this.requirements;
  }

  @Override
  public final boolean isLoaded() {
    // Reports the loaded flag of the inner view's load state rather than tracking one here.
    return this.adView.loadState.loaded;
  }

  @NotNull
  @Override
  public final ObservableState<Boolean> isViewShown() {
    return this.adView.isViewShown();
  }

  @Override
  public final void load(@NotNull String bidResponseJson, @Nullable AdLoad.Listener listener) {
    // A null response string is rejected here, before it reaches the inner view.
    NullChecks.checkParameter(bidResponseJson, "bidResponseJson");
    this.adView.load(bidResponseJson, listener);
  }

  @Override
  public void setAdShowListener(@Nullable BannerAdShowListener bannerAdShowListener) {
    this.adView.setAdShowListener(bannerAdShowListener);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    // Each touch is reported to DetectTouchUtils under the label bolts before normal dispatch,
    // whose result is returned unchanged.
    DetectTouchUtils.viewOnTouch("bolts", this, motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
