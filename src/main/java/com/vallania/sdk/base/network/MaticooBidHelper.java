/*
 * Sends ad bid requests and tracking pings for an ad unit. bidRequest first checks the
 * do-not-track flag, then builds a bid parameter from the bidding URL, unit id and key. It wraps
 * the caller's listener in a BidResponseListener and adds a MaticooBidRequest to the shared
 * campaign request queue. reportTrack hands a non-empty URL to the API registry's tracking
 * handler, and reportBidWin only logs the message of a TrackingResult that comes back.
 */
package com.vallania.sdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages;
import com.vallania.sdk.base.common.CommonConstants;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.VallaNiaAds;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.TrackingResult;
import com.vallania.sdk.base.common.paramter.MaticooBidParameter;
import com.vallania.sdk.base.network.volley.RequestQueue;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.context.FlowContext;

import java.util.HashMap;
import java.util.Map;

public class MaticooBidHelper {

    /**
     * 请求竞价
     * @param unitId unitId
     * @param encryptKey 解密Key
     * @param bidResultListener 请求结果回调
     */
    public static void bidRequest(String unitId, final String encryptKey, final BidResultListener bidResultListener) {
        try {

            // With do-not-track set, no request is built; the listener, if given, receives an
            // error string and nothing is queued.
            if (VallaNiaAds.isDoNotTrackStatus()) {
                //用户选择退出，直接返回错误
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, " bidRequest, user set do_not_track, return");
                if (bidResultListener != null) {
                    bidResultListener.onErrorResponse("user set do_not_track, bid failed");
                }
                return;
            }

            MaticooBidParameter requestParameter = new MaticooBidParameter(CommonConstants.getAdBiddingUrl());
            requestParameter.setBidInfo(unitId, encryptKey);
            Context context = SdkContextHolder.getInstance().getContext();
            BidResponseListener responseListener = new BidResponseListener(bidResultListener);
            MaticooBidRequest requestMatico = new MaticooBidRequest(context, requestParameter, responseListener);
            RequestQueue requestQueue = Networking.getCampaignRequestQueue(context);
            requestQueue.add(requestMatico);
        } catch (Exception ex) {
            // This catch covers only the work done here before and during enqueueing; any such
            // exception reaches the listener as the plain message "failed".
            if (bidResultListener != null) {
                bidResultListener.onErrorResponse("failed");
            }
        }
    }

    private static void reportBidWin(Object value) {
        try {
            // Results that are null or not a TrackingResult are ignored; this method only logs and
            // never calls anyone back.
            if (value == null || !(value instanceof TrackingResult)) {
                return;
            }

            final TrackingResult bid = (TrackingResult) value;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "reportTrackBidWin: " + bid.message);
        } catch (Exception e) {
            // 仅用于日志，忽略异常
        }
    }

    public static void reportTrack(String url) {
        // 通过 API 系统处理跟踪，结果交给 reportBidWin 记录
        ApiResultCallback callback = MaticooBidHelper::reportBidWin;

        // A null or empty URL is dropped with no log and no callback.
        if (!TextUtils.isEmpty(url)) {
            try {
                // 构建跟踪请求参数
                ApiCallConfig config = new ApiCallConfig("@{Tracking.handleTrackUrl()}", true);
                // The URL is passed under the key trackUrl, and each call gets a new FlowContext,
                // so tracking calls share no flow state.
                Map<String, Object> params = new HashMap<>();
                params.put("trackUrl", url);
                config.params = params;

                // 使用 ApiRegistry 执行跟踪请求
                ApiRegistry.instance.execute(config, new FlowContext(), callback);

            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [TrackingApiProvider] tracking Failed: ", e));
            }
        }
    }

    /**
     * Callback for bidRequest; onErrorResponse receives a plain message for do-not-track or for a
     * local exception.
     */
    public interface BidResultListener {

        /**
         * 请求失败回调
         * @param error 错误信息
         */
        void onErrorResponse(String error);

        void onSuccessResponse(MaticooBidResponse maticooBidResponse);
    }

}
