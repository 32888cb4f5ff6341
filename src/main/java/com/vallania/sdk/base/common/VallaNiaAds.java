/*
 * Acts as the public entry point of the ad SDK: it starts initialization, gives out the version
 * and bidding tokens, and stores privacy and browser preferences. initializeSdk checks two shared
 * atomic flags, keeps the application context in a shared holder and hands the work to a
 * background task. The caller gets the result through invokeInitCallback, and
 * safeCallbackOnMainThread makes sure it runs on the main thread. Do-not-track and GDPR values
 * live in preferences, and turning do-not-track on also queues a request to the privacy endpoint.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallania.sdk.base.common.bid.BidTokenGenerator;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.paramter.AdRequestParams;
import com.vallania.sdk.base.common.prefs.PrefsKeys;
import com.vallania.sdk.base.common.prefs.PrefsWriter;
import com.vallania.sdk.base.network.CampaignRequest;
import com.vallania.sdk.base.network.CampaignType;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.EventTracker;
import com.vallania.sdk.track.TrackEvent;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class VallaNiaAds {


    public static final String SDK_VERSION = "2.0.4.0";
    /**
     * Both flags are handed out as the AtomicBoolean objects themselves, so code holding them can
     * change them directly; inside this class, only initializeSdk writes one, setting the
     * initializing flag to true.
     */
    private static final  AtomicBoolean sSdkInitialized=new AtomicBoolean(false);
    private static final  AtomicBoolean sSdkInitializing=new AtomicBoolean(false);
    private static volatile BrowserAgent sBrowserAgent = BrowserAgent.IN_APP;
    /**
     * Once setBrowserAgent has run, this stays true and setBrowserAgentFromAdFlow no longer
     * changes the agent, so the client's choice comes first.
     */
    private static volatile boolean sIsBrowserAgentOverriddenByClient = false;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public enum BrowserAgent {
        IN_APP, NATIVE;

        /**
         * Only the value 1 gives NATIVE; null, 0, 2 or any other value gives IN_APP.
         */
        public static BrowserAgent fromHeader(final Integer headerValue) {
            if (headerValue == null) {
                return IN_APP;
            } else if (headerValue == 1) {
                return NATIVE;
            } else {
                return IN_APP;
            }
        }
    }

    public static void dispatchInitCallback(boolean success,SDKInitCallback callback,ComponentError error){
        invokeInitCallback(success,callback,error);
    }

    public static void adapterEventReport(String instanceId, String status) {
        EventTracker.getInstance().track(
                new TrackEvent(null, instanceId).put("describe", status));
    }

    public static AtomicBoolean getSdkInitialized() {
        return sSdkInitialized;
    }

    public static AtomicBoolean getSdkInitializing() {
        return sSdkInitializing;
    }


    public static boolean canCollectPersonalInformation() {
        return true;
    }


    public static String getBiddingToken(String placementId, long timeStamp) {
        return BidTokenGenerator.generate(placementId, timeStamp);
    }


    public static VallaNiaAds.BrowserAgent getBrowserAgent() {
        return BrowserAgent.NATIVE;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static void initializeSdk(final Context context, final SdkInitParams params, final SDKInitCallback callback) {
        // When initialization is already done, the callback, if there is one, succeeds at once and
        // no new task starts.
        if (isSdkInitialized()){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"SDK is already initialized");
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // A call made while initialization is running returns without calling its callback at all.
        if (getSdkInitializing().get()){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"SDK is currently initializing.");
            return;
        }
        // An empty or null appId fails with code 10100 before any flag changes, so the call can be
        // repeated later with a valid id.
        if (TextUtils.isEmpty(params.appId)) {
            ComponentError error = ComponentError.create(10100);
            callback.onError(error);
            return;
        }
        // The flag is set before the task is queued, so a call that arrives in the meantime takes
        // the in-progress branch above.
        getSdkInitializing().set(true);
        SdkContextHolder contextHolder = SdkContextHolder.getInstance();
        if (context != null) {
            // Storing the application context rather than the one passed in keeps the holder from
            // holding on to an Activity; a null context leaves the holder as it was.
            contextHolder.context = context.getApplicationContext();
        }
        // The task gets the original context, params and callback, and runs on the executor rather
        // than on the calling thread.
        TaskExecutor.execute(new SdkInitTask(context,params,callback),"sdk-init");
    }

    public static boolean isDoNotTrackStatus() {
        return (Boolean) PrefsKeys.DO_NOT_TRACK.get();
    }

    public static boolean isGDPRConsent() {
        return (Boolean) PrefsKeys.GDPR_CONSENT.get();
    }

    public static boolean isSdkInitialized() {
        return getSdkInitialized().get();
    }

    /**
     * On success, onSuccess runs; on failure with a null error, nothing runs, so the caller hears
     * nothing in that case.
     */
    private static void invokeInitCallback(boolean success, SDKInitCallback callback, ComponentError error) {
        if (success) {
            //sdk初始化成功
            callback.onSuccess();
        } else {
            //sdk初始化失败
            if (null != error) {
                callback.onError(error);
            }
        }
    }


    public static void safeCallbackOnMainThread(final SDKInitCallback callback, final boolean success, final ComponentError error) {
        // On the main thread the callback runs at once; from any other thread it is posted to the
        // main looper. Either way the callback arrives on the main thread, and a posted one runs
        // after the work already queued there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 如果当前已经在主线程，直接执行回调
            invokeInitCallback(success, callback, error);
        } else {
            // 否则切换到主线程执行
            MAIN_HANDLER.post(() -> dispatchInitCallback(success, callback, error));
        }
    }

    public static void setBrowserAgent(BrowserAgent uiWebViewUserAgent) {
        sBrowserAgent = uiWebViewUserAgent;
        sIsBrowserAgentOverriddenByClient=true;
    }

    public static void setBrowserAgentFromAdFlow(BrowserAgent browserAgent) {
        if (!sIsBrowserAgentOverriddenByClient) {
            sBrowserAgent=browserAgent;
        }
    }

    public static void setDoNotTrackStatus(boolean dntStatus) {
       // The preference is written whether the flag is turned on or off. Only turning it on sends
       // a privacy request, and that request is silently skipped while the holder has no context,
       // for example before initializeSdk has stored one.
       PrefsWriter.write(PrefsKeys.DO_NOT_TRACK, dntStatus);
       if(dntStatus){
           Context context = SdkContextHolder.getInstance().getContext();
           if(null==context){
               return;
           }
           AdRequestParams requestParams = new AdRequestParams(CommonConstants.getPrivacyProtectUrl());
           CampaignRequest request = new CampaignRequest(context, requestParams, new CampaignErrorListener());
           // Failures of this request go to CampaignErrorListener; the method does not wait for a
           // response.
           Networking.getCampaignRequestQueue(context).add(request);
       }
    }

    public static void setGDPRConsent(boolean consent) {
        PrefsWriter.write(PrefsKeys.GDPR_CONSENT, consent);
    }

    private static void testRequest(Context context){
        com.vallania.sdk.okhttp3.y okHttpClientBuilder = new com.vallania.sdk.okhttp3.y();
        com.vallania.sdk.okhttp3.z holder = new com.vallania.sdk.okhttp3.z(okHttpClientBuilder);
        new HashMap<>();
        com.vallania.sdk.base.network.volley.toolbox.l.a(context, new com.vallania.sdk.base.network.volley.l(holder), CampaignType.CAMPAGIN)
                .add(new com.vallania.sdk.base.network.volley.toolbox.h(new CampaignSuccessListener(), new CampaignErrorCallback()));
    }
 }
