/*
 * Shows an ad's end card. start takes the activity, ad response and broadcast id from the flow
 * context. It inflates a landscape or portrait layout into the activity's content container, then
 * sends the show callback once per activity and tracks the impression. It then wires the close,
 * brand and call-to-action controls, starts the countdown runnable and fills text and images from
 * the response's JSON body. Clicks and closes become FlowEvents started on the executor, and close
 * also calls executor.back. releaseSource clears the main-thread handler and countdown runnable:
 * on close, back, stop while finishing, release, or a failed start.
 */
package com.vallania.sdk.flow.components;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.pop.DisclaimerPopup;
import com.vallania.sdk.base.common.setting.AdSettings;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.api.ViewControlApiProvider;
import com.vallania.sdk.flow.callback.IconLoadCallback;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.FlowExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.FlowEvent;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.EventTracker;
import com.vallania.sdk.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SceneComponent("endcard1_display")
public class EndCardComponent extends BaseViewComponent implements ViewControlApiProvider.ViewControlClickListener, AdActivityLifecycleReceiver.Listener {
    /**
     * The start config; it is put into the "config" param of every close and click FlowEvent.
     */
    public JSONObject config;
    public AdActivity activity;

    public View closeView;
    /**
     * Copied from the ad response in start, before the countdown runnable is created with this
     * component.
     */
    public int countdown;
    /**
     * Main-looper handler created in start; null again after releaseSource.
     */
    public Handler handler;
    public Runnable countDownRunnable;
    public FlowExecutor executor;
    public FlowContext flowContext;
    /**
     * False by default, so onBackPressed does nothing; this class never sets it to true.
     */
    public boolean backPressEnabled = false;
    public AdActivityLifecycleReceiver lifecycleReceiver;
    /**
     * Stays -1 until start reads "broadcast_id" from the flow context.
     */
    public long broadcastId = -1;
    /**
     * Kept so toggleDisclaimer can dismiss the open popup and onStop can close it.
     */
    public DisclaimerPopup disclaimerPopup;

    @Override
    public void onShow() {
        // No operation
    }

    @Override
    public void onPause() {
        // No operation
    }

    @Override
    public void onHide() {
        // No operation
    }

    /**
     * Resources are released only when the activity is really finishing; a plain stop keeps the
     * countdown. The popup is dismissed in both cases, and errors are ignored.
     */
    @Override
    public void onStop() {
        if (activity != null && activity.isFinishing()) {
            releaseSource();
        }
        try {
            if (disclaimerPopup != null) {
                disclaimerPopup.dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onResume() {
        // No operation
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // No operation
    }

    @Override
    public void start(FlowContext context, FlowExecutor executor, JSONObject config) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardComponent] start");
            this.componentConfig = config;
            this.config = config;
            this.flowContext = context;
            this.executor = executor;
            // Posting on the main looper keeps countdown steps on the UI thread.
            this.handler = new Handler(Looper.getMainLooper());
            AdActivity activity = (AdActivity) context.get("activity");
            // Thrown into the outer catch, which releases resources and reports error 30102
            // through notifyError.
            if (activity == null) {
                throw new Exception("AdActivity not found or already destroyed");
            }
            this.activity = activity;
            AdResponse adResponse = (AdResponse) context.get("show_ad");
            // Lets the activity reach this component directly.
            activity.endCardComponent = this;
            broadcastId = (Long) context.get("broadcast_id");
            // The receiver is created and registered only once, even if start runs again;
            // onRelease unregisters it.
            if (lifecycleReceiver == null) {
                lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastId, this);
                lifecycleReceiver.register(lifecycleReceiver, activity.getApplicationContext());
            }

            ViewGroup container = activity.contentContainer;
            // The container is cleared before the null check, so a missing ad response leaves it
            // empty with nothing else set up.
            container.removeAllViews();
            if (adResponse == null) return;
            this.countdown = adResponse.getCountdown();
            View contentView = null;
            // orientation 2 is landscape, anything else uses the portrait layout
            switch (adResponse.getOrt()) {
                case 2:
                    contentView = activity.getLayoutInflater().inflate(R.layout.activity_zm_end_card1_land_scape, null);
                    break;
                case 1:
                default:
                    contentView = activity.getLayoutInflater().inflate(R.layout.activity_zm_end_card1, null);
                    break;
            }
            container.addView(contentView);
            initDisclaimer(adResponse,contentView);

            // call endcard show
            try {
                // The flag lives on the activity, so onEndCardShow fires once per activity even if
                // start reruns. It is set only after the call returns, so a thrown call leaves it
                // false and a later start tries again.
                if (!activity.endCardShown) {
                    flowContext.put("endcard_type", 1);
                    flowContext.apiCaller.call("onEndCardShow", null);
                    activity.endCardShown = true;
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardComponent] Failed send show endcard: " + e);
            }

            TrackingApiProvider.track(context, "trackEndCardImpression");

            registerControlView(contentView);

            try {
                // The first run happens synchronously here. Any failure is logged, and the card is
                // still filled in below.
                this.countDownRunnable = new CountDownRunnable(this);
                countDownRunnable.run();
            } catch (Exception ex) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardComponent]  assembleCountDownRunnable Failed: " + ex);
            }
            assembleEndCardInfo(adResponse, contentView);

        } catch (Exception err) {
            releaseSource();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to display endcard", err);
            notifyError(executor, false, ComponentError.createCustomInternalMsg(30102, "Failed to display endcard " + err.getMessage()), context);
        }
    }

    /**
     * Works only when the global disclaimerMode is 1 and the ad is interstitial video or reward
     * with a disclaimer. The inline view uses a white icon in landscape (ort 2) and grey
     * otherwise. The menu button is made visible and toggles the popup.
     */
    public void initDisclaimer(AdResponse adResponse, View contentView) {
        try {
            if(AdSettings.instance.config.disclaimerMode!=1) return;
            if ((adResponse.isInterstitialVideoType() || adResponse.isRewardAdType()) && adResponse.getDisclaimer() != null) {
                View btnData = contentView.findViewById(R.id.disclaimerMenu);
                DisclaimerView disclaimerView = contentView.findViewById(R.id.disclaimerLayout);
                if(disclaimerView!=null){
                    int iconColor = adResponse.getOrt() == 2 ? Color.WHITE : Color.parseColor("#8C8C8C");
                    String title = adResponse.getDisclaimer().title;
                    disclaimerView.show(contentView, adResponse.getDisclaimer().data, title, iconColor);
                }

                if(btnData!=null) {
                    btnData.setVisibility(View.VISIBLE);
                    btnData.setOnClickListener(v -> {
                        toggleDisclaimer(adResponse,v);
                    });
                }
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> initDisclaimer endCardComponent Failed: ", e));
        }

    }

    /**
     * A tap while the popup is showing dismisses it; otherwise a new popup is built from the ad's
     * disclaimer and shown anchored to the tapped view.
     */
    public void toggleDisclaimer(AdResponse adResponse,View view) {
        Context context = view.getContext();
        Disclaimer disclaimer = adResponse.getDisclaimer();

        try {
            if (disclaimerPopup != null && disclaimerPopup.isShowing()) {
                disclaimerPopup.dismiss();
            } else {
                disclaimerPopup = new DisclaimerPopup(context, disclaimer);
                disclaimerPopup.show(view);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Can run repeatedly: after the first call the handler is null and the cleanup block is
     * skipped.
     */
    public void releaseSource() {
        try {
            if (handler != null) {
                if (countDownRunnable != null) {
                    handler.removeCallbacks(countDownRunnable);
                    countDownRunnable = null;
                }
                // The null token also drops any other callbacks or messages still queued on this
                // handler.
                handler.removeCallbacksAndMessages(null);
            }
            this.handler = null;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardComponent] releaseSource end!");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] releaseSource failed:", e));
        }
    }

    /**
     * The view control is set up only when the flow context provides one: init, this component as
     * click listener, and the ad icon registered under "brandView". The close listener is attached
     * either way. A missing close view throws, and the error is logged.
     */
    public void registerControlView(View contentView) {
        try {
            if (flowContext != null && flowContext.get("view_control") != null) {
                ViewControlApiProvider viewControl = (ViewControlApiProvider) flowContext.get("view_control");
                viewControl.call("init", AdFlowConfig.getInstance().getViewControlConfig(), null, null, false, null);
                viewControl.call("setClickListener", this, null, null, false, null);
                viewControl.call("brandView", "brandView", contentView.findViewById(R.id.ed_ad_icon));
            }
            closeView = contentView.findViewById(R.id.ad_close);
            closeView.setOnClickListener(v -> onCloseClick(v));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] registerControlView Failed: ", e));
        }
    }

    /**
     * An empty URL shows the bundled end card image. Otherwise the file is fetched through the
     * Storage.downloadFile API, and IconLoadCallback is given the view and that same image.
     */
    public void fillImage(String imageUrl, ImageView mediaView) {
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                mediaView.setImageResource(R.mipmap.endcard_img);
                return;
            }

            Map<String, Object> cmdParam = new HashMap<>();
            cmdParam.put("file_url", imageUrl);
            ApiCallConfig cmdCfg = new ApiCallConfig("@{Storage.downloadFile()}", true);
            cmdCfg.params = cmdParam;
            ApiRegistry.instance.call(cmdCfg, flowContext, new IconLoadCallback(activity, mediaView, R.mipmap.endcard_img));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] fillImage Failed: ", e));
        }
    }

    /**
     * Returns false in every case. The release, close tracking and executor.back happen only when
     * backPressEnabled is true.
     */
    @Override
    public boolean onBackPressed() {
        try {
            if (this.backPressEnabled) {
                releaseSource();
                trackClose("back_press");
                executor.back();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] handleBackPressed Failed: ", e));
        }
        return false;
    }

    /**
     * Unregistering here pairs with the single registration in start. The field is nulled so a
     * later start registers again.
     */
    @Override
    public void onRelease() {
        releaseSource();
        if (lifecycleReceiver != null) {
            lifecycleReceiver.unregister(lifecycleReceiver);
            lifecycleReceiver = null;
        }
    }

    /**
     * Close is tracked first, then the "endcard_close" event starts before back is called.
     * releaseSource runs even when there is no executor.
     */
    public void onCloseClick(View view) {
        trackClose("button_click");
        if (executor != null) {
            FlowEvent event = new FlowEvent();
            event.name = "endcard_close";
            event.params.put("config", config);
            executor.start(event);

            executor.back();
        }
        releaseSource();
    }

    /**
     * is_rewarded is true only when "reward_available" holds Boolean.TRUE. A missing value or a
     * null flowContext gives false.
     */
    public void trackClose(String closeType) {
        Boolean rewardAvailable = flowContext != null ? (Boolean) flowContext.get("reward_available") : null;
        EventTracker.getInstance().track(new TrackEvent(flowContext, "close")
                .put("close_type", closeType)
                .put("is_rewarded", rewardAvailable != null && rewardAvailable)
        );
    }

    /**
     * With no JSON body, the button text becomes "View More" and the icon the bundled default;
     * title, description and main image are left as laid out. Title and description are set only
     * when non-empty, so the layout text stays otherwise.
     */
    public void assembleEndCardInfo(AdResponse response, View contentView) {
        if (contentView == null) return;
        try {
            String callToAction;
            JSONObject body = response.getJsonBody();
            ImageView icon = contentView.findViewById(R.id.ed_bottom_icon_image);
            if (body != null) {
                String titleText = body.optString("title");
                TextView headLine = contentView.findViewById(R.id.title);
                if (!TextUtils.isEmpty(titleText)) {
                    headLine.setText(titleText);
                }
                String desc = body.optString("description");
                TextView descTextView = contentView.findViewById(R.id.description);
                if (!TextUtils.isEmpty(desc)) {
                    descTextView.setText(desc);
                }
                callToAction = body.optString("cta_text");
                String iconUrl = body.optString("icon_url");
                fillIcon(iconUrl, icon);
                ImageView endCardMainImage = contentView.findViewById(R.id.endcard_container_img);
                // Main image clicks go to EndCardImageClickListener, separate from the ctaView
                // handler below.
                endCardMainImage.setOnClickListener(new EndCardImageClickListener(this));
                String mainImageUrl = body.optString("image_url");
                fillImage(mainImageUrl, endCardMainImage);
            } else {
                callToAction = "View More";
                icon.setImageResource(R.mipmap.vallania_end_card_app_icon_b);
            }

            View ctaView = contentView.findViewById(R.id.ctaView);
            if (ctaView != null) {
                ctaView.setOnClickListener(v -> onEndCardClick(v));
            }
            Button callToActionBtn = contentView.findViewById(R.id.cta_button);
            // An empty cta_text keeps the button's layout text.
            if (callToActionBtn != null && !TextUtils.isEmpty(callToAction)) {
                callToActionBtn.setText(callToAction);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] assembleEndCardInfo Failed: ", e));
        }
    }

    /**
     * Order: direct adClick and click_start, then the "endcard_click" flow event with its tracking
     * callback, then SdkUtils.onAdClick.
     */
    public void onEndCardClick(View view) {
        trackAdClick();
        trackClick("endcard_click");
        SdkUtils.onAdClick(flowContext);
    }

    public void trackClick(String event) {
        try {
            // This event starts with no callback and returns early; every other event gets a
            // TrackingCallback.
            if (event.equals("maticoo_choice_click")) {
                if (executor != null) {
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.name = event;
                    flowEvent.params.put("config", this.config);
                    executor.start(flowEvent);
                }
                return;
            }
            if (executor != null) {
                FlowEvent flowEvent = new FlowEvent();
                flowEvent.name = event;
                flowEvent.params.put("config", this.config);

                // call click_track有callback
                flowEvent.callback = new TrackingCallback(this);
                executor.start(flowEvent);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] trackingClick Failed: ", e));
        }
    }

    /**
     * Reports the ad click directly, without going through the executor.
     */
    public void trackAdClick() {
        try {
            // A failed adClick call is only logged; click_start is still tracked below.
            flowContext.apiCaller.call("adClick", null);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] Failed send ad click: ", e));
        }
        EventTracker.getInstance().track(new TrackEvent(flowContext, "click_start")
                .put("click_start_time", System.currentTimeMillis()));
    }

    /**
     * An empty URL shows the bundled app icon and makes the view visible; otherwise the icon is
     * downloaded like fillImage, with that icon passed to IconLoadCallback.
     */
    public void fillIcon(String url, ImageView view) {
        try {
            if (TextUtils.isEmpty(url)) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.mipmap.vallania_end_card_app_icon_b);
                return;
            }
            // call cmd start
            Map<String, Object> cmdParam = new HashMap<>();
            cmdParam.put("file_url", url);
            ApiCallConfig cmdCfg = new ApiCallConfig("@{Storage.downloadFile()}", true);
            cmdCfg.params = cmdParam;
            ApiRegistry.instance.call(cmdCfg, flowContext, new IconLoadCallback(activity, view, R.mipmap.vallania_end_card_app_icon_b));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] fillIcon Failed: ", e));
        }
    }

    /**
     * Only views whose tag reads "brandView", the name given to the view control in
     * registerControlView, are handled. Untagged and other views are ignored.
     */
    @Override
    public void onViewClick(View view, float floatX, float floatY) {
        if (view == null || view.getTag() == null) {
            return;
        }
        try {
            String tag = String.valueOf(view.getTag());
            switch (tag) {
                case "brandView":
                    SdkUtils.onAdClick(flowContext);
                    trackClick("maticoo_choice_click");
                    break;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [EndCardComponent] onViewClick Failed: ", e));
        }
    }

}
