/*
 * Handles a painting download that emits a String, the same way as the Completable variant. It
 * ends the activity's save state, shows a success or failure toast, and on error samples reports
 * to Crashlytics and logs an analytics event.
 */
package com.norsalix.art.activity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.random.Random
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class DownloadPaintingSingleObserver(private val activity: TaskFinishedWithRecommendListActivity) :
    SingleObserver<String> {
    /**
     * The emitted String is ignored. Success is signalled only by onSaveEnd and the toast.
     */
    override fun onSuccess(str: String) {
        with(activity) {
            onSaveEnd()
            ToastHelper.makeText(activity, R.string.toast_message_download_complete, 0).show()
        }
    }

    override fun onSubscribe(d: Disposable) {
        with(activity) {
            // Both download observers store into disposable, so the newest subscription
            // replaces the earlier one.
            disposable = d
        }
    }

    override fun onError(e: Throwable) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // Example: a ratio of 5 reports only when the 0..99 draw is 0..4, so roughly one failure
        // in twenty reaches Crashlytics.
        val nonFatalRatio =
            manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
        // A non-positive ratio means every error is reported.
        if ((if (nonFatalRatio <= 0L) 100L else nonFatalRatio)
                .toInt() > Random.nextInt(0, 100)
        ) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        with(activity) {
            onSaveEnd()
            ToastHelper.makeText(activity, R.string.toast_message_download_fail, 0).show()
            // The event bundle stores the message under the key "extra_type", while the
            // Completable observer uses "type".
            Analytics.logEvent(
                BundleUtils.bundleOf(
                    "extra_type",
                    "Download painting to SD card failed"
                ), "ErrorMessage_onCreate"
            )
        }
    }
}
