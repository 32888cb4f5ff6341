/*
 * Base WebViewClient that reports each resource load, page finish and request to SafeDK's
 * CreativeInfoManager under the "bolts" tag. It keeps the default WebViewClient behaviour, which
 * subclasses inherit.
 */
package com.ixvonix.lib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

public abstract class CreativeWebViewClient extends WebViewClient {
    public boolean loaded;

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        CreativeInfoManager.onResourceLoaded("bolts", webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        CreativeInfoManager.onWebViewPageFinished("bolts", webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The default response is computed first and handed to CreativeInfoManager. Whatever that
        // call returns is what the WebView receives, not the super result directly. The String
        // overload below follows the same pattern.
        return CreativeInfoManager.onWebViewResponseWithHeaders("bolts", webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return CreativeInfoManager.onWebViewResponse("bolts", webView, url, super.shouldInterceptRequest(webView, url));
    }
}
