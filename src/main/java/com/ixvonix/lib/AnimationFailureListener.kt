package com.ixvonix.lib

import android.view.View
import com.airbnb.lottie.LottieListener
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment

/** An animation that cannot be read is not shown; the still picture stays. */
class AnimationFailureListener(val fragment: TaskDetailDialogFragment) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        if (!fragment.isAdded) return
        fragment.lottiePreviewAnimation.visibility = View.GONE
        fragment.hasLottiePreview = false
    }
}
