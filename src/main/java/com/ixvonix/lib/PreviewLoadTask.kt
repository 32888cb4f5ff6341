/*
 * Runnable that loads the image at previewPath into the view's preview image with Glide, at a
 * capped, orientation-dependent size. It does nothing when the host activity is destroyed or
 * finishing, or when the context fails the validity check. With skipMemoryCache set, the load also
 * skips the disk cache.
 */
package com.ixvonix.lib

import android.app.Activity
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norsalix.art.view.EasterTaskView

class PreviewLoadTask(
    private val view: EasterTaskView,
    private val orientation: Int,
    private val previewPath: String,
    private val skipMemoryCache: Boolean
) : Runnable
{
    override fun run() {
        if ((view.previewImage.context as? Activity)?.isDestroyed == true) return

        if ((view.previewImage.context as? Activity)?.isFinishing == true) return

        // Orientation 1 makes the target height 16/9 of the width; any other value gives a square.
        val multi = if (orientation == 1) 16f / 9f else 1f

        // Width is capped at 512, and an unmeasured (0) width falls back to 512; e.g. width 300
        // with orientation 1 gives h = 533, and width 0 gives 512 × 910.
        val w = if (view.previewImage.width > 0) Math.min(view.previewImage.width, 512) else 512
        val h = (w * multi).toInt()

        // When this fails, no request is made; otherwise skipMemoryCache drives both caches (true
        // means no memory or disk cache, false means memory plus automatic disk caching).
        if (!ContextUtil.isValidContext(view.previewImage.context)) return

        (GlideRequests.withDefaults(Glide.with(view.previewImage.context).asDrawable().load(previewPath)) as RequestBuilder<Drawable>)
            .addListener(EasterPreviewLoadListener(view))
            .skipMemoryCache(skipMemoryCache)
            .diskCacheStrategy(
                if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC
            )
            .override(w, h)
            .into(view.previewImage)
    }
}
