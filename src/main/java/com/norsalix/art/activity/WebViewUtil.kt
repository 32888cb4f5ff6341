/*
 * Opens the privacy policy or the terms of service in whatever app handles web links, by starting
 * a view intent for a fixed address from the calling activity.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri

object WebViewUtil {
    const val PRIVACY_POLICY_URL = "https://coloring.example/privacy_policy.html"
    const val TERMS_OF_SERVICE_URL = "https://coloring.example/terms_of_service.html"

    @JvmStatic
    fun openPrivacyPolicy(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
    }

    @JvmStatic
    fun openTermsOfService(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_OF_SERVICE_URL)))
    }
}
