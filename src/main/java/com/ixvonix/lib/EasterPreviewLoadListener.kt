package com.ixvonix.lib

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norsalix.art.view.EasterTaskView

/**
 * Follows the loading of an Easter task view's preview. Glide sets the picture (or the error
 * drawable) itself, and the view shows no loading state of its own, so there is nothing to undo.
 */
class EasterPreviewLoadListener(val view: EasterTaskView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
}
