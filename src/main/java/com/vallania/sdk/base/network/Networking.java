/*
 * Builds and hands out the SDK's HTTP request queues. Three factory paths each create a client
 * builder, wrap it in a client holder and a network stack, and pass the SDK context and a queue
 * type to the toolbox factory. Only the campaign path sets an event-listener factory on the
 * builder. The get methods return the instances kept by holder classes. setNetworkMonitorCallback
 * stores a weak reference in NetworkMonitorManager, and resolveCampaign reads it for each campaign
 * call to decide whether to attach a CampaignEventListener.
 */
package com.vallania.sdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.network.volley.RequestQueue;
import com.vallania.sdk.okhttp3.b0;
import com.vallania.sdk.okhttp3.d;
import com.vallania.sdk.okhttp3.p;
import com.vallania.sdk.okhttp3.y;
import com.vallania.sdk.okhttp3.z;

import java.lang.ref.WeakReference;

public class Networking {
    private Networking() {}

    // Event listener factory used by the campaign queue's client
    public static p resolveCampaignTarget(d call) {
        return resolveCampaign(call);
    }

    public static RequestQueue newCampaignRequestQueue() {
        return createCampaignQueue();
    }

    public static RequestQueue newOtherRequestQueue() {
        return createOtherRequestQueue();
    }

    public static RequestQueue newTrackingRequestQueue() {
        return createTrackingQueue();
    }


    private static RequestQueue createCampaignQueue() {
        y builder = new y();
        // Only the campaign client gets this listener factory, so only calls on the campaign queue
        // can be monitored.
        builder.f = Networking::resolveCampaignTarget;
        z okHttpClientHolder = new z(builder);
        com.vallania.sdk.base.network.volley.l stack = new com.vallania.sdk.base.network.volley.l(okHttpClientHolder);
        Context context = SdkContextHolder.getInstance().getContext();
        return com.vallania.sdk.base.network.volley.toolbox.l.a(context, stack, CampaignType.CAMPAGIN);
    }

    private static RequestQueue createOtherRequestQueue() {
        y builder = new y();
        z okHttpClientHolder = new z(builder);
        com.vallania.sdk.base.network.volley.l stack = new com.vallania.sdk.base.network.volley.l(okHttpClientHolder);
        Context context = SdkContextHolder.getInstance().getContext();
        return com.vallania.sdk.base.network.volley.toolbox.l.a(context, stack, CampaignType.OTHER);
    }
    private static RequestQueue createTrackingQueue() {
        y builder = new y();
        z okHttpClientHolder = new z(builder);
        com.vallania.sdk.base.network.volley.l stack = new com.vallania.sdk.base.network.volley.l(okHttpClientHolder);
        Context context = SdkContextHolder.getInstance().getContext();
        return com.vallania.sdk.base.network.volley.toolbox.l.a(context, stack, CampaignType.TRACKING);
    }

    public static RequestQueue getCampaignRequestQueue(Context context) {
        return CampaignQueueHolder.instance;
    }

    public static RequestQueue getOtherRequestQueue(Context context) {
        return OtherQueueHolder.instance;
    }

    public static RequestQueue getTrackingRequestQueue(Context context) {
        return TrackingQueueHolder.instance;
    }

    /**
     * Picks the event listener for one call. The default p.a is returned when the URL is empty,
     * when no monitor is registered, when the URL lacks "/ad", or when reading the URL throws. For
     * example, a URL containing "/ad/request" with a monitor set gets a CampaignEventListener,
     * while one without "/ad" does not.
     */
    private static p resolveCampaign(d call) {
        try {
            // The URL is reached through the call's fields, so the call must be a b0; a failed
            // cast is caught below and yields the default listener.
            String url = ((b0) call).c_3.a.h;
            NetworkMonitorManager instance = NetworkMonitorManager.getInstance();
            if (TextUtils.isEmpty(url)) {
                return p.a;
            }
            // 仅在设置了监控回调且为广告请求时才监听
            if (instance.monitorRef == null || !url.contains("/ad")) {
                return p.a;
            }
            return new CampaignEventListener(url, instance.monitorRef);
        } catch (Exception e) {
            return p.a;
        }
    }


    public static void setNetworkMonitorCallback(NetworkMonitorCallback networkHttpMonitor) {
        NetworkMonitorManager instance = NetworkMonitorManager.getInstance();
        // Only a weak reference is kept, so the callback does not keep its owner alive; each call
        // replaces any earlier callback.
        instance.monitorRef = new WeakReference<>(networkHttpMonitor);
    }
}
