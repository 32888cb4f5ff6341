package com.norsalix.art.activity

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.Provider
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnaryFunction
import com.ixvonix.lib.getFileProviderAuthority
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The block BadgeEventActivity.Launcher.shareBadge runs off the main thread: renders the badge
 * poster of [posterUrl], writes it to the cache and offers it to other apps. A poster that fails
 * to load shows the share failure toast. [completion] is the caller's continuation, which
 * withContext already holds, so the block does not keep it.
 */
class ShareBadgeCoroutine(
    private val activity: FragmentActivity,
    private val posterUrl: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val poster = withContext(Dispatchers.Main) {
            suspendCoroutine<Bitmap?> { continuation ->
                BadgeEventActivity.Launcher.showPoster(activity, posterUrl,
                    object : UnaryFunction<Any?, Unit> {
                        override fun invoke(p1: Any?) = continuation.resume(p1 as Bitmap)
                    },
                    object : Provider<Unit> {
                        override fun invoke() = continuation.resume(null)
                    })
            }
        }
        if (poster == null) {
            withContext(Dispatchers.Main) {
                ToastHelper.makeText(activity, R.string.toast_message_share_fail, 0).show()
            }
            return
        }
        val file = File(activity.externalCacheDir, "share_badge_poster.png")
        FileOutputStream(file).use { poster.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file)
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        withContext(Dispatchers.Main) {
            if (ContextUtils.isAlive(activity)) {
                activity.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
