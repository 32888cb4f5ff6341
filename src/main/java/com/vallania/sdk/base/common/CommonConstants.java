/*
 * Holds the ad format codes and server addresses of the ad SDK, and builds endpoint URLs by
 * appending a fixed path to a base host. The setting, bidding and privacy URLs all start from
 * getHost, which returns the online host. The bidding-result URL instead takes its host from the
 * ad unit id, or falls back to the base URL the caller passes in. getAdLoadUrl likewise uses the
 * host it is given.
 */
package com.vallania.sdk.base.common;

import android.text.TextUtils;

public class CommonConstants {

    private static final String AD_PRE_HOST = "https://sdk-v3-pre.maticooads.com";
    private static final String AD_ONLINE_HOST = "https://sdk-api-v3.maticooads.com";
    private static final String AD_TEST_HOST = "http://test.maticooads.com:9093";
    private static final String AD_BIDDING_TEST_TEMPLATE = "http://%s";
    public static final String VALLANIA_URL="https://www.vallania.com/";

    /**
     * Each ad format has one integer code, numbered 1 to 6.
     */
    public static final int BANNER = 1;
    public static final int INTERSTITIAL = 2;
    public static final int REWARDED = 3;
    public static final int NATIVE = 4;
    public static final int INTERACT = 5;
    public static final int SPLASH = 6;

    public static final String DEFAULT_EVENT_URL = "https://tracker.maticooads.com";
    public static final String AD_BIDDING_DEFAULT_TOKEN_PREFIX = "zMaticoobidding";


    public static final int BLACK_DEVICE_STATE = 1;//是否是黑名单设备{1：黑名单设备，0：不是}

    private static String defaultAdBiddingResultUrl(String mdpUrl) {
        return mdpUrl + "/getBiddingResult";
    }

    private static final String AD_BIDDING_DYNAMIC_HOST_TEMPLATE = "https://%s.maticooads.com";

    // An ad unit id of the form "<hostPrefix>@..." selects a dynamic bidding host.
    private static String getAdBiddingResultUrlImp(String mdpUrl, String adUnitId) {
        // A null or empty id keeps the caller's base URL.
        if (TextUtils.isEmpty(adUnitId)) {
            return defaultAdBiddingResultUrl(mdpUrl);
        }
        // For "eu@123" the split gives ["eu", "123"] and the result is the dynamic host for "eu"
        // plus /getBiddingResult. "123" gives one element, and so does "eu@", because split drops
        // trailing empty strings. "@123" gives an empty prefix. All three fall back to mdpUrl.
        final String[] adUnitIdSplit = adUnitId.split("@");
        if (adUnitIdSplit == null || adUnitIdSplit.length < 2) {
            return defaultAdBiddingResultUrl(mdpUrl);
        }
        final String dynamicHostPrefix = adUnitIdSplit[0];
        if (TextUtils.isEmpty(dynamicHostPrefix)) {
            return defaultAdBiddingResultUrl(mdpUrl);
        }
        // The prefix is trimmed only here, after the emptiness check, so surrounding spaces do not
        // end up in the host name.
        return ("https://" + dynamicHostPrefix.trim() + ".maticooads.com").concat("/getBiddingResult");
    }

    public static String getAdBiddingResultUrl(String mdpUrl, String adUnitId) {
        return getAdBiddingResultUrlImp(mdpUrl, adUnitId);
    }

    public static String getAdBiddingUrl() {
        return getHost() + "/bidding";
    }

    public static String getAdTypeSetting() {
        return getHost() + "/adtypeSetting";
    }

    public static String getAdUnitSetting() {
        return getHost() + "/unitSetting";
    }


    public static String getAppSetting() {
        return getHost() + "/appsetting";
    }

    public static String getAdLoadUrl(String host) {
        return host + "/ad";
    }

    /**
     * This is the one place that picks the base host for the setting, bidding, ad type and privacy
     * URLs, so a host change made here reaches all of them.
     */
    public static String getHost() {
        String baseurl;

        baseurl = AD_ONLINE_HOST;

        return baseurl;
    }

    public static String getPrivacyProtectUrl(){
            return getHost()+"/privacyProtect";
    }
}
