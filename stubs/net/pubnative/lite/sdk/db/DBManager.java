// Stand-in for Verve HyBid (PubNative)'s net.pubnative.lite.sdk.db.DBManager, as far as the app's
// shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and the
// SDK code that would call them is not rebuilt, so they do nothing here.
package net.pubnative.lite.sdk.db;

public class DBManager {
    public void nukeTable() {
    }
}
