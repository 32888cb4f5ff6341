/*
 * Puts the finished image into the preview view, and for pageType 1 also into the container
 * background, then calls onLoaded.
 */
package com.norsalix.art.activity

import android.graphics.drawable.BitmapDrawable

internal class PreviewImageLoader(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val onLoaded: () -> Unit,
    private val imagePath: String?
) {
    fun load() {
        activity.ivPreviewAnimation?.setImageBitmap(activity.finishImageRef?.get())
        if (activity.pageType == 1) {
            val bitmap = activity.finishImageRef?.get()
            val drawable = BitmapDrawable(activity.resources, bitmap)
            activity.clContainer?.background = drawable
        }
        onLoaded()
        // A null imagePath returns before this call, so onLoaded still runs but no animation
        // starts.
        TaskFinishedWithRecommendListActivity.loadPreviewAnimation(activity, imagePath ?: return)
    }
}
