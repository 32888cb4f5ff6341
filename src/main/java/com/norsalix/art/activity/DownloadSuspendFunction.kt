/*
 * Binds the gift download helper to one activity as a suspend call.
 */
package com.norsalix.art.activity

internal class DownloadSuspendFunction(
    private val activity: TaskFinishedWithRecommendListActivity
) {
    suspend operator fun invoke() { com.norsalix.art.activity.fragment.ConstellationsFragment.Helper.downloadGift(activity) }
}
