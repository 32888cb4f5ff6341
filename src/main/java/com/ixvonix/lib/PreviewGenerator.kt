package com.ixvonix.lib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import com.norsalix.art.model.PaintingTask

/**
 * Replays how a task was painted, frame by frame, at [size] pixels wide: it starts from the
 * task's line art (a blank page for a blind task) and each painted section is drawn in its
 * group's colour, in the order the user painted them.
 */
class PreviewGenerator(val task: PaintingTask, val size: Int, val blind: Boolean) {

    /** The frame shown now; null until [prepare] and after [release]. */
    @JvmField
    var bitmap: Bitmap? = null

    /**
     * Starts the replay from the line art, at the size of the saved painting (nothing without
     * one). Call off the main thread where possible.
     */
    fun prepare(activity: Activity) {
        val done = decode(PaintingTask.getPreviewPath(activity, task.id)) ?: return
        val start = if (blind) null else decode(PaintingTask.getContourImagePath(activity, task.id))
        val frame = Bitmap.createBitmap(done.width, done.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        canvas.drawColor(Color.WHITE)
        if (start != null) {
            canvas.drawBitmap(start, null, Rect(0, 0, frame.width, frame.height), null)
            start.recycle()
        }
        done.recycle()
        bitmap = frame
    }

    /**
     * Draws the painted section [section] (its id in the task) in its group's colour over the
     * current frame and returns the frame; [previous] is the frame shown before, unused once
     * prepared.
     */
    fun renderSection(section: Int, previous: Bitmap?): Bitmap? {
        val frame = bitmap ?: return previous
        val painted = task.getSectionById(section) ?: return frame
        val group = task.getSectionGroupById(painted.groupId) ?: return frame
        val path = painted.path
        path.transform(Matrix().apply { setScale(frame.width / task.width.toFloat(), frame.height / task.height.toFloat()) })
        Canvas(frame).drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = group.delegateColor })
        return frame
    }

    /**
     * Draws the next section and adds the frame to the video; [finishedBitmap] is the finished
     * picture, the frame drawn on when [prepare] found no painting. Returns false if nothing was drawn.
     */
    fun drawSection(encoder: VideoEncoder, section: Int, finishedBitmap: Bitmap): Boolean {
        if (bitmap == null) {
            bitmap = finishedBitmap.copy(Bitmap.Config.ARGB_8888, true)
        }
        val frame = renderSection(section, null) ?: return false
        encoder.addFrame(frame)
        return true
    }

    fun release() {
        bitmap?.recycle()
        bitmap = null
    }

    private fun decode(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0) return null
        val options = BitmapFactory.Options().apply { inSampleSize = (bounds.outWidth / size).coerceAtLeast(1) }
        return BitmapFactory.decodeFile(path, options)
    }
}
