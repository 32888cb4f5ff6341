package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import kotlin.random.Random

/**
 * Receives the result of a share on the finished-task screen and restores its UI on both success
 * and failure.
 */
class ShareResultObserver(val activity: TaskFinishedWithRecommendListActivity) :
    CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        // The activity keeps the disposable so it can cancel the share.
        activity.disposable = d
    }

    override fun onComplete() {
        activity.onSaveEnd()
    }

    override fun onError(e: Throwable) {
        ToastHelper.makeText(activity, R.string.toast_message_share_fail, 0).show()
        Logger2.log("TaskFinishedWithRecommendListActivity", "${e.message}")
        val remoteConfig = FirebaseRemoteConfigManager.getInstance()
        // The ratio is a percentage. With 30, nextInt(0, 100) gives 0–99, so about 30% of errors
        // are recorded, and 100 or more records all. The default must be a Long in defaults,
        // or the cast throws.
        val reportRatio = remoteConfig.getLong(
            "non_fatal_report_ratio",
            remoteConfig.defaults["non_fatal_report_ratio"] as Long
        )
        // A non-positive ratio reports every error
        if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The loading state clears on error as well as on success.
        activity.onSaveEnd()
        val bundle = BundleUtils.bundleOf("type", "Failed to share image")
        EventReporter.logEvent(bundle, "ErrorMessage_onCreate")
    }

}
