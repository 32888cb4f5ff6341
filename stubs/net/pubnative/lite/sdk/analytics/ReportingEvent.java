// Stand-in for Verve HyBid (PubNative)'s net.pubnative.lite.sdk.analytics.ReportingEvent, as far as
// the app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks,
// and the SDK code that would call them is not rebuilt, so they do nothing here.
package net.pubnative.lite.sdk.analytics;

public class ReportingEvent {
    private long timestamp;
    private String adFormat;
    private String platform;
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }
    
    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
