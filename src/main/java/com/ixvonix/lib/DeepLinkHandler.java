/*
 * Receives deferred app link data and passes its target URI to the callback only when the URI's
 * scheme equals the fixed scheme set in the constructor.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.applinks.AppLinkData;

import org.jetbrains.annotations.Nullable;

public final class DeepLinkHandler implements AppLinkData.CompletionHandler {
    public final String scheme;

    public final UnaryFunction<Uri, Unit> callback;

    public DeepLinkHandler(DeepLinkCallback block) {
        this.scheme = "PaintingApp";
        this.callback = block;
    }

    public void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData) {
        if (appLinkData == null) {
            return;
        }
        String str = null;
        Uri targetUri = appLinkData.getTargetUri();
        if (targetUri != null) {
            str = targetUri.getScheme();
        }
        // The scheme field is never null, so a missing target URI or a URI without a scheme leaves
        // str null and never matches.
        if (TextUtils.equals(scheme, str)) {
            callback.invoke(targetUri);
        }
    }
}
