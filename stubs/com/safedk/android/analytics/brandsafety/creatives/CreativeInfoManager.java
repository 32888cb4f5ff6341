// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager:
// SafeDK's watch over what an ad's web view loads. SafeDK's reporting service is not served: the
// responses pass through unchanged and the loads are only logged.
package com.safedk.android.analytics.brandsafety.creatives;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static WebResourceResponse onWebViewResponse(String sdkPackageName, WebView webView, String url,
                                                        WebResourceResponse response) {
        return response;
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdkPackageName, WebView webView,
                                                                   WebResourceRequest request,
                                                                   WebResourceResponse response) {
        return response;
    }

    public static void onWebViewPageFinished(String sdkPackageName, WebView webView, String url) {
        Log.d("SafeDK", "page finished " + sdkPackageName + " " + url);
    }

    public static void onResourceLoaded(String sdkPackageName, WebView webView, String url) {
        Log.d("SafeDK", "resource loaded " + sdkPackageName + " " + url);
    }
}
