package com.ixvonix.lib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.norsalix.art.model.PaintingTask

/**
 * Replays how a task was painted, frame by frame, at [size] pixels wide: it starts from the
 * task's line art (a blank page for a blind task) and each painted section reveals the next
 * share of the finished picture, so the last section shows it whole.
 */
class PreviewGenerator(val task: PaintingTask, val size: Int, val blind: Boolean) {

    /** The frame shown now; null until [prepare] and after [release]. */
    @JvmField
    var bitmap: Bitmap? = null

    private var finished: Bitmap? = null
    private var step = 0

    /** Reads the line art and the finished picture. Call off the main thread where possible. */
    fun prepare(activity: Activity) {
        val done = decode(PaintingTask.getPreviewPath(activity, task.id)) ?: return
        finished = done
        val start = if (blind) null else decode(PaintingTask.getContourImagePath(activity, task.id))
        val frame = Bitmap.createBitmap(done.width, done.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        canvas.drawColor(Color.WHITE)
        if (start != null) {
            canvas.drawBitmap(start, null, Rect(0, 0, frame.width, frame.height), null)
            start.recycle()
        }
        bitmap = frame
        step = 0
    }

    /**
     * Draws the next painted section ([section] is its number in the task) over the current
     * frame and returns the frame; [previous] is the frame shown before, unused once prepared.
     */
    fun renderSection(section: Int, previous: Bitmap?): Bitmap? {
        val frame = bitmap ?: return previous
        val done = finished ?: return frame
        val total = task.executedSectionList.size.coerceAtLeast(1)
        step = (step + 1).coerceAtMost(total)
        val revealed = frame.height * step / total
        Canvas(frame).drawBitmap(done, Rect(0, 0, done.width, revealed), Rect(0, 0, frame.width, revealed), null)
        return frame
    }

    /** Draws the next section and adds the frame to the video. Returns false if nothing was drawn. */
    fun drawSection(encoder: VideoEncoder, section: Int, finishedBitmap: Bitmap): Boolean {
        if (finished == null) {
            finished = finishedBitmap
        }
        val frame = renderSection(section, null) ?: return false
        encoder.addFrame(frame)
        return true
    }

    fun release() {
        bitmap?.recycle()
        bitmap = null
        finished = null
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
