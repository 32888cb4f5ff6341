package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieListener
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import java.io.File

// The lottie preview animation of an animated task on the task finished screen.

/**
 * Reads the animation's images from the task's image folder.
 */
class ImageAssetLoader(private val folder: String, private val kind: Int) : ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
        val options = BitmapFactory.Options()
        options.inScaled = true
        options.inDensity = 160
        return BitmapFactory.decodeFile(File(folder, asset.fileName).path, options)
    }
}

/**
 * Plays the loaded preview animation in the header.
 */
class PreviewCompositionListener(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val imagesFolder: String,
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        val view = activity.lottiePreviewAnimation ?: return
        view.setImageAssetDelegate(ImageAssetLoader(imagesFolder, 13))
        view.setComposition(composition)
        view.visibility = View.VISIBLE
        view.playAnimation()
    }
}

/**
 * An animation that cannot be read is not shown.
 */
class PreviewCompositionFailureListener(private val activity: TaskFinishedWithRecommendListActivity) : LottieListener<Throwable> {
    override fun onResult(error: Throwable) {
        activity.lottiePreviewAnimation?.visibility = View.GONE
        Logger2.warn("TaskFinishedWithRecommendListActivity", "preview animation failed: $error")
    }
}
