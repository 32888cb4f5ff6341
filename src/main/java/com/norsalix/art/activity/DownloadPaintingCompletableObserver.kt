/*
 * Ends the activity's save state and shows a toast when a painting download completes or fails.
 * The subscription handle is kept in the activity's disposable field, and on failure a remotely
 * set share of errors goes to Crashlytics and an analytics error event is logged.
 */
package com.norsalix.art.activity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import kotlin.random.Random
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class DownloadPaintingCompletableObserver(private val activity: TaskFinishedWithRecommendListActivity) :
    CompletableObserver {
    override fun onComplete() {
        with(activity) {
            onSaveEnd()
            ToastHelper.makeText(activity, R.string.toast_message_download_complete, 0).show()
        }
    }

    override fun onSubscribe(d: Disposable) {
        with(activity) {
            disposable = d
        }
    }

    override fun onError(e: Throwable) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The ratio acts as a percentage. With 30, Random.nextInt(0, 100) draws 0..99, so only
        // draws 0..29 report, which is about 30% of errors. Any value of 100 or more reports every
        // error.
        val nonFatalRatio =
            manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
        // A non-positive ratio means every error is reported.
        if ((if (nonFatalRatio <= 0L) 100L else nonFatalRatio).toInt() > Random.nextInt(0, 100)
        ) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        with(activity) {
            // onSaveEnd runs before the toast on both success and failure.
            onSaveEnd()
            ToastHelper.makeText(activity, R.string.toast_message_download_fail, 0).show()
            Analytics.logEvent(
                BundleUtils.bundleOf(
                    "type",
                    "Download painting to SD card failed"
                ), "ErrorMessage_onCreate"
            )
        }
    }
}
