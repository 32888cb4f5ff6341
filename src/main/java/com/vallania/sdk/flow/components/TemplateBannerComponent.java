/*
 * Shows a full-screen HTML or MRAID banner ad inside an AdActivity as one step of a flow. start
 * reads the activity, broadcast id and ad response from the FlowContext. It then inflates the
 * layout, sets the orientation, wires the close button through the view-control provider, builds
 * the ad view and schedules the close button for after the countdown. The ad view's callbacks turn
 * into tracking events and flow events for the FlowExecutor, and the lifecycle receiver forwards
 * activity resumes to the ad view. The close button, an enabled back press or a click with
 * auto_close end the flow through executor.finish(). Load or render failures swap the ad for a
 * fallback image, and onDestroy cancels pending posts and releases the view and receiver.
 */
package com.vallania.sdk.flow.components;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.banner.BannerCallback;
import com.vallania.sdk.base.common.banner.HtmlBannerView;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.MraidBannerView;
import com.vallania.sdk.base.common.view.AdViewController;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.api.ViewControlApiProvider;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.FlowExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.FlowEvent;
import com.vallania.sdk.track.EventTracker;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.utils.SdkUtils;

import java.util.Locale;

import org.json.JSONObject;

@SceneComponent("template_banner")
public class TemplateBannerComponent extends BaseViewComponent
        implements BannerCallback, ViewControlApiProvider.ViewControlClickListener, AdActivityLifecycleReceiver.Listener {

    /**
     * Runs the delayed close-button reveal on the main thread; start's failure path and onDestroy
     * clear all its messages so the reveal cannot fire on a torn-down layout.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by registerControlView when a view_control provider exists; while null,
     * showCloseButton does nothing and back presses stay blocked.
     */
    public ImageView closeButton;
    public ImageView safetyImage;
    public FrameLayout webviewContainer;
    public AdViewController adView;
    public FlowContext context;
    public FlowExecutor executor;
    /**
     * Seconds, as returned by adResponse.getCountdown(); start multiplies it by 1000 for
     * postDelayed.
     */
    public long countdown;
    public AdResponse adResponse;
    /**
     * Elapsed-realtime stamp from onLoadStart; onLoadSuccess and onShowFailed subtract it to
     * report duration, so if onLoadStart never ran the duration equals the full elapsedRealtime
     * value.
     */
    public long startTime;
    public JSONObject config;
    /**
     * Last known configuration orientation, so onConfigurationChanged tells the ad view only on a
     * real change.
     */
    public int orientation;
    public AdActivity adActivity;
    public AdActivityLifecycleReceiver lifecycleReceiver;
    /**
     * Stays -1 until start reads broadcast_id; the lifecycle receiver is keyed by this id.
     */
    public long broadcastId = -1;

    @Override
    public void start(FlowContext context, FlowExecutor executor, JSONObject config) {
        try{
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] start");
            this.componentConfig = config;
            this.config = config;
            this.context = context;
            this.executor = executor;
            // 提前初始化 adActivity，确保在异常路径中可以安全 finish
            if(adActivity == null){
                Object activityObj = context.get("activity");
                adActivity = (AdActivity) activityObj;
            }
            // The cast unboxes a Long, so a null broadcast_id throws here, before the activity
            // check, and ends in the catch with code 30102.
            broadcastId = (long) context.get("broadcast_id");
            // Reports 30105 directly, then throws; the catch also runs and, since the message is
            // not the adResponse one, sends a second onShowError with 30102.
            if (adActivity == null) {
                try {
                    this.context.callback.onEvent("onShowError", ComponentError.create(30105));
                }catch (Exception e){
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] Missing Activity: "+e);
                }
                throw new Exception("AdActivity not found or already destroyed");
            }
            adActivity.component = this;

            // Created once per instance; onDestroy unregisters and nulls it, so a later start
            // registers a fresh receiver.
            if (lifecycleReceiver == null) {
                //通知play 生命周期变化
                lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastId, this);
                lifecycleReceiver.register(lifecycleReceiver, adActivity.getApplicationContext());
            }
            ViewGroup adRoot = adActivity.container;
            // Clears the container first so views from an earlier component do not stay beneath
            // this layout.
            adRoot.removeAllViews();
            // 取广告配置数据
            adResponse = (AdResponse) context.get("show_ad");
            if (adResponse == null) {
                // The catch compares this exact message to pick code 30106, so the text here and
                // there must stay identical.
                throw new RuntimeException("adResponse is null");
            }

            View rootView = adActivity.getLayoutInflater().inflate(R.layout.activity_zm_fullscreen_banner_vertical, null);

            // 先设置方向，然后再注册按钮点击事件
            int showOrt = adResponse.getOrt();
            // Only non-MRAID ads use ort here: 2 gives landscape, while 1 and every other value
            // give portrait; MRAID ads take their orientation from the MraidBannerView built
            // below.
            if(!adResponse.isMraid()){
                switch (showOrt) {
                    case 1:
                        adActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 2:
                        adActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    default:
                        adActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // 后注册点击事件
            registerControlView(rootView);

            // 按钮事件注册完成后再添加到容器
            adRoot.addView(rootView);

            // Looked up after the layout is attached; handleShowError uses both to hide the ad and
            // show the fallback image.
            webviewContainer = rootView.findViewById(R.id.layout_webview_container);
            safetyImage = rootView.findViewById(R.id.img_safety);

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM," interstitial banner isMraid="+adResponse.isMraid());
            // Baseline for onConfigurationChanged, read after the requested orientation was set
            // above.
            orientation = adActivity.getResources().getConfiguration().orientation;

            if (adResponse.isMraid()) {
                // Built with the SDK application context and then given the activity; its view is
                // added to the container here, while HtmlBannerView receives the container in its
                // constructor.
                MraidBannerView adView = new MraidBannerView(SdkContextHolder.getInstance().getContext(), adResponse);
                adView.setContext(adActivity);
                adView.setAdViewListener(this);
                adView.load(context);
                webviewContainer.addView(adView.getAdView());
                this.adView = adView;
                // Applies the MRAID view's requested orientation now, and onLoadSuccess applies it
                // again once loading succeeds.
                adActivity.setRequestedOrientation(adView.getRequestedOrientation());
            } else {
                HtmlBannerView adView = new HtmlBannerView(webviewContainer, adResponse);
                this.adView = adView;
                adView.adViewListener = this;
                adView.load(context);
            }

            long delay = adResponse.getCountdown();
            this.countdown = delay;

            // Example: a countdown of 5 posts showCloseButton after 5000 ms; a countdown of 0
            // posts it for the next main-loop turn.
            mainHandler.postDelayed(this::showCloseButton, delay * 1000);
        } catch (Exception e) {
            try {
                // Cancels a close-button reveal that may already be queued before the failure.
                mainHandler.removeCallbacksAndMessages(null);
                if (adActivity != null) {
                    adActivity.finish();
                }

                int code;
                // Example: a null show_ad yields 30106 for the callback; a ClassCastException or
                // NullPointerException yields 30102.
                if("adResponse is null".equals(e.getMessage())){
                    code = 30106;
                }else{
                    code = 30102;
                }
                this.context.callback.onEvent("onShowError", ComponentError.create(code));

                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to play template", e);

                // The flow is finished with the custom code 30102 and the exception message,
                // whichever code the callback received.
                finishComponent(executor, false,
                        ComponentError.createCustomInternalMsg(30102,"templateBannerPlayComponent failed to play " + e.getMessage()), context);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Back press is enabled together with the reveal; handleShowError shows the button without
     * setting this flag.
     */
    public void showCloseButton() {
        if (closeButton != null) {
            backPressEnabled = true;
            closeButton.setVisibility(View.VISIBLE);
            EventTracker.getInstance().track(new TrackEvent(context, "close_button_show"));
        }
    }
    public boolean backPressEnabled = false;

    @Override
    public boolean onBackPressed() {
        try {
            // The method returns true on every path, so the activity never handles back itself;
            // only after showCloseButton does a press track a back_press close and finish the
            // flow.
            if (backPressEnabled) {
                EventTracker.getInstance().track(new TrackEvent(context, "close")
                        .put("close_type", "back_press")
                        .put("is_rewarded", false));
                if (executor != null) {
                    executor.finish();
                }
                return true;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " handleBackPressed Failed: " + e);
        }

        // 当 backPressEnabled = false 时，返回 true 拦截返回键
        return true;
    }

    @Override
    public void onShowSuccess() {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] callbackAdShow");
            EventTracker.getInstance().track(new TrackEvent(context, "web_ad_show"));
            if (executor != null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] callback by onActivityResumed!");
                FlowEvent startEvent = new FlowEvent();
                startEvent.name = "banner_show";
                startEvent.params.put("config", config);
                executor.dispatch(startEvent);
            }
            // Registration runs whether or not an executor was present.
            WebView webView = adView.getWebView();
            SdkUtils.registerWebView(context,webView);
         } catch (Exception e) {
             VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " callbackAdShow Failed: " + e);
         }
    }

    @Override
    public void onDestroy() {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] onDestroy ");
        try {
            mainHandler.removeCallbacksAndMessages(null);
            if(adView != null){
                adView.destroy();
            }
            if (lifecycleReceiver != null) {
                lifecycleReceiver.unregister(lifecycleReceiver);
                lifecycleReceiver = null;
            }
            if (adActivity != null) {
                adActivity.container.removeAllViews();
            }
            adActivity = null;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " onDestroyed Failed: " + e);
        }
    }

    @Override
    public void onAdClickStarted() {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] onAdsStartClicked");
    }



    @Override
    public void onAutoChecked(String url) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " onCheckedAuto url: " + url);
        EventTracker.getInstance().track(new TrackEvent(context, "web_auto")
                .put("web_load_type", adResponse.isMraid() ? "mraid" : "html")
                .put("auto_url", url));

    }



    @Override
    public void onLoadSuccess() {

        try {
            // Re-reads the MRAID view's requested orientation after loading and applies it to the
            // activity.
            if (adActivity != null && adView != null && adView instanceof MraidBannerView) {
                adActivity.setRequestedOrientation(((MraidBannerView) adView).getRequestedOrientation());
           }
            // Example: load start at 10000 ms elapsed and success at 12500 ms gives a duration of
            // 2500.
            long duration = SystemClock.elapsedRealtime() - startTime;
            EventTracker.getInstance().track(new TrackEvent(context, "web_load_success")
                    .put("web_load_type", adResponse.isMraid() ? "mraid" : "html")
                    .put("duration", duration));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " callbackAdLoad Failed: " + e);
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] callbackAdLoad");
    }

    @Override
    public void onLoadStart() {
        try {
            // Stamped before tracking so the durations in onLoadSuccess and onShowFailed are
            // measured from here.
            startTime = SystemClock.elapsedRealtime();
            EventTracker.getInstance().track(new TrackEvent(context, "web_load_start")
                    .put("web_load_type", adResponse.isMraid() ? "mraid" : "html")
                    .put("start_time", startTime));
            TrackingApiProvider.call(context, "trackAdLoad");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " onLoadStart Failed: " + e);
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void onActivityResume() {
        if(adView != null){
            adView.onResume(adActivity);
        }
    }
    @Override
    public void onActivityPause() {

    }


    @Override
    public void onActivityResumed() {
        if(adView != null){
            adView.onOrientationChanged(adActivity);
        }
    }

    @Override
    public void onTemplateClick(String clickUrl) {
        try {
            reportAdClick();
            if (executor != null) {
                FlowEvent startEvent = new FlowEvent();
                startEvent.name = "template_click";
                startEvent.params.put("config", config);
                startEvent.params.put("clickUrl", clickUrl);
                startEvent.callback = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // JSONObject.getBoolean throws when auto_close is absent or not a
                            // boolean; the catch logs it and the flow stays open.
                            if(config != null && config.getBoolean("auto_close")){
                                if (executor != null) {
                                    executor.finish();
                                }
                            }
                        } catch (Exception e) {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " onAdTapped Failed: " + e);
                        }
                    }
                };
                executor.dispatch(startEvent);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " callbackAdClick Failed: " + e);
        }
    }

    @Override
    public void onWebViewReceivedError(boolean isContainMainFrame, String errMsg, String failURL, int errorCode) {
        // Builds a log line only; the tracked event carries the same fields separately.
        String msg = String.format(Locale.getDefault(), "isMainFrame:%b, errorCode:%d, desc:%s, url:%s",
                isContainMainFrame, errorCode, errMsg, failURL);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " onWebViewReceivedError msg: " + msg);
        EventTracker.getInstance().track(new TrackEvent(context, "webview_received_error")
                .put("is_main_frame", isContainMainFrame)
                .put("error_code", errorCode)
                .put("describe", errMsg)
                .put("webview_url", failURL));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            if (orientation != newConfig.orientation) {
                // 切换方向的
                if (adView != null) {
                    adView.onOrientationChanged(adActivity);
                }
                this.orientation = newConfig.orientation;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplateBannerComponent]  onConfigurationChanged Failed: " + e);
        }
    }

    public void registerControlView(View rootView) {
        // The count and volume frames are hidden on every call; when context or the provider is
        // null the method returns before closeButton is set.
        try {
            View countFra = rootView.findViewById(R.id.count_fra);
            countFra.setVisibility(View.GONE);

            View volumeView = rootView.findViewById(R.id.volume_fra);
            volumeView.setVisibility(View.GONE);

            if (context == null) {
                return;
            }

            ViewControlApiProvider viewControlApiProvider = (ViewControlApiProvider) context.get("view_control");
            if (viewControlApiProvider == null) {
                return;
            }

            // Initialises the provider with the global view-control config before registering this
            // component as its click listener.
            viewControlApiProvider.invoke("init", AdFlowConfig.getInstance().getViewControlConfig(), null, null, false, null);
            viewControlApiProvider.invoke("setClickListener", this, null, null, false, null);

            closeButton = rootView.findViewById(R.id.ad_close);
            // onViewClick switches on the tag "closeView", the same string passed to bindView
            // here.
            viewControlApiProvider.bindView("closeView","closeView", closeButton);

            // Stays hidden until showCloseButton runs after the countdown or handleShowError shows
            // it.
            closeButton.setVisibility(View.GONE);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplateBannerComponent] registerControlView Failed: " + e);
        }
    }

    @Override
    public void onViewClick(View view, float rawX, float rawY) {
        if (view == null || view.getTag() == null) {
            return;
        }
        try {
            String tag = String.valueOf(view.getTag());
            switch (tag) {
                case "closeView":
                    if (executor != null) {
                        executor.finish();
                    }
                    EventTracker.getInstance().track(new TrackEvent(context, "close")
                            .put("close_type", "button_click")
                            .put("is_rewarded", false));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplateBannerComponent] onViewClick Failed: " + e);
        }
    }

    @Override
    public void onWebViewReceivedHttpError(boolean isContainMainFrame, String errMsg, String failURL, int statusCode) {
        String msg = String.format(Locale.getDefault(), "isMainFrame:%b, errorCode:%d, desc:%s, url:%s",
                isContainMainFrame, statusCode, errMsg, failURL);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " onWebViewReceivedHttpError msg: " + msg);
        EventTracker.getInstance().track(new TrackEvent(context, "webview_received_http_error")
                .put("is_main_frame", isContainMainFrame)
                .put("error_code", statusCode)
                .put("describe", errMsg)
                .put("webview_url", failURL));
    }

    @Override
    public void onWebViewReceivedSslError(int sslError, String certificateVerifyResult, String url) {
        String msg = String.format(Locale.getDefault(), "primaryError:%d, certificate:%s, url:%s",
                sslError, certificateVerifyResult, url);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] " + " onWebViewReceivedSSLError msg: " + msg);
        EventTracker.getInstance().track(new TrackEvent(context, "webview_received_ssl_error")
                .put("error_code", sslError)
                .put("describe", certificateVerifyResult)
                .put("webview_url", url));
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onRenderProcessGone(RenderProcessGoneDetail detail, boolean isShowing) {
        boolean isCrash;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isCrash = detail.didCrash(); // 是否是webview自身原因的崩溃
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] onRenderProcessGone isCrash: " + isCrash);
        }

        ComponentError error = new ComponentError(40001);
        handleShowError(error, isShowing);

        String status;
        if (detail != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (detail.didCrash()) {
                    status = "crash";
                } else {
                    status = "system";
                }
            } else {
                status = "unknown";
            }
        } else {
            status = "unknown";
        }

        EventTracker.getInstance().track(new TrackEvent(context, "web_render_gone")
                .put("web_load_type", adResponse.isMraid() ? "mraid" : "html")
                .put("status", status)
                .put("ad_is_showing", isShowing));
    }

    @Override
    public void onShowFailed(ComponentError error, boolean isShowing) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] callbackAdShowFailed error=" + error.toString() + ", isShowing="+isShowing);

            handleShowError(error, isShowing);
            if (adResponse == null) return;

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] callbackAdShowFailed templateUrl=" + adResponse.getTemplateUrl());
            EventTracker.getInstance().track(new TrackEvent(context, "web_native_safety")
                    .put("web_load_type", adResponse.isMraid() ? "mraid" : "html"));
            // Duration comes from the same startTime stamp as in onLoadSuccess.
            long duration = SystemClock.elapsedRealtime() - startTime;
            EventTracker.getInstance().track(new TrackEvent(context, "web_load_failed")
                    .put("web_load_type", adResponse.isMraid() ? "mraid" : "html")
                    .put("duration", duration));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] callbackAdShowFailed failed, e:" + e);
        }
    }

    @Override
    public void onPageFinished(String failURL) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] onPageFinished ");
        EventTracker.getInstance().track(new TrackEvent(context, "web_page_finished")
                .put("web_load_type", adResponse.isMraid() ? "mraid" : "html")
                .put("webview_url", failURL));
    }

    /**
     * A failing adClick callback is only logged, and click_start is still tracked with wall-clock
     * milliseconds.
     */
    public void reportAdClick() {
        try {
            context.callback.onEvent("adClick", null);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] Failed send ad click: " + e);
        }
        EventTracker.getInstance().track(new TrackEvent(context, "click_start")
                .put("click_start_time", System.currentTimeMillis()));
    }

    /**
     * onShowError is sent only when the ad is not yet showing; in both cases the ad view is
     * destroyed, the container hidden, the fallback image shown and the close button revealed.
     */
    public void handleShowError(ComponentError error, boolean isShowing) {
        try {
            if (!isShowing)
                context.callback.onEvent("onShowError", error);

            if (adView != null) {
                adView.destroy();
            }
            if (webviewContainer != null) {
                webviewContainer.setVisibility(View.GONE);
            }
            if (safetyImage != null) {
                safetyImage.setVisibility(View.VISIBLE);
                safetyImage.setImageResource(R.mipmap.endcard_img);
            }
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplateBannerComponent] failedHandler failed, e:" + e);
        }
    }
}
