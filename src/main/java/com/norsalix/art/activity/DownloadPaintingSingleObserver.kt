package com.norsalix.art.activity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.be3
import com.ixvonix.lib.op0
import com.ixvonix.lib.yy3
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class DownloadPaintingSingleObserver(private val activity: TaskFinishedWithRecommendListActivity) :
    yy3<String> {
    override fun onSuccess(str: String) {
        with(activity) {
            // The loading state is cleared on both success and error.
            hideLoadingState()
            ToastHelper.makeText(activity, R.string.toast_message_download_complete, 0).show()
        }
    }

    override fun onSubscribe(d: op0) {
        with(activity) {
            // Both download observers store into shareDisposable, so the newest subscription
            // replaces the earlier one.
            shareDisposable = d
        }
    }

    override fun onError(e: Throwable) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        val nonFatalRatio =
            manager.getLong("non_fatal_report_ratio", manager.defaultValues["non_fatal_report_ratio"] as Long)
        // A non-positive ratio means every error is reported.
        if ((if (nonFatalRatio <= 0L) 100L else nonFatalRatio)
                .toInt() > be3.b.d(0, 100)
        ) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        with(activity) {
            hideLoadingState()
            ToastHelper.makeText(activity, R.string.toast_message_download_fail, 0).show()
            Analytics.logEvent(
                BundleUtils.createBundle(
                    "extra_type",
                    "Download painting to SD card failed"
                ), "ErrorMessage_onCreate"
            )
        }
    }
}
