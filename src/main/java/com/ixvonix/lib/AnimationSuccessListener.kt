package com.ixvonix.lib

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment

/**
 * Shows the user's painting animation in the task detail once it has been read; its pictures come
 * from [imagesFolder].
 */
class AnimationSuccessListener(
    val fragment: TaskDetailDialogFragment,
    val imagesFolder: String,
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        if (!fragment.isAdded) return
        val view = fragment.lottiePreviewAnimation
        view.setImageAssetsFolder(imagesFolder)
        view.setComposition(result)
        view.visibility = View.VISIBLE
        view.playAnimation()
        fragment.hasLottiePreview = true
    }
}
