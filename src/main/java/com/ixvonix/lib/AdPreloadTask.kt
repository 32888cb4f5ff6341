package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.BaseActivity
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Loads the splash app open ads when the app starts, so that one is ready when the user comes
 * back to the app.
 */
class AdPreloadTask(application: PaintingApplication) {
    init {
        val manager = application.appOpenManager
        if (manager != null && FirebaseRemoteConfigManager.getInstance().getSplashAdType() == "admob_app_open_ad") {
            for (item in BaseActivity.companion.splashAdLocations) {
                manager.loadAd(null, item.id)
            }
        }
    }
}
