package com.ixvonix.lib

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the Google Mobile Ads SDK, once, when the app starts.
 */
class AdInitTask(context: Context) {
    init {
        MobileAds.initialize(context)
    }
}
