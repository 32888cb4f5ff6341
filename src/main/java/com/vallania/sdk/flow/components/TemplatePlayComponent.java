/*
 * Runs one video ad screen inside an ad flow. start() reads the ad response, sound setting and
 * activity from the shared FlowContext, inflates a portrait or landscape layout into the
 * activity's root layout, registers the clickable views with the view-control provider, and sends
 * a prepare_player event carrying the player listeners to the FlowExecutor. The player callbacks
 * then drive the progress bar, reward countdown and close button, and send video_event,
 * first_frame and render_end_card events back through the same executor. Clicks come back through
 * onViewClick, keyed by view tag. Close, back press and activity destruction release the player
 * and report reward or skip, and every other method relies on the executor, flowContext, config
 * and adResponse that start assigns first.
 */
package com.vallania.sdk.flow.components;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvonix.lib.DisclaimerMenuClickListener;
import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages;
import com.vallania.sdk.base.common.AdPlacement;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.model.FileCacheEntry;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.pop.DisclaimerPopup;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.video.view.VideoPlayerView;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.base.network.bean.VideoEventType;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiProvider;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.OMSDKApiProvider;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.api.VideoPlayerApiProvider;
import com.vallania.sdk.flow.api.ViewControlApiProvider;
import com.vallania.sdk.flow.callback.IconLoadCallback;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.FlowExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.FlowComponent;
import com.vallania.sdk.flow.model.FlowEvent;
import com.vallania.sdk.mobileads.adflow.DefaultAdModel;
import com.vallania.sdk.track.EventTracker;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Registered under the scene name template_play. It also acts as the click listener for registered
 * views and as the lifecycle listener of the hosting AdActivity, so clicks, player callbacks and
 * activity events all update the same mutable fields.
 */
@SceneComponent("template_play")
public class TemplatePlayComponent extends BaseViewComponent implements FlowComponent, ViewControlApiProvider.ViewControlClickListener, AdActivityLifecycleReceiver.Listener {
    /**
     * Key under which start looks up the AdResponse in the FlowContext.
     */
    private static final String KEY_SHOW_AD = "show_ad";

    /**
     * Ad response read in start; its orientation, countdown, reward time, video duration, app JSON
     * and disclaimer decide the layout and the timing rules below.
     */
    public AdResponse adResponse;

    /**
     * Video container found in registerControlView and handed to the player as containerView; it
     * stays null if the view-control provider is missing.
     */
    public FrameLayout containerView;
    /**
     * Close icon registered hidden; the progress listener shows it once the countdown rule allows,
     * and readyForClose is set at the same moment.
     */
    public ImageView closeIcon;
    public ProgressBar progressBar;
    public TextView rewardTimeText;
    public VideoPlayerView videoView;
    public ImageView volumeIcon;

    /**
     * Hosting activity; start only takes it from the context key activity when it has not already
     * been set.
     */
    public AdActivity activity;
    public DisclaimerPopup disclaimerPopup;
    public FlowExecutor executor;
    public FlowContext flowContext;
    public AdActivityLifecycleReceiver lifecycleReceiver;
    public JSONObject config;

    /**
     * rewardTime and countdown are in seconds, while player positions are in milliseconds, hence
     * the multiplications by 1000 in the progress listener.
     */
    public int rewardTime;
    public int videoDuration;
    public int countdown;
    public boolean readyForClose = false;

    /**
     * Starts muted; start recomputes it from the sound setting and the mute button toggles it.
     */
    public boolean muted = true;
    public boolean finished = false;
    /**
     * rewardTracked makes trackReward send the reward event at most once per instance, while
     * rewarded is the state that drives the UI and the adSkip or reward_available reporting.
     */
    public boolean rewardTracked;
    public boolean rewarded;
    /**
     * Values set in this class: 1 playing or resumed, 2 paused, 3 completed, 4 stopped, -1 player
     * error, -2 for any error-listener failure.
     */
    public int playState;
    /**
     * Read from the context key broadcast_id and passed to the lifecycle receiver; -1 is only the
     * value before start.
     */
    public long broadcastId = -1L;

    /**
     * When this is 0, first_frame is sent from the first-frame listener and on every activity
     * resume; for any other value it is sent from onPlaying instead.
     */
    public int impStandard = 1;
    /**
     * Main-thread handler that holds progressRunnable; close, back press and destroy call
     * removeCallbacksAndMessages(null) on it to drop every pending post.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable, timeoutRunnable;
    /**
     * lastPlayTime and watchDuration hold the last clamped position in milliseconds, totalPlayTime
     * the reported total; completionRate is their ratio as computed by onProgress and onPaused.
     */
    public long watchDuration;
    public float completionRate;
    public long totalPlayTime;
    public long startTime;
    public long lastPlayTime;

    /**
     * Builds the screen and starts playback in a fixed order: resolve the activity and receiver,
     * compute the mute state, inflate and register views, then build the listeners and send
     * prepare_player. Any exception along the way lands in the outer catch, which reports the
     * failure and closes the activity.
     */
    @Override
    public final void start(FlowContext context, FlowExecutor executor, JSONObject params) {


        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] start");
            this.adConfig = params;
            this.flowContext = context;
            this.executor = executor;
            this.config = params;

            if (activity == null) {
                this.activity = (AdActivity) context.get("activity");
            }
            // Casting the Object to long unboxes it, so a missing broadcast_id throws here and
            // goes to the outer catch.
            this.broadcastId = (long) context.get("broadcast_id");
            if (activity == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] Missing Activity");
                throw new Exception("AdActivity not found or already destroyed");
            }
            // The receiver is created and registered only once per instance; a repeated start
            // reuses it.
            activity.lifecycleListener = this;
            if (lifecycleReceiver == null) {
                lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastId, this);
                lifecycleReceiver.register(lifecycleReceiver, activity.getApplicationContext());
            }
            // The sound setting maps to mute state as follows: 1 means unmuted, while 0, any other
            // value or a failure while reading it leave the ad muted. For example, a setting of 2
            // gives muted = true.
            int ct;
            try {
                ct = (int) context.getSoundSetting();
            }catch (Exception e){
                ct =  0 ;
            }
            if(ct==0){
                muted = true;
            }else{
                muted = ct != 1 ? true:false;
            }
            // This local shadows the containerView field. The root layout is emptied so the new
            // screen is the only child.
            ViewGroup containerView = activity.rootLayout;
            containerView.removeAllViews();

            adResponse = (AdResponse) context.get(KEY_SHOW_AD);

            // The catch block compares this exact message to choose error code 30106, so changing
            // the text changes the reported code to 30102.
            if(adResponse==null){
                throw new Exception("adResponse is null");
            }
            View screenView = null;
            // ort 1 gives portrait and ort 2 landscape; any other value falls back to the portrait
            // layout.
            int ort = adResponse.getOrt();
            impStandard = adResponse.getImpStandard();
            // 竖屏
            if (ort == 1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screenView = activity.getLayoutInflater().inflate(R.layout.activity_zm_video_vertical, null);
            } else if (ort == 2) {// 横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                screenView = activity.getLayoutInflater().inflate(R.layout.activity_zm_video_land_scape, null);
            } else {  // 默认竖屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screenView = activity.getLayoutInflater().inflate(R.layout.activity_zm_video_vertical, null);
            }

            progressBar = screenView.findViewById(R.id.video_progress);

            TrackingApiProvider.trackEvent(context,"trackAdLoad");


            // The view must be added and registered before the player params are built, because
            // registerControlView assigns the containerView and closeIcon fields that the params
            // and listeners read.
            containerView.addView(screenView);
            registerControlView(screenView);
            initDisclaimer(screenView);

            volumeIcon = screenView.findViewById(R.id.ic_volume);
            if (muted) {
                volumeIcon.setBackgroundResource(R.mipmap.vallania_ic_volume_off);
            } else {
                volumeIcon.setBackgroundResource(R.mipmap.vallania_ic_volume_up);
            }
            // These values are read before the reward clamp below, so for non-reward ads
            // rewardTime keeps the raw response value.
            countdown = adResponse.getCountdown();
            rewardTime = adResponse.getRewardTime();
            rewardTimeText = screenView.findViewById(R.id.tvRewardTime);
            final TextView countText = screenView.findViewById(R.id.tv_count);
            // 视频时长获取
            videoDuration = adResponse.getVideoDuration();

            assembleCtaArea(context,adResponse,screenView);

            // For reward ads the reward time is clamped to the range 1..videoDuration seconds. For
            // example, a reward time of 40 with a 30 s video becomes 30, and a reward time of 0
            // also becomes 30. The countdown text is hidden and the reward tip shown empty until
            // the first progress update fills it.
            if (adResponse.isRewardAdType()) {

                if (adResponse.getRewardTime() > 0 && adResponse.getRewardTime() <= videoDuration) {
                    rewardTime = adResponse.getRewardTime();
                } else {
                    rewardTime = videoDuration;
                }

                if (countText != null) {
                    countText.setVisibility(View.GONE);
                }
                // 显示奖励提示文本
                if (rewardTimeText != null) {
                    rewardTimeText.setVisibility(View.VISIBLE);

                    rewardTimeText.setText("");
                }
            }
            // 准备播放器参数
            Map<String, Object> playerParams = new HashMap<>();
            playerParams.put("containerView", this.containerView);
            playerParams.put("isMute", muted);
            // Called with the position and total in milliseconds. It clamps the position, records
            // play metrics, updates the bar and texts, grants the reward once, and decides whether
            // the close icon may appear.
            playerParams.put("progressListener", new PlayerProgressListener() {
                @Override
                public void onProgress(int currentTime, int totalTime) {

                    // The raw position is kept before clamping, because the remaining-time check
                    // below uses the unclamped value.
                    int lastTime = currentTime;

                    // The position is capped at the total, and until the reward is granted it is
                    // also capped at the reward point. For example, with rewardTime 15 and a
                    // report of 16200, the position becomes 15000, which then meets the reward
                    // check below.
                    if(currentTime>totalTime){
                        currentTime = totalTime;
                    }
                    if(currentTime>rewardTime * 1000&&!rewarded){
                        currentTime = rewardTime * 1000;
                    }
                    lastPlayTime = (long) currentTime;
                    watchDuration = lastPlayTime;
                    totalPlayTime = (long) totalTime;
                    // update is the clamped millisecond position plus one; it is shown in
                    // countText after the reward and in the reward tip before it.
                    int update = currentTime + 1;
                    // 更新进度条
                    if (progressBar != null) {
                        progressBar.setMax(totalTime);
                        progressBar.setProgress(currentTime);
                    }
                    // 更新倒计时显示
                    if (rewarded) {
                        if (countText != null) {
                            countText.setText(String.valueOf(update));
                        }
                    } else {
                        if (rewardTimeText != null) {
                            String rewardText = activity.getString(R.string.vallania_reward_tips, String.valueOf(update));
                            rewardTimeText.setText(rewardText);
                        }
                    }

                    // 达到奖励时间
                    if (currentTime > 0 && currentTime >= rewardTime * 1000 && !rewarded) {
                        rewarded = true;
                        trackReward();

                        if (rewardTimeText != null) {
                            rewardTimeText.setVisibility(View.GONE);
                        }
                        if (countText != null) {
                            countText.setVisibility(View.VISIBLE);
                        }
                    }

                    // With countdown <= 0, every update shows the close icon. Otherwise the
                    // remaining whole seconds come from integer division of the raw position. For
                    // example, total 30000, lastTime 24500 and countdown 5 give 5500 / 1000 = 5,
                    // and 5 <= 5 shows the icon.
                    boolean isVisibleAfterDelay  =false;

                    if (countdown <= 0) {
                        isVisibleAfterDelay = true;
                    } else {
                        if (currentTime > 0 ) {
                            float remainSecond =(totalTime-lastTime)/1000L;
                            if(remainSecond<=countdown){
                                isVisibleAfterDelay = true;
                            }

                        }
                    }
                    if (isVisibleAfterDelay) {
                        // readyForClose is only set when the icon exists, so without a registered
                        // close view it stays false.
                        if (closeIcon != null) {
                            readyForClose = true;
                            closeIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    // The completion rate is only updated once the reported total is over one
                    // second.
                    try {
                        if (totalPlayTime > 1000) {
                            // 计算完成率
                            completionRate = (float) currentTime / totalTime;
                        }
                    }catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,"Failed to track onProgress", e);
                    }
                }
            });

            playerParams.put("stateChangeListener", new PlayerStateListener() {
                @Override
                public void onPlaying() {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] onPlaying");
                    playState = 1;
                    try{
                    // A total under one second is treated as a first start with no real progress
                    // yet. In that case progressRunnable is posted after the full video duration
                    // as a fallback end-of-video action. Otherwise this counts as a resume and
                    // video_resume is tracked.
                    if (totalPlayTime < 1000) {
                        mainHandler.postDelayed(progressRunnable, adResponse.getVideoDuration() * 1000L);
                        startTime = System.currentTimeMillis();
                    } else {
                        EventTracker.getInstance().track(new TrackEvent(flowContext, "video_resume")
                                .addParam("resume_position", lastPlayTime));
                    }
                    FlowExecutor executor = TemplatePlayComponent.this.executor;
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.action = "video_event";
                    JSONObject jsonObject = TemplatePlayComponent.this.config;
                    flowEvent.params.put("config", jsonObject);
                    // The starting sound state is reported as a mute or unmute video event.
                    VideoEventType action = TemplatePlayComponent.this.muted ? VideoEventType.mute : VideoEventType.unmute;
                    flowEvent.params.put("video_event", action);
                    executor.execute(flowEvent);
                    // recordStart is only sent for portrait ads with ort exactly 1, not for the
                    // default-portrait fallback.
                    if(ort==1){
                        OMSDKApiProvider.trackEvent(context,"recordStart");
                    }
                    // With impStandard 0, the first_frame event is left to the first-frame
                    // listener.
                    if (impStandard == 0) {
                        return;
                    }
                    FlowExecutor executor1 = TemplatePlayComponent.this.executor;
                    FlowEvent flowEvent1 = new FlowEvent();
                    flowEvent1.action = "first_frame";
                    JSONObject jsonObject1 = TemplatePlayComponent.this.config;
                    flowEvent1.params.put("config", jsonObject1);
                    executor1.execute(flowEvent1);
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] firstFrame!");
                    }catch (Exception e){
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,"onPlaying state Failed",e);
                    }
                }

                @Override
                public void onPaused() {
                    try {
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] onPaused");
                            playState = 2;
                            EventTracker.getInstance().track(new TrackEvent(flowContext, "video_pause")
                                    .addParam("pause_position", lastPlayTime));

                        // totalPlayTime is forced to at least 1 before dividing, and the executor
                        // is flushed so queued work goes out while paused.
                        totalPlayTime = totalPlayTime>0?totalPlayTime:1;
                            completionRate = (float) lastPlayTime / totalPlayTime;

                            executor.flush();
                    }catch (Exception e){
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,"onPaused state Failed",e);
                    }
                }

                @Override
                public void onResumed() {
                    try {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplatePlayComponent] onResumed");
                        playState = 1;
                    // With a total between 1 and 999 ms, video_resume is tracked and the fallback
                    // runnable is posted again. With 0, only the repost happens. With 1000 or
                    // more, only video_resume is tracked.
                    if (totalPlayTime > 0 && totalPlayTime < 1000) {
                        EventTracker.getInstance().track(new TrackEvent(flowContext, "video_resume")
                                .addParam("resume_position", lastPlayTime));
                    }
                    if (totalPlayTime < 1000) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplatePlayComponent] tryToRunProgress !");
                        mainHandler.postDelayed(progressRunnable, adResponse.getVideoDuration() * 1000L);
                        startTime = System.currentTimeMillis();
                    } else {
                        EventTracker.getInstance().track(new TrackEvent(flowContext, "video_resume")
                                .addParam("resume_position", lastPlayTime));
                    }
                    }catch (Exception e){
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,"onResumed state Failed",e);
                    }
                }

                @Override
                public void onCompleted() {
                    // Sends the complete_mute or complete_unmute event. A reward ad that has not
                    // yet reached its reward point is granted the reward here, with trackReward
                    // firing before the flag is set.
                    playState = 3;
                    try {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] onCompleted");
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] sendFinishEvent");
                        finished = true;
                        FlowExecutor executor = TemplatePlayComponent.this.executor;
                        FlowEvent flowEvent = new FlowEvent();
                        flowEvent.action = "video_event";
                        JSONObject jsonObject = TemplatePlayComponent.this.config;
                        flowEvent.params.put("config", jsonObject);
                        VideoEventType action = TemplatePlayComponent.this.muted ? VideoEventType.complete_mute : VideoEventType.complete_unmute;
                        flowEvent.params.put("video_event", action);
                        executor.execute(flowEvent);
                        if (adResponse.isRewardAdType()&&!rewarded) {
                            trackReward();

                            rewarded = true;
                        }
                    }catch(Exception e){
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,"onCompleted state Failed",e);
                    }
                }

                @Override
                public void onStopped() {
                    // Shows the close button through the view-control provider and settles the
                    // reward state. Non-reward ads that never hit the reward point report
                    // reward_available false and adSkip. Reward ads are marked rewarded without
                    // calling trackReward. In every case it then asks for the end card.
                    finished = true;
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] onStopped");
                    playState = 4;
                    ViewControlApiProvider provider =
                            (ViewControlApiProvider) context.get("view_control");
                    if (provider != null) {
                        provider.invoke(
                                "showCloseButton",
                                TemplatePlayComponent.this,
                                new Object[] {true},
                                null,
                                false,
                                null
                        );
                    }
                    if (!adResponse.isRewardAdType()) {

                        if (!rewarded) {
                            flowContext.put("reward_available", rewarded);
                            if (!rewarded) {
                                flowContext.callbacks.dispatch("adSkip", null);
                            }
                        }
                        if (rewardTimeText != null) {
                            rewardTimeText.setVisibility(View.GONE);
                        }
                    }else{
                        if (!rewarded) {
                            rewarded = true;
                        }

                        if (rewardTimeText != null) {
                            rewardTimeText.setVisibility(View.GONE);
                        }
                        if (countText != null) {
                            countText.setVisibility(View.VISIBLE);
                        }
                    }
                    FlowExecutor executor = TemplatePlayComponent.this.executor;
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.action = "render_end_card";
                    JSONObject jsonObject = TemplatePlayComponent.this.config;
                    flowEvent.params.put("config", jsonObject);
                    executor.execute(flowEvent);

                }

                @Override
                public void onError(String error) {

                    // Reports error 30102 to the flow callbacks; the player does not change the
                    // activity here.
                    playState = -1;
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TemplatePlayComponent] onError: " + error);
                    context.callbacks.dispatch("onShowError", ComponentError.create(30102));
                    try {
                        if (timeoutRunnable != null) {
                            mainHandler.removeCallbacks(timeoutRunnable);
                        }
                    }catch (Exception e){
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Error handling failed", e);
                    }
                }
            });
            // All three failures set playState to -2. Only the repeat-check failure also settles
            // the reward state the same way onStopped does, without showing the close button or
            // rendering the end card.
            playerParams.put("errorListener", new VhListener() {
                @Override
                public void onParseVhFailed(String videoUrl) {
                    playState = -2;
                }

                @Override
                public void onVhRepeatCheckFailed(String videoUrl) {
                    playState = -2;
                    if (!adResponse.isRewardAdType()) {

                        if (!rewarded) {
                            flowContext.put("reward_available", rewarded);
                            if (!rewarded) {
                                flowContext.callbacks.dispatch("adSkip", null);
                            }
                        }
                        if (rewardTimeText != null) {
                            rewardTimeText.setVisibility(View.GONE);
                        }
                    }else{
                        if (!rewarded) {
                            rewarded = true;
                        }

                        if (rewardTimeText != null) {
                            rewardTimeText.setVisibility(View.GONE);
                        }
                        if (countText != null) {
                            countText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onParseCachePathFailed(String videoUrl) {
                    playState = -2;
                }
            });
            playerParams.put("firstFrameListener", new FirstFrameListener() {
                @Override
                public void onFirstFrameRendered() {
                    // Runs only with impStandard 0; for other values onPlaying already sent
                    // first_frame.
                    if (TemplatePlayComponent.this.impStandard != 0) {

                        return;
                    }
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] firstFrame!");
                    FlowExecutor executor = TemplatePlayComponent.this.executor;
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.action = "first_frame";
                    JSONObject jsonObject = TemplatePlayComponent.this.config;
                    flowEvent.params.put("config", jsonObject);
                    executor.execute(flowEvent);
                }
            });
            // The listeners read progressRunnable and timeoutRunnable from the fields at call
            // time, so they only see the runnables assigned below if the player calls back after
            // these assignments.
            trackVideoPrepare(adResponse,this.flowContext);
            FlowExecutor executor1 = this.executor;
            FlowEvent flowEvent = new FlowEvent();
            flowEvent.action = "prepare_player";
            flowEvent.params.put("config", params);
            flowEvent.params.put("playerParams", playerParams);
            executor1.execute(flowEvent);

            // Fallback posted from onPlaying or onResumed. It fills the bar to the full duration.
            // If there is no reward yet and countdown <= 0, it shows the close button through the
            // provider; otherwise it swaps the reward tip for the countdown text.
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        int videoDuration = adResponse.getVideoDuration() * 1000;
                        progressBar.setMax(videoDuration);
                        progressBar.setProgress(videoDuration - 0);
                    }
                    if (!rewarded && countdown <= 0) {
                        ViewControlApiProvider provider =
                                (ViewControlApiProvider) context.get("view_control");
                        if (provider != null) {
                            provider.invoke(
                                    "showCloseButton",
                                    TemplatePlayComponent.this,
                                    new Object[] {true},
                                    null,
                                    false,
                                    null
                            );
                        }
                    } else {
                        if (countText != null) {
                            countText.setVisibility(View.VISIBLE);
                        }
                        if (rewardTimeText != null) {
                            rewardTimeText.setVisibility(View.GONE);
                        }
                    }

                }
            };
            // Only logs when run without a reward; onError removes it from the handler.
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!rewarded) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] Video load timeout.");
                    }
                }
            };

        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to play template", e);

            try {

                // Only the adResponse-is-null failure maps to 30106; every other failure maps to
                // 30102.
                int errorCode = "adResponse is null".equals(e.getMessage())?
                        30106:30102;
                // Dispatching and finishing are wrapped so that a failure in either still lets
                // reportResult run.
                this.flowContext.callbacks.dispatch("onShowError",
                        ComponentError.create(errorCode));
                if(activity!=null){
                    activity.finish();
                }
            }catch (Exception ee){

            }

            reportResult(executor, false,
                    ComponentError.createCustomInternalMsg(30102,
                            "templatePlayComponent failed to play " + e.getMessage()),
                    context);
        }

    }
    /**
     * Handles the result of the closeButton action. A result that is not Boolean true (false, null
     * or another type) sends report_closeButton and finishes the activity. A true result does
     * nothing.
     */
    @Override
    public final void onResult(String actionId, Object result) {

        try {
            if ("closeButton".equals(actionId)) {
                if (activity == null) {
                    return;
                }
                if (!(result instanceof Boolean) || !((Boolean) result).booleanValue()) {
                    FlowExecutor executor = this.executor;
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.action = "report_closeButton";
                    JSONObject jsonObject = this.config;
                    flowEvent.params.put("config", jsonObject);
                    executor.execute(flowEvent);
                    activity.finish();
                }
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent]  onResult Failed: ", e));
        }

    }
    /**
     * Dispatches on the tag string that registerControlView attached to each registered view.
     * Untagged views are ignored, and any failure inside a case is swallowed.
     */
    @Override
    public final void onViewClick(View view, float x, float y) {
        if(view==null){
            return;
        }
        try {
            if (view.getTag() == null) {
                return;
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent]  onViewClick Failed: ", e));
            return;
        }
        try {

            String tag = String.valueOf(view.getTag());
            switch (tag) {
                // A video tap counts as an ad click, records the tap coordinates, then runs the
                // template_click flow action and notifies the SDK.
                case "videoView": {
                    trackAdClick();
                    EventTracker.getInstance().track(new TrackEvent(flowContext, "click_player")
                            .addParam("x", x).addParam("y", y));
                    trackClick("template_click");
                    SdkUtils.notifyVideoClick(flowContext);
                    return;
                }
                case "closeView": {
                    // notifyClose is sent only while playback is unfinished. That is judged by
                    // videoView.completed when a player view is set, otherwise by the finished
                    // flag.
                    if(this.videoView!=null?!this.videoView.completed:!this.finished){
                        SdkUtils.notifyClose(flowContext);
                    }
                    dismissDisclaimer();
                    trackClose("button_click");
                    // All pending handler work is dropped so the fallback runnable cannot fire
                    // after close.
                    if (this.progressRunnable != null) {
                        this.mainHandler.removeCallbacks(this.progressRunnable);
                    }
                    this.mainHandler.removeCallbacksAndMessages(null);
                    // Reports whether a reward was earned; adSkip is dispatched only when it was
                    // not.
                    if (this.flowContext != null) {
                        this.flowContext.put("reward_available", this.rewarded);

                        if (!this.rewarded) {
                            this.flowContext.callbacks.dispatch("adSkip", null);
                        }
                    }
                    // The close video event is sent before release_player, so it is issued while
                    // the player is still held.
                    FlowExecutor executor2 = this.executor;
                    if (executor2 != null) {
                        FlowEvent flowEvent = new FlowEvent();
                        flowEvent.action = "video_event";
                        JSONObject jsonObject = this.config;
                        flowEvent.params.put("config", jsonObject);
                        VideoEventType action = VideoEventType.close;
                        flowEvent.params.put("video_event", action);
                        executor2.execute(flowEvent);
                        FlowExecutor executor3 = this.executor;
                        FlowEvent flowEvent1 = new FlowEvent();
                        flowEvent1.action = "release_player";
                        JSONObject jsonObject1 = this.config;
                        flowEvent1.params.put("config", jsonObject1);
                        executor3.execute(flowEvent1);
                    }
                    return;
                }
                case "ctaView": {
                    trackAdClick();
                    trackClick("template_click");
                    return;
                }
                case "muteView": {
                    // The mute state is flipped and then the icon and player are updated. If any
                    // step throws, the state is forced back to muted, and the OMSDK call below
                    // still runs with that state.
                    try {
                    muted = !muted;

                    EventTracker.getInstance().track(new TrackEvent(flowContext, "m_sound_click")
                            .addParam("is_muted", muted));

                    if (muted) {
                        volumeIcon.setBackgroundResource(R.mipmap.vallania_ic_volume_off);
                    } else {
                        volumeIcon.setBackgroundResource(R.mipmap.vallania_ic_volume_up);
                    }
                        FlowExecutor executor = this.executor;
                        if (executor != null) {
                            FlowEvent flowEvent = new FlowEvent();
                            flowEvent.action = "video_mute";
                            JSONObject jsonObject = this.config;
                            flowEvent.params.put("config", jsonObject);
                            flowEvent.params.put("isMute", this.muted);
                            VideoEventType action = this.muted ? VideoEventType.mute : VideoEventType.unmute;
                            flowEvent.params.put("video_event", action);
                            executor.execute(flowEvent);
                        }
                    } catch (Exception e) {
                        // 切换失败时回到静音
                        muted = true;
                    }

                    FlowContext flowContext = this.flowContext;
                    boolean muted = this.muted;
                    if (flowContext != null) {
                        OMSDKApiProvider omsdkProvider =
                                (OMSDKApiProvider) flowContext.get("om_sdk");
                        if (omsdkProvider != null) {
                            omsdkProvider.invoke(
                                    "setMuteState",
                                    muted,
                                    null,
                                    null,
                                    true,
                                    null
                            );
                        }
                    }
                    return;
                }

                // The brand tap goes to trackClick, whose maticoo_choice_click branch sends only
                // the flow event.
                case "brandView": {
                    trackClick("maticoo_choice_click");
                    return;
                }

            }
        }catch (Exception ignored){
        }
    }

    /**
     * Tracks video_prepare with the media URL. video_type is the cached entry's file type, or an
     * empty string when the URL has no cache entry.
     */
    public static void trackVideoPrepare(AdResponse adResponse,FlowContext flowContext) {
        try {
            String mediaUrl = adResponse.getMediaFile();
            // 通过 FileCache 查询本地缓存
            FileCacheEntry fileCacheEntry = FileCache.getEntry(mediaUrl);
            String videoType = fileCacheEntry != null ? fileCacheEntry.fileType : "";
            EventTracker.getInstance().track(new TrackEvent(flowContext, "video_prepare")
                    .addParam("video_url", mediaUrl)
                    .addExtra("video_type", videoType));
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [VideoPlayPresenter] trackVideoPrepare Failed: ", e));
        }
    }

    /**
     * Initialises the view-control provider, makes this the click listener and registers each view
     * under the tag used in onViewClick. Without a flow context or provider it returns early,
     * leaving containerView and closeIcon null, so the close icon never appears through
     * onProgress.
     */
    public final void registerControlView(View screenView) {
        try {
            FlowContext ctx = this.flowContext;
            if (ctx == null) {
                return;
            }

            ViewControlApiProvider controlApi = (ViewControlApiProvider) ctx.get("view_control");
            if (controlApi == null) {
                return;
            }

            controlApi.invoke(
                    "init",
                    AdFlowConfig.getInstance().getViewControlConfig(),
                    null,
                    null,
                    false,
                    null
            );

            controlApi.invoke(
                    "setClickListener",
                    this,
                    null,
                    null,
                    false,
                    null
            );

            this.containerView = (FrameLayout) screenView.findViewById(R.id.container_video_view);
            controlApi.registerView("videoView", "videoView", this.containerView);
            this.containerView.setVisibility(View.VISIBLE);

            this.closeIcon = (ImageView) screenView.findViewById(R.id.ad_close);
            controlApi.registerView("closeView", "closeView", this.closeIcon);
            // Hidden at first; onProgress, onStopped or the fallback runnable reveal it later.
            this.closeIcon.setVisibility(View.GONE);

            View muteView = screenView.findViewById(R.id.volume_fra);
            controlApi.registerView("muteView", "muteView", muteView);

            View brandView = screenView.findViewById(R.id.vallania_icon);
            controlApi.registerView("brandView", "brandView", brandView);

            // An ad with app JSON uses card_view; otherwise it uses card_view_no_app. Either card
            // is stored in the context under ctaView and registered with the same ctaView tag.
            if (this.adResponse != null) {
                if (this.adResponse.getJsonBody() != null) {
                    View cardView = screenView.findViewById(R.id.card_view);
                    FlowContext flowContext = this.flowContext;
                    if (flowContext != null) {
                        flowContext.put("ctaView", cardView);
                    }
                    cardView.setVisibility(View.VISIBLE);
                    controlApi.registerView("ctaView", "ctaView", cardView);
                } else {
                    RelativeLayout cardViewNoApp =
                            (RelativeLayout) screenView.findViewById(R.id.card_view_no_app);
                    FlowContext flowContext = this.flowContext;
                    if (flowContext != null) {
                        flowContext.put("ctaView", cardViewNoApp);
                    }
                    cardViewNoApp.setVisibility(View.VISIBLE);
                    controlApi.registerView("ctaView", "ctaView", cardViewNoApp);
                }
            }

            // The close and volume views are exposed to other flow steps through the context.
            FlowContext flowContext = this.flowContext;
            if (flowContext != null) {
                flowContext.put("closeView", this.closeIcon);
                flowContext.put("volumeView", muteView);
            }


        } catch (Exception e) {
            Object[] os = new Object[1];
            VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
            os[0] = LogMessages.format("    >> [TemplatePlayComponent]  registerControlView Failed: ", e);
            VallaniaLog.log(event, os);
        }
    }
    /**
     * Flushes the executor before tracking the close, so queued events go ahead of it. The close
     * event carries the reward flag, watch duration and completion rate as of this moment.
     */
    public final void trackClose(String closeType) {
        try {
            executor.flush();
            EventTracker.getInstance().track(new TrackEvent(flowContext, "close")
                    .addParam("close_type", closeType)
                    .addParam("is_rewarded", rewarded)
                    .addExtra("watch_duration", watchDuration)
                    .addExtra("completion_rate", completionRate));
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent]  trackCloseMetrics Failed: ", e));
        }
    }
    /**
     * Brand clicks only send the flow event. Every other click type also attaches a callback that
     * reports whether this is a reward ad, and passes the click to TrackingApiProvider with a
     * callback that always returns true.
     */
    public final void trackClick(String clickType){
        try {
            if (clickType.equals("maticoo_choice_click")) {

                FlowExecutor executor = this.executor;
                if (executor != null) {
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.action = clickType;
                    JSONObject jsonObject = this.config;
                    flowEvent.params.put("config", jsonObject);
                    executor.execute(flowEvent);
                }
            }else{
                FlowExecutor executor = this.executor;
                if (executor != null) {
                    FlowEvent flowEvent = new FlowEvent();
                    flowEvent.action = clickType;
                    JSONObject jsonObject = this.config;
                    flowEvent.params.put("config", jsonObject);
                    flowEvent.callback = new Function0() {
                        @Override
                        public Object invoke() {
                            return adResponse.isRewardAdType();
                        }
                    };
                    executor.execute(flowEvent);
                }
                TrackingApiProvider.trackClick(clickType, flowContext, new Function1() {
                    @Override
                    public Object invoke(Object success) {
                        return true;
                    }
                });


            }
        }catch (Exception exception){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent]  trackingClick Failed: ", exception));
        }
    }
    /**
     * Closes the disclaimer popup so it does not stay open while the activity is paused.
     */
    @Override
    public final void onActivityPaused() {
        dismissDisclaimer();
    }
    /**
     * With impStandard 0, first_frame is sent again on every resume of the activity, not only the
     * first.
     */
    @Override
    public final void onActivityResumed() {
        if (TemplatePlayComponent.this.impStandard != 0) {
            return;
        }

        if(this.executor != null){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [TemplatePlayComponent] callback by onActivityResumed!");
            FlowExecutor executor = this.executor;
            FlowEvent flowEvent = new FlowEvent();
            flowEvent.action = "first_frame";
            JSONObject jsonObject = this.config;
            flowEvent.params.put("config", jsonObject);
            executor.execute(flowEvent);
        }

    }
    /**
     * Releases the player through the registry's VideoPlayer provider and unregisters the
     * lifecycle receiver. The receiver is nulled so a second destroy does not unregister it twice.
     */
    @Override
    public final void onActivityDestroyed() {
        dismissDisclaimer();
        this.mainHandler.removeCallbacksAndMessages(null);
        ApiProvider provider = ApiRegistry.INSTANCE.getProvider("VideoPlayer");
        if (provider instanceof VideoPlayerApiProvider) {
            FlowContext flowContext = this.flowContext;
            ((VideoPlayerApiProvider) provider).invoke(
                    "release",
                    null,
                    null,
                    flowContext,
                    false,
                    null
            );
        }

        if (this.lifecycleReceiver != null) {
            this.lifecycleReceiver.unregister(this.lifecycleReceiver);
            this.lifecycleReceiver = null;
        }
    }
    /**
     * These remaining lifecycle callbacks take no action.
     */
    @Override
    public final void onActivitySaveInstanceState() {

    }
    @Override
    public final void onActivityStarted() {
    }
    @Override
    public final void onActivityStopped() {
    }
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

    }
    /**
     * Returns true on every path. Cleanup runs only after the video has finished (completed or
     * stopped): it drops handler work, reports the reward or skip, releases the player and tracks
     * a back_press close. A failure such as a null executor is logged and still returns true.
     */
    @Override
    public final boolean onBackPressed() {
        boolean z;
        try {
            if (this.finished) {
                if (this.progressRunnable != null) {
                    this.mainHandler.removeCallbacks(this.progressRunnable);
                }
                dismissDisclaimer();
                this.mainHandler.removeCallbacksAndMessages(null);
                if (this.flowContext != null) {
                this.flowContext.put("reward_available", this.rewarded);

                if (!this.rewarded) {
                    this.flowContext.callbacks.dispatch("adSkip", null);
                }
                }

                FlowExecutor executor = this.executor;
                FlowEvent flowEvent = new FlowEvent();
                flowEvent.action = "release_player";
                JSONObject jsonObject = this.config;
                flowEvent.params.put("config", jsonObject);
                executor.execute(flowEvent);
                trackClose("back_press");
                z = true;
            }else{
                z = true;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent]  handleBackPressed Failed: ", e));
            z = true;
        }
        return z;
    }

    /**
     * Safe to call repeatedly or before any popup exists; failures while dismissing are ignored.
     */
    public final void dismissDisclaimer() {
        try {

            if (this.disclaimerPopup != null) {
                this.disclaimerPopup.dismiss();
            }
        } catch (Exception unused) {

        }
    }

    /**
     * Fills the CTA card from the ad's app JSON. Title, description and button text are only
     * replaced when non-empty, so the layout defaults stay otherwise. image_url is passed to
     * Storage.downloadFile with no callback, and the icon goes through fillIcon. Without app JSON,
     * the no-app card gets View More and the default icon.
     */
    public final void assembleCtaArea(FlowContext context,AdResponse adResponse, View screenView) {
        if(adResponse==null){
            return;
        }
        try {
            JSONObject appJson  = adResponse.getJsonBody();
            ImageView imageView =( ImageView) screenView.findViewById(R.id.video_bottom_icon_image);
            if(appJson!=null){
                String title = appJson.optString("title");
                TextView textView = screenView.findViewById(R.id.title);
                if (!TextUtils.isEmpty(title)) {
                    textView.setText(title);
                }

                String  description = appJson.optString("description");
                TextView descTextView = screenView.findViewById(R.id.description);
                if (!TextUtils.isEmpty(description)) {
                    descTextView.setText(description);
                }


                String ctaText = appJson.optString("cta_text");
                Button ctaButton = screenView.findViewById(R.id.cta_button);
                if (!TextUtils.isEmpty(ctaText)) {
                    ctaButton.setText(ctaText);
                }

                String imagePath;
                imagePath = appJson.optString("image_url");

                // 调用 Storage API 下载图片
                Map<String, Object> params = new HashMap<>();
                params.put("file_url", imagePath);
                ApiCallConfig config = new ApiCallConfig("@{Storage.downloadFile()}", true );
                config.params = params;
                ApiRegistry.INSTANCE.call(config, context, null);
                String  icon = appJson.optString("icon_url");
                fillIcon(icon,imageView);
            }else{
                RelativeLayout cardViewNoApp = (RelativeLayout) screenView.findViewById(R.id.card_view_no_app);
                Button ctaButton = cardViewNoApp.findViewById(R.id.cta_button);
                ctaButton.setText("View More");
                imageView.setImageResource(R.mipmap.vallania_end_card_app_icon_b);
            }

        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent]  assembleCtaAreaInfo Failed: ", e));
        }
    }

    /**
     * The adClick dispatch is guarded, but click_start is tracked outside the try, so a tracking
     * failure propagates to the caller.
     */
    public final void trackAdClick() {
        try {
            flowContext.callbacks.dispatch("adClick", null);
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent] Failed send ad click: ", e));
        }

        EventTracker.getInstance().track(new TrackEvent(flowContext, "click_start")
                .addParam("click_start_time", System.currentTimeMillis()));
    }
    /**
     * Sends the reward event once per instance. With an ad unit id, the reward id, name and amount
     * come from that unit's settings, looked up by placement. A failure after the flag is set,
     * such as a missing default_ad_model, is logged and not retried.
     */
    public final void trackReward(){
        try {
            if (!rewardTracked) {
                rewardTracked = true;
                DefaultAdModel adModel =(DefaultAdModel)flowContext.get("default_ad_model");
                String  auId = adModel.getAdUnitId();
                AdPlacement placement = AdPlacement.from(adModel.placementType);
                if (TextUtils.isEmpty(auId)) {
                    EventTracker.getInstance().track(new TrackEvent(flowContext, "reward")
                            .addExtra("watch_duration", watchDuration)
                            .addExtra("reward_time", adResponse.getRewardTime()));
                } else {
                    EventTracker.getInstance().track(new TrackEvent(flowContext, "reward")
                            .addExtra("watch_duration", watchDuration)
                            .addExtra("reward_time", adResponse.getRewardTime())
                            .addParam("reward_id", SettingsHolder.settings.getAdUnitSetting(placement, auId).rewardId)
                            .addParam("reward_name", SettingsHolder.settings.getAdUnitSetting(placement, auId).rewardName)
                            .addParam("reward_amount", SettingsHolder.settings.getAdUnitSetting(placement, auId).rewardAmount));
                }
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent]  trackReward Failed: ", e));
        }
    }
    /**
     * An empty URL shows the default icon at once. Otherwise the icon is downloaded through the
     * Storage API, and IconLoadCallback receives the default icon as its fallback.
     */
    public final void fillIcon(String iconUrl, ImageView imageView) {
        try {
            if (TextUtils.isEmpty(iconUrl)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.vallania_end_card_app_icon_b);
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("file_url", iconUrl);
            ApiCallConfig config = new ApiCallConfig("@{Storage.downloadFile()}", true);
            config.params = params;

            IconLoadCallback callback = new IconLoadCallback(
                    activity,
                    imageView,
                    R.mipmap.vallania_end_card_app_icon_b

            );
            ApiRegistry.INSTANCE.call(config, flowContext, callback);
        }catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TemplatePlayComponent]  fillIcon Failed: ", e));
        }

    }


    /**
     * Only interstitial video or reward ads with a disclaimer get it. The text uses white on
     * landscape and the parsed #8C8C8C color otherwise. The menu is made visible and its clicks go
     * to DisclaimerMenuClickListener with this component and 2.
     */
    public final void initDisclaimer(View containerView ) {
        try {
            if (this.adResponse != null) {
                if (this.adResponse.isInterstitialVideoType() || this.adResponse.isRewardAdType()) {
                    if (this.adResponse.getDisclaimer() != null) {
                        View disclaimerMenu = containerView.findViewById(R.id.disclaimerMenu);
                        DisclaimerView disclaimerView = containerView.findViewById(R.id.disclaimerLayout);
                        if (disclaimerView != null) {
                            int disclaimerColor;
                            if (this.adResponse.getOrt() == 2) {
                                disclaimerColor = Color.WHITE;
                            } else {
                                disclaimerColor = Color.parseColor("#8C8C8C");
                            }
                            String str = this.adResponse.getDisclaimer().text;
                            disclaimerView.bind(
                                    containerView,
                                    this.adResponse.getDisclaimer().title,
                                    str,
                                    disclaimerColor);
                        }
                        if (disclaimerMenu != null) {
                            disclaimerMenu.setVisibility(View.VISIBLE);
                            disclaimerMenu.setOnClickListener(new DisclaimerMenuClickListener(TemplatePlayComponent.this,2));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> initDisclaimer Failed: ", exception));
        }
    }
    /**
     * Toggles the popup: it creates and shows a new one when none exists or the current one is
     * hidden, and dismisses it otherwise. The context and disclaimer are read outside the try, so
     * a null view or response throws to the caller.
     */
    public final void showDisclaimer(View containerView) {
        Context context = containerView.getContext();
        Disclaimer disclaimer = this.adResponse.getDisclaimer();
        try {
            if (this.disclaimerPopup == null || !this.disclaimerPopup.isShowing()) {
                this.disclaimerPopup = new DisclaimerPopup(context, disclaimer);
                this.disclaimerPopup.show(containerView);

            } else {
                this.disclaimerPopup.dismiss();

            }
        } catch (Exception unused) {
        }
    }
}
