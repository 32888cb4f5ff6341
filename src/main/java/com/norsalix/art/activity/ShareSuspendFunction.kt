/*
 * Binds the gift share helper to one activity as a suspend call.
 */
package com.norsalix.art.activity

internal class ShareSuspendFunction(
    private val activity: TaskFinishedWithRecommendListActivity
) {
    suspend operator fun invoke() { com.norsalix.art.activity.fragment.ConstellationsFragment.Helper.shareGift(activity) }
}
