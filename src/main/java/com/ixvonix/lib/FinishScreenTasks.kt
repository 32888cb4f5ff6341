package com.ixvonix.lib

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.UnlockAdCallback
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import io.reactivex.CompletableObserver
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

// The playback runnables and the save and share work of the task finished screen.

/**
 * Kind 0 shows on the video controller whether the painting is playing. Kind 1 ends an
 * interrupted playback on the finished picture.
 */
class PaintingAnimUiRunnable(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            activity.ivPreviewAnimation?.setImageBitmap(activity.finishImageRef?.get())
        }
        activity.ivVideoController?.isSelected = activity.isAnimating
    }
}

/**
 * The playback has shown every section: the finished picture stays, and the next play starts
 * from the first section.
 */
class TaskAnimEndRunnable(private val kind: Int, private val activity: TaskFinishedWithRecommendListActivity, private val task: PaintingTask) : Runnable {
    override fun run() {
        activity.ivPreviewAnimation?.setImageBitmap(activity.finishImageRef?.get())
        activity.animFrameIndex = 0
        activity.ivVideoController?.isSelected = false
        activity.isShareReady = true
    }
}

/**
 * Loads the picture of taskId into the header, then either lets the postponed shared element
 * transition run or plays the header animation.
 */
class PreviewSetupRunnable(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
    private val withTransition: Boolean,
) : Runnable {
    override fun run() {
        activity.setPreviewImage(taskId) {
            if (withTransition) {
                activity.supportStartPostponedEnterTransition()
            } else {
                activity.playHeaderAnimation()
            }
        }
    }
}

/**
 * Hides the finish ad's pending flag once the ad is over.
 */
class FinishAdCallback(private val activity: TaskFinishedWithRecommendListActivity) : AdCallbacks.AdListener2() {
    override fun onAdClosed() {
        activity.needShowFinishAd = false
    }
}

/**
 * The continue ad. When it is over (or none was shown) the unlock it was shown for carries on,
 * or else the user leaves the page.
 */
class ContinueAdCallback(
    private val unlockCallback: UnlockAdCallback?,
    private val activity: TaskFinishedWithRecommendListActivity,
) : AdCallbacks.AdListener2() {
    override fun onClosed() {
        if (unlockCallback != null) {
            unlockCallback.onAdDone()
        } else {
            activity.finishAndNavigate()
        }
    }
}

/**
 * Told when the user ticks the greeting guide's check box.
 */
interface OnCheckClickListener {
    fun onCheckClick(checked: Boolean)
}

/**
 * A ticked greeting guide goes straight on to sharing the card.
 */
class GreetCheckListener(private val activity: TaskFinishedWithRecommendListActivity) : OnCheckClickListener {
    override fun onCheckClick(checked: Boolean) {
        activity.isGreetShown = true
        if (checked) {
            activity.onShareClick()
        }
    }
}

/**
 * Where shared files are offered from, and the share in progress.
 */
object ShareUtils {
    /** The file of the share started last; the return from sharing marks the user as a sharer. */
    @JvmField
    var pendingShareInfo: String? = null

    @JvmStatic
    fun getFileProviderAuthority(context: android.content.Context): String = context.packageName + ".fileprovider"

    /**
     * Opens the system share sheet for file; the result comes back under request code 112.
     */
    @JvmStatic
    fun share(activity: TaskFinishedWithRecommendListActivity, file: File, mimeType: String) {
        val uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        pendingShareInfo = file.path
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_title)), 112)
    }
}

/** The finished picture of the screen's task, loaded again when the weak copy is gone. */
private fun finishedBitmap(activity: TaskFinishedWithRecommendListActivity): Bitmap? =
    activity.finishImageRef?.get() ?: activity.paintingTask?.getFinishImage(activity)

/**
 * Saves the finished picture to the gallery and emits its URI.
 */
class DownloadImageSource(private val activity: TaskFinishedWithRecommendListActivity) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        val id = activity.intent.getStringExtra("extra_id") ?: "painting"
        val uri = GalleryUtil.saveBitmap(activity.contentResolver, finishedBitmap(activity), id, activity.getString(R.string.app_name))
        emitter.onSuccess(uri)
    }
}

/**
 * Saves the task's animation (its gif) to the gallery.
 */
class DownloadAnimAction(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) : Action {
    override fun run() {
        val id = activity.taskBrief?.id ?: activity.intent.getStringExtra("extra_id") ?: throw IllegalStateException("no task")
        val gif = File(PaintingTask.getAnimGif(activity, id))
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "$id.gif")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif")
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("gallery insert failed")
        activity.contentResolver.openOutputStream(uri).use { out ->
            requireNotNull(out) { "no output stream" }
            gif.inputStream().use { it.copyTo(out) }
        }
    }
}

/** The cache file a share of kind name is written to. */
private fun shareFile(activity: TaskFinishedWithRecommendListActivity, name: String): File =
    File(activity.externalCacheDir ?: activity.cacheDir, name)

/**
 * Copies the task's animation gif (path) to the share file.
 */
class AnimGifShareAction(
    private val kind: Int,
    private val animGif: String,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val brief: PaintingTaskBrief,
) : Action {
    override fun run() {
        File(animGif).copyTo(shareFile(activity, "share.gif"), overwrite = true)
    }
}

/**
 * Writes the finished picture of task to the share file name and keeps the file in fileRef.
 */
class ShareImageAction(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val name: String,
    private val fileRef: Ref.ObjectRef<Any?>,
    private val task: PaintingTask,
) : Action {
    override fun run() {
        val bitmap = activity.finishImageRef?.get() ?: task.getFinishImage(activity)
            ?: throw IllegalStateException("bitmap is null")
        val file = shareFile(activity, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        fileRef.element = file
    }
}

/**
 * Opens the share sheet for the prepared file, or tells the user the share failed.
 */
private fun endShare(activity: TaskFinishedWithRecommendListActivity, name: String, mimeType: String, error: Throwable?) {
    activity.onSaveEnd()
    if (error == null) {
        ShareUtils.share(activity, shareFile(activity, name), mimeType)
    } else {
        ToastHelper.makeText(activity, R.string.toast_message_share_fail, 0).show()
    }
}

class ShareAnimObserver(private val activity: TaskFinishedWithRecommendListActivity) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onComplete() = endShare(activity, "share.gif", "image/gif", null)

    override fun onError(e: Throwable) = endShare(activity, "share.gif", "image/gif", e)
}

class ShareImageObserver(private val activity: TaskFinishedWithRecommendListActivity) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onComplete() = endShare(activity, "share.jpg", "image/jpeg", null)

    override fun onError(e: Throwable) = endShare(activity, "share.jpg", "image/jpeg", e)
}
