// Stand-in for Unity Ads / LevelPlay's
// com.unity3d.services.core.webview.bridge.WebViewBridgeInterface, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.unity3d.services.core.webview.bridge;

public class WebViewBridgeInterface {
    public void onHandleCallback(android.webkit.WebView view, androidx.webkit.WebMessageCompat message,
                                 android.net.Uri sourceOrigin, boolean isMainFrame,
                                 androidx.webkit.JavaScriptReplyProxy replyProxy) throws org.json.JSONException {
    }
}
