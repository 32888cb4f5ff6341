@file:JvmName("TaskListExtensions")

package com.ixvonix.lib

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/** Whether this context's screen is still alive, so pictures may be loaded into it. */
fun Context.isAlive(): Boolean = ContextUtils.isAlive(this)

/** Starts a Glide load of [model] for this image view. */
fun ImageView.glideLoad(model: Any?): RequestBuilder<Drawable> = Glide.with(this).load(model)

/** A bundle holding one string, for analytics events. */
fun stringBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

/** This many dp in pixels on the current screen. */
val Float.dpToPx: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
