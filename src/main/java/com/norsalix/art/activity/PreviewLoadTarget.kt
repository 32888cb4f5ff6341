package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows a picture loaded for the task finished screen in its preview view.
 */
class PreviewLoadTarget(private val activity: TaskFinishedWithRecommendListActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.ivPreviewAnimation?.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        activity.ivPreviewAnimation?.setImageDrawable(placeholder)
    }
}
