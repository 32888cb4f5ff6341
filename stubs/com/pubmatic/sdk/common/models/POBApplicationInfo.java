// Stand-in for PubMatic OpenWrap's com.pubmatic.sdk.common.models.POBApplicationInfo: what the app
// tells OpenWrap about itself (its store page).
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public void setStoreURL(URL storeURL) {
        this.storeURL = storeURL;
    }
}
