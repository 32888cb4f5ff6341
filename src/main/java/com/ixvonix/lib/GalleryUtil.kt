package com.ixvonix.lib

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore

/**
 * Saves pictures to the device gallery.
 */
object GalleryUtil {
    /**
     * Stores the bitmap as a JPEG in the gallery under title, and returns its content URI. A null
     * bitmap throws, so that the caller reports the failure.
     */
    @JvmStatic
    fun saveBitmap(resolver: ContentResolver, bitmap: Bitmap?, title: String, description: String): String {
        requireNotNull(bitmap) { "bitmap is null" }
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, title)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "$title.jpg")
        values.put(MediaStore.Images.Media.DESCRIPTION, description)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("gallery insert failed")
        resolver.openOutputStream(uri).use { out ->
            requireNotNull(out) { "no output stream" }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        return uri.toString()
    }
}
