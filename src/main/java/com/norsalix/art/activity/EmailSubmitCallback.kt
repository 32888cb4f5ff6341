/*
 * Handles the reply to the email submission request made from the scratchcard event screen. An
 * HTTP success saves the email and locks the submit button. A transport failure or a non-success
 * status shows a retry toast, and may send a non-fatal report to Crashlytics, sampled by a
 * remote-config ratio.
 */
package com.norsalix.art.activity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.RandomUtil
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The email is kept here so it is saved only after the server accepts it.
 */
class EmailSubmitCallback(private val email: String, private val activity: ScratchcardEventActivity
) : Callback<ResultData<Any>> {
    override fun onFailure(call: Call<ResultData<Any>>, t: Throwable) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        val ratio = manager.getLong(
            "non_fatal_report_ratio",
            manager.defaults["non_fatal_report_ratio"] as Long
        )
        // The ratio acts as a percentage. With 30, the exception is recorded only when
        // RandomUtil.nextInt(0, 100) returns less than 30. Zero or negative ratios become 100.
        if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomUtil.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
        ToastHelper.makeText(activity, R.string.toast_message_fail_try_again, 0).show()
    }

    override fun onResponse(call: Call<ResultData<Any>>, response: Response<ResultData<Any>>) {
        // Success is judged by the HTTP status alone, and the ResultData body is not inspected.
        if (response.isSuccessful()) {
            ScratchcardInfo.recordSubmitEmail(email)
            activity.tvCongratulationButton.isEnabled = false
            activity.tvCongratulationButton.text = activity.getString(R.string.thank_you)
            Analytics.logEvent("HalloweenScratch_MerchDialog_Submit")
        } else {
            // The error body text is read into the report message before sampling.
            val error = Throwable("Post email failed: ${response.errorBody()?.string()} ${response.message()}")
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                "non_fatal_report_ratio",
                manager.defaults["non_fatal_report_ratio"] as Long
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomUtil.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
            ToastHelper.makeText(activity, R.string.toast_message_fail_try_again, 0).show()
        }
    }
}
