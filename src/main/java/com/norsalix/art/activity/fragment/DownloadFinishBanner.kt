/*
 * Saves the bundled constellation banner image to the device gallery under the app's name. It then
 * posts s16(activity, 11) to the UI thread on success, or s16(activity, 1) when any step throws.
 * On failure it also reports the exception to Crashlytics for a sampled share of failures, set by
 * remote config.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.GalleryUtil
import com.ixvonix.lib.RandomUtil
import com.ixvonix.lib.s16
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

suspend fun downloadFinishBanner(activity: Activity) {
    try {
        // The cast requires an AppCompatActivity; any other Activity throws ClassCastException
        // here, which goes to the failure branch below.
        val drawable = ResourcesCompat.getDrawable(
            (activity as AppCompatActivity).resources,
            R.drawable.img_constellation_banner,
            activity.theme
        )
        GalleryUtil.saveBitmap(
            activity.contentResolver,
            (drawable as? BitmapDrawable)?.bitmap,
            "12 Constellations Gacha",
            activity.getString(R.string.app_name)
        )
        activity.runOnUiThread(s16(activity, 11))
    } catch (e: Exception) {
        activity.runOnUiThread(s16(activity, 1))
        val remoteConfig = FirebaseRemoteConfigManager.getInstance()
        // The fallback is read from the remote-config defaults map and cast to Long, so the
        // default must exist there as a Long.
        val reportRatio = remoteConfig.getLong(
            "non_fatal_report_ratio",
            remoteConfig.defaults["non_fatal_report_ratio"] as Long
        )
        // Only the configured percentage of non-fatal errors is reported (100 when unset)
        if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > RandomUtil.nextInt(0, 100)) {
            // Example: with a ratio of 30, the exception is recorded only when the random draw is
            // below 30.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
