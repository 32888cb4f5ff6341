// Stand-in for MobileFuse's com.mobilefuse.sdk.AdController, as far as the app's shared dispatchers
// name it: they only pass it between the SDK's own internal callbacks, and the SDK code that would
// call them is not rebuilt, so they do nothing here.
package com.mobilefuse.sdk;

public class AdController {
    public interface FullscreenAdBridge {
        void onAdClosed();
    }
}
