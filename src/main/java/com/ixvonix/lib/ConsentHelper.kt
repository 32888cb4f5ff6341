package com.ixvonix.lib

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.ump.UserMessagingPlatform

/**
 * Passes the user's ad consent, as gathered by Google's consent platform, on to AppLovin.
 */
object ConsentHelper {

    @JvmStatic
    fun requestConsent(context: Context) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        AppLovinPrivacySettings.setHasUserConsent(consentInformation.canRequestAds(), context)
    }
}
