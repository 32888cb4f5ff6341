/*
 * Shows an ad's end card inside the ad activity's container as one step of a flow, then waits for
 * the user to click through or close it. start() is the entry point and must run first, because it
 * stores the flow context, executor, activity and main-thread handler that every other method
 * reads. It hooks this component into the activity and a lifecycle receiver, inflates a portrait
 * or landscape layout, and binds the disclaimer. It then reports the show and impression, wires
 * the view-control SDK and close button, starts the close countdown and fills in the ad text and
 * icon. Closing by button or back press tracks the close, releases the handler and finishes the
 * flow executor.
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

import com.ixvonix.lib.ComponentClickListener;
import com.ixvonix.lib.IndexedClickListener;
import com.ixvonix.lib.InitResultCallback;
import com.vallania.sdk.R;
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
import com.vallania.sdk.flow.callback.FlowCallback;
import com.vallania.sdk.flow.callback.IconLoadCallback;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.FlowExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.FlowEvent;
import com.vallania.sdk.track.EventTracker;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives view-control clicks through onViewClick and activity lifecycle events through the
 * receiver listener; the activity also forwards back presses, stop and destroy once start has set
 * activity.component.
 */
@SceneComponent("endcard2_display")
public class EndCardComponent2 extends BaseViewComponent
        implements ViewControlApiProvider.ViewControlClickListener,
        AdActivityLifecycleReceiver.Listener {

    /**
     * Kept between clicks so that a second click on the disclaimer menu dismisses the popup the
     * first click opened, and so onStop can dismiss it.
     */
    public DisclaimerPopup disclaimerPopup;

    /**
     * Stays -1 until start reads "broadcast_id" from the flow context; it identifies the lifecycle
     * receiver created there.
     */
    public long broadcastId = -1L;
    /**
     * Binds the disclaimer only when the global switch equals 1, the ad is an interstitial video
     * or rewarded type, and the response carries a disclaimer; otherwise both views keep their
     * layout state. Any exception, such as a missing settings config, is logged and the end card
     * continues without a disclaimer.
     */
    public final void initDisclaimer(AdResponse mAdResponse, View view) {
        try {
            int disclaimer = AdSettings.instance.config.disclaimerSwitch;
            if (disclaimer != 1) {
                return;
            }

            if (mAdResponse.isInterstitialVideoType() || mAdResponse.isRewardAdType()) {
                if (mAdResponse.getDisclaimer() != null) {
                    View disclaimerMenu = view.findViewById(R.id.disclaimerMenu);
                    DisclaimerView disclaimerLayout = (DisclaimerView)view.findViewById(R.id.disclaimerLayout);
                    if (disclaimerLayout != null){
                        // Orientation 2 is the value that start maps to the landscape layout; that
                        // layout gets a white background and every other orientation gets gray.
                        int bgColor = mAdResponse.getOrt() == 2 ? Color.WHITE : Color.parseColor("#8C8C8C");
                        String logoUrl = mAdResponse.getDisclaimer().logoUrl;
                        disclaimerLayout.bind(view, mAdResponse.getDisclaimer().content, logoUrl, bgColor);
                    }

                    if (disclaimerMenu != null) {
                        disclaimerMenu.setVisibility(View.VISIBLE);
                        disclaimerMenu.setOnClickListener(new IndexedClickListener(17, this, mAdResponse));
                    }
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> initDisclaimer endCardComponent2 Failed: " + e);
        }
    }
    /**
     * Toggles the popup: if one is showing it is dismissed, otherwise a new popup is built from
     * the ad's disclaimer and anchored at the given view. Each reopen creates a fresh instance.
     * Exceptions are swallowed, so a failed show leaves no visible trace.
     */
    public final void showDisclaimerPopup(AdResponse mAdResponse, View view) {
        Context mContext = view.getContext();
        Disclaimer disclaimer = mAdResponse.getDisclaimer();
        try {
            if(disclaimerPopup != null
                    && disclaimerPopup.isShowing()
            ) {
                disclaimerPopup.dismiss();
            }else {
                disclaimerPopup = new DisclaimerPopup(mContext, disclaimer);
                disclaimerPopup.showAt(view);
            }
        } catch (Exception e) {
        }
    }
    @Override
    public final void onResume() {

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStart() {

    }

    /**
     * Resources are released only when the activity is finishing, so a temporary stop keeps the
     * countdown running. The popup is dismissed on every stop so that it does not outlive the
     * window it is attached to.
     */
    @Override
    public final void onStop() {
        if (activity != null && activity.isFinishing()) {
            releaseResources();
        }

        try {
            if(disclaimerPopup != null){
                disclaimerPopup.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        releaseResources();
        // The receiver unregisters itself and the field is cleared, so a later start on this
        // instance registers a fresh receiver.
        if(lifecycleReceiver != null) {
            lifecycleReceiver.unregister(lifecycleReceiver);
            lifecycleReceiver = null;
        }
    }

    @Override
    public final void onDetach() {

    }

    /**
     * Created in start and kept so releaseResources can remove it from the handler; countdown is
     * the number of seconds read from the ad response.
     */
    public Runnable countdownRunnable;
    public int countdown;


    public AdActivity activity;
    public AdActivityLifecycleReceiver lifecycleReceiver;
    public View closeButton;

    public JSONObject config;
    public FlowContext flowContext;
    public FlowExecutor flowExecutor;


    /**
     * Posts the countdown on the main thread; releaseResources sets it to null, so any use after
     * release must check it.
     */
    public Handler handler;
    /**
     * Stays false until the countdown reaches zero, so back presses before the close button
     * appears do nothing.
     */
    public boolean backPressEnabled = false;

    /**
     * Handles the back button press for the component.
     *
     * @return {@code true} if the back button press was handled by the component,
     *         {@code false} otherwise.
     */
    @Override
    public final boolean onBackPressed() {
        try {
            if (backPressEnabled) {
                // Release resources associated with the component.
                releaseResources();
                // Notify the tracker that the close event occurred.
                trackClose("back_press");
                // Let the flow executor finish the flow.
                flowExecutor.finish();
            }
        } catch (Exception e) {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [EndCardComponent2] handleBackPressed Failed: " + e);
        }
        // The back press is never consumed here.
        return false;
    }

    /**
     * Removes the countdown runnable and then every pending message, then drops the handler. A
     * repeated call finds the handler null and only logs, which is why start's error path, back
     * press, close click and lifecycle callbacks can all call it.
     */
    public final void releaseResources() {
        if (handler != null) {
            if (countdownRunnable != null) {
                handler.removeCallbacks(countdownRunnable);
                countdownRunnable = null;
            }
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardComponent2] releaseSource end!");
    }

    /**
     * Order matters here: the handler must exist before the countdown runs, the container is
     * cleared before the new layout is added, and the close button must be found before the
     * countdown can show it. Any exception, including a missing activity, a non-Long broadcast id
     * or a null close button, releases the handler and reports failure with error code 30102. If
     * the context has no ad response, the container is left empty and no result is reported.
     */
    @Override
    public final void start(
            FlowContext context,
            FlowExecutor executor,
            JSONObject params
    ) {
        try {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [EndCardComponent2] start"
            );
            this.params = params;
            this.config = params;
            this.flowContext = context;
            this.flowExecutor = executor;
            this.handler = new Handler(Looper.getMainLooper());

            // A missing entry triggers the explicit exception below; an entry of another type
            // fails the cast, and both end in the catch block.
            this.activity = (AdActivity) context.get("activity");
            if (activity == null) {
                throw new Exception("AdActivity not found or already destroyed");
            }
            AdResponse mAdResponse = (AdResponse) context.get("show_ad");
            // Let the activity forward its events to this component
            this.activity.component = this;

            // Unboxing throws if "broadcast_id" is absent, which also ends in the failure path.
            broadcastId = (Long) context.get("broadcast_id");
            // The receiver is created only once per component instance, so calling start twice
            // does not register two receivers.
            if (lifecycleReceiver == null) {
                lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastId,this);
                lifecycleReceiver.register(lifecycleReceiver, activity.getApplicationContext());
            }

            ViewGroup decorView = activity.container;
            decorView.removeAllViews();

            if (mAdResponse != null) {
                // Retrieve the screen orientation of the ad.
                int screenType = mAdResponse.getOrt();

                // Get the countdown value from the ad response.
                this.countdown = mAdResponse.getCountdown();
                // Create a new view to be used as the end card.
                View rootView;
                // Orientation 2 selects the landscape layout; 1 and any other value use the
                // portrait layout.
                switch (screenType) {
                    case 1:
                        rootView = activity.getLayoutInflater()
                                .inflate(R.layout.activity_zm_end_card2, null);
                        break;
                    case 2:
                        rootView = activity.getLayoutInflater()
                                .inflate(R.layout.activity_zm_end_card2_land_scape, null);
                        break;
                    default:
                        rootView = activity.getLayoutInflater()
                                .inflate(R.layout.activity_zm_end_card2, null);
                }
                decorView.addView(rootView);

                // Set up the disclaimer views.
                initDisclaimer(mAdResponse, rootView);
                try {
                    // The activity-wide flag makes onEndCardShow fire once per activity even if
                    // start runs again, while the impression below is tracked on every start.
                    if (!activity.endCardShown) {
                        flowContext.put("endcard_type", 2);
                        flowContext.bindingApi.invoke("onEndCardShow", null);
                        activity.endCardShown = true;
                    }
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardComponent] Failed send show endcard: " + e);
                }
                TrackingApiProvider.invoke(context, "trackEndCardImpression");

                // Register the view control and the close button.
                registerControlView(rootView);

                // Start the countdown timer.
                countdownRunnable = new Runnable() {
                    // The runnable keeps its own copy of the seconds. For example, with countdown
                    // 3 the first run drops it to 2 and reposts; later runs at about 1 s and 2 s
                    // drop it to 1 and 0. The run at about 3 s shows the close button and enables
                    // back. A value of 0 or less shows them immediately.
                    int seconds = countdown;

                    @Override
                    public void run() {
                        if (seconds > 0) {
                            seconds--;
                            handler.postDelayed(this, 1000);
                        } else {
                            closeButton.setVisibility(View.VISIBLE);
                            backPressEnabled = true;
                        }
                    }
                };
                // The first tick runs synchronously; later ticks come from the handler, so
                // releaseResources stops the countdown by removing them.
                countdownRunnable.run();

                // Assemble the ad information and bind it to the end card view.
                assembleEndCardInfo(mAdResponse, rootView);
            }

        } catch (Exception e) {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    "Failed to display endcard",
                    e
            );
            releaseResources();
            notifyResult(
                    executor,
                    false,
                    ComponentError.createCustomInternalMsg(
                            30102,
                            "Failed to display endcard2 " + e.getMessage()
                    ),
                    context
            );
        }
    }

    /**
     * Accepts any value and does nothing with it.
     */
    public static void consume(Object value) {
    }

    /**
     * The view-control SDK is set up only when the flow context holds a "view_control" provider.
     * It is initialised with the global view-control config, receives this component as click
     * listener, and is given the ad icon view as the brand view. The close button is wired whether
     * or not that provider exists; if wiring fails, the error is only logged and closeButton may
     * stay null.
     */
    public final void registerControlView(View rootView) {
        try {
            if (flowContext != null && flowContext.get("view_control") != null) {
                ViewControlApiProvider controlApi = (ViewControlApiProvider) flowContext.get("view_control");
                controlApi.invoke(
                        "init",
                        AdFlowConfig.getInstance().getViewControlConfig(),
                        null,
                        null,
                        false,
                        new InitResultCallback(0)
                );

                // Set the click listener for the component.
                controlApi.invoke("setClickListener", this, null, null, false, null);
                controlApi.invoke("brandView", "brandView", rootView.findViewById(R.id.ed_ad_icon));
            }

            // Set the OnClickListener to close the card
            closeButton = rootView.findViewById(R.id.ad_close);
            closeButton.setOnClickListener(new ComponentClickListener(this, 0));
        } catch (Exception e) {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [EndCardComponent2] registerControlView Failed: " + e
            );
        }
    }

    /**
     * Fills the card from the ad's JSON body. A blank title or description leaves the layout's own
     * text in place. Without a body, the bundled icon and the text "View More" are used. The CTA
     * view and the outer container get click listeners whether or not a body exists.
     */
    public final void assembleEndCardInfo(AdResponse rovResponse, View rootView) {
        // If the root view is null, do nothing.
        if (rootView == null) {
            return;
        }

        try {
            JSONObject endCardInfo = rovResponse.getJsonBody();
            ImageView iconView = (ImageView) rootView.findViewById(R.id.ed_bottom_icon_image);
            String ctaText;

            if (endCardInfo != null) {
                // Retrieve the title, description, cta text and icon URL from the JSON object.
                String title = endCardInfo.optString("title");
                TextView titleView = (TextView) rootView.findViewById(R.id.title);
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                String description = endCardInfo.optString("description");
                TextView descriptionView = (TextView) rootView.findViewById(R.id.description);
                if (!TextUtils.isEmpty(description)) {
                    descriptionView.setText(description);
                }
                // optString returns an empty string for a missing key, so a missing "cta_text"
                // leaves the button's layout text unchanged.
                ctaText = endCardInfo.optString("cta_text");
                String iconUrl = endCardInfo.optString("icon_url");
                fillIcon(iconUrl, iconView);
            } else {
                iconView.setImageResource(R.mipmap.vallania_end_card_app_icon);
                ctaText = "View More";
            }

            // Assign the text and click listeners of the Call To Action (CTA) views
            Button ctaButton = (Button) rootView.findViewById(R.id.cta_button);

            if (ctaButton != null && !TextUtils.isEmpty(ctaText)) {
                ctaButton.setText(ctaText);
            }

            View ctaView = rootView.findViewById(R.id.ctaView);
            if (ctaView != null) {
                ctaView.setOnClickListener(new ComponentClickListener(this, 1));
            }

            View fra_container = rootView.findViewById(R.id.fra_container);
            if (fra_container != null) {
                fra_container.setOnClickListener(new ComponentClickListener(this, 2));
            }
        } catch (Exception e) {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [EndCardComponent2] assembleEndCardInfo Failed: " + e
            );
        }
    }

    /**
     * An empty URL shows the bundled icon at once. Otherwise the download runs through the API
     * registry with the URL under "file_url", and the callback receives the activity, the target
     * view and the bundled icon as fallback.
     */
    public final void fillIcon(String iconUrl, ImageView iconImageView) {
        try {
            if (TextUtils.isEmpty(iconUrl)) {
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setImageResource(R.mipmap.vallania_end_card_app_icon);
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("file_url", iconUrl);
                ApiCallConfig config = new ApiCallConfig(
                        "@{Storage.downloadFile()}",
                        true
                );
                config.params = params;
                ApiRegistry.instance.call(
                        config,
                        flowContext,
                        new IconLoadCallback(
                                activity,
                                iconImageView,
                                R.mipmap.vallania_end_card_app_icon
                        )
                );
            }
        } catch (Exception e) {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [EndCardComponent2] fillIcon Failed: " + e
            );
        }
    }

    /**
     * The click listener for the end card.
     */
    public final void onEndCardClick(View view) {
        // Reports the click to the binding API and the click tracker, then dispatches the
        // "endcard2_click" flow event.
        sendAdClick();
        trackClick("endcard2_click");
    }
    /**
     * Same as onEndCardClick, plus the SDK-level ad-click notification for the flow context.
     */
    public final void onBrandClick(View view) {
        sendAdClick();
        SdkUtils.onAdClicked(flowContext);
        trackClick("endcard2_click");

    }

    /**
     * The click listener for the close button.
     */
    public final void onCloseClick(View view) {
        trackClose("button_click");
        trackClick("endcard2_close");
        releaseResources();
        if (flowExecutor != null) {
            flowExecutor.finish();
        }
    }


    /**
     * A failure in the binding call is logged and does not stop the "click_start" event, which is
     * stamped with the current wall-clock time.
     */
    public final void sendAdClick() {
        try {
            flowContext.bindingApi.invoke("adClick", null);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardComponent2] Failed send ad click: " + e);
        }
        EventTracker.getInstance().track(new TrackEvent(flowContext, "click_start")
                .put("click_start_time", System.currentTimeMillis()));
    }

    /**
     * Both branches dispatch a flow event named after the argument and carrying the component's
     * config. "maticoo_choice_click" is sent without a callback, while every other event gets a
     * callback that ignores its result. Nothing is sent when no executor is set.
     */
    public final void trackClick(String event) {
        try {
            if (event.equals("maticoo_choice_click")) {
                if (flowExecutor != null) {
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.name = event;
                    flowEvent.params.put("config", config);
                    flowExecutor.dispatch(flowEvent);
                }
            } else {
                if (flowExecutor != null) {
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.name = event;
                    flowEvent.params.put("config", config);
                    flowEvent.callback = new FlowCallback() {
                        @Override
                        public void onResult(FlowExecutor executor, boolean isSuccess, JSONObject outputParams) {
                        }
                    };
                    flowExecutor.dispatch(flowEvent);
                }
            }

        } catch (Exception e) {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [EndCardComponent2] trackingClick Failed: " + e
            );
        }
    }

    /**
     * Tracks the close with the given close type.
     *
     * @param closeType The close type.
     */
    public final void trackClose(String closeType) {
        // is_rewarded is true only when the flow context holds Boolean true under
        // "reward_available"; a null context, a missing key or false all give false.
        Boolean isRewarded = null;
        if (flowContext != null) {
            isRewarded = (Boolean) flowContext.get("reward_available");
        }
        EventTracker.getInstance().track(new TrackEvent(flowContext, "close")
                .put("close_type", closeType)
                .put("is_rewarded", isRewarded != null && isRewarded));
    }

    @Override
    public final void onViewClick(View view, float seconds, float price) {
        // Views without a tag are ignored; only the tag "brandView" triggers the ad-click
        // notification and the choice-click event.
        if (view == null || view.getTag() == null) {
            return;
        }
        try {
            String viewTag = String.valueOf(view.getTag());
            switch (viewTag) {

                case "brandView":
                    SdkUtils.onAdClicked(flowContext);
                    trackClick("maticoo_choice_click");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [EndCardComponent2] onViewClick Failed: " + e
            );
        }
    }
}
