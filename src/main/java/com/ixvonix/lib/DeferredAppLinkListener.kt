package com.ixvonix.lib

import com.facebook.applinks.AppLinkData

/**
 * Passes the deferred app link Facebook reports for this install to [handler].
 */
class DeferredAppLinkListener(private val handler: AppLinkHandler) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        handler.onAppLink(appLinkData?.targetUri)
    }
}
