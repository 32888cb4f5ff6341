// Stand-in for Verve HyBid (PubNative)'s net.pubnative.lite.sdk.models.AdRequestFactory, as far as
// the app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks,
// and the SDK code that would call them is not rebuilt, so they do nothing here.
package net.pubnative.lite.sdk.models;

public interface AdRequestFactory {
    public interface Callback {
        void onRequestCreated(net.pubnative.lite.sdk.models.AdRequest adRequest);
    }
}
