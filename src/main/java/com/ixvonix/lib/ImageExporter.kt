/*
 * Flattens a painting into a PNG file: every section of every group is filled with that group's
 * colour on a bitmap the size of the task, then SVG shapes are drawn over it. renderFinishedImage
 * reads the SVG text from PaintingCache and writes to the task's finished-image path, while
 * renderContourImage reads an SVG file and writes to a path chosen by the caller. Both run
 * synchronously and are marked for worker threads.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.WorkerThread
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section
import com.norsalix.art.model.SectionGroup
import java.io.File
import java.io.FileOutputStream

object ImageExporter {

    /**
     * 支持多色叠加：每个 group 的每个 Section 都用对应颜色绘制，
     * 再叠加 SVG 描边/填充路径。
     */
    @JvmStatic
    @WorkerThread
    fun renderFinishedImage(context: Context, paintingTask: PaintingTask) {
        // The bitmap takes the task's own width and height, so the saved PNG has the painting's
        // size.
        val canvasWidth = paintingTask.getWidth()
        val canvasHeight = paintingTask.getHeight()
        val paintingBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(paintingBitmap)

        val it: Iterator<SectionGroup> = paintingTask.sectionGroupSet.iterator()
        while (it.hasNext()) {
            val group: SectionGroup = it.next()
            val color = group.getDelegateColor()
            // Sections are read from the list returned by ListUtils.copyOf, not by iterating the
            // group's list directly.
            val sections = ListUtils.copyOf(group.getSectionList())
            val it2: Iterator<Section> = sections.iterator()
            while (it2.hasNext()) {
                val section: Section = it2.next()
                val path = section.getPath()
                // A new Paint has the default FILL style, so each section path is filled solid in
                // its group's colour, and later groups paint over earlier ones where they overlap.
                val paint = Paint()
                paint.setColor(color)
                canvas.drawPath(path, paint)
            }
        }

        // 绘制 SVG 描边/填充
        val paths = java.util.ArrayList<SvgShape>()
        // The third value of the cached entry is the SVG text; when it is null, an empty string is
        // parsed instead.
        val str = PaintingCache.load(context, paintingTask.getId()).third
        CoroutineLauncher.parseSvgString(str ?: "", paths)
        // SVG coordinates are scaled from a 2048-wide space using the width alone: a
        // 1024-pixel-wide canvas gives 0.5.
        val scale = canvas.getWidth().toFloat() / 2048.toFloat()
        val it3 = paths.iterator()
        while (it3.hasNext()) {
            val path = it3.next()
            path.scale(scale)
            // The stroke width is set after scaling, so outlines stay one pixel wide whatever the
            // canvas size.
            path.setStrokeWidth(1.0f)
            path.translate(0.0f, 0.0f)
            // A paint whose style is FILL_AND_STROKE matches neither this test nor the stroke test
            // below, so such a shape is not drawn.
            if (path.fillPaint.getStyle() === Paint.Style.FILL) {
                canvas.drawPath(path.path, path.fillPaint)
            }
            if (path.strokePaint.style === Paint.Style.STROKE) {
                canvas.drawPath(path.path, path.strokePaint)
            }
        }

        // save image
        val appCtx = AppContextHolder.contextRef?.get()
            ?: ContextFallback.get()
            ?: PaintingApplication.instance!!
        val path2 = paintingTask.getFinishedImagePath(appCtx)
        val fos = FileOutputStream(path2)
        // use closes the stream even if compress throws; the quality of 100 has no effect for
        // lossless PNG, and an existing file at the path is overwritten.
        fos.use { paintingBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * 支持多色叠加：每个 group 的每个 Section 都用对应颜色绘制，
     * 再叠加 contourSvgPath 文件中的内容（文件存在时）。
     */
    @JvmStatic
    @WorkerThread
    fun renderContourImage(paintingTask: PaintingTask, contourSvgPath: String, finishedImagePath: String) {
        val canvasWidth = paintingTask.getWidth()
        val canvasHeight = paintingTask.getHeight()
        val paintingBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(paintingBitmap)

        val it: Iterator<SectionGroup> = paintingTask.sectionGroupSet.iterator()
        while (it.hasNext()) {
            val group: SectionGroup = it.next()
            val color = group.getDelegateColor()
            val sections = ListUtils.copyOf(group.getSectionList())
            val it2: Iterator<Section> = sections.iterator()
            while (it2.hasNext()) {
                val section: Section = it2.next()
                val path = section.getPath()
                val paint = Paint()
                paint.setColor(color)
                canvas.drawPath(path, paint)
            }
        }

        // 从 contourSvgPath 文件绘制 SVG 描边/填充
        val svgFile = File(contourSvgPath)
        // Without the contour file only the section fills are saved, and no error is raised.
        if (svgFile.exists()) {
            val paths = java.util.ArrayList<SvgShape>()
            CoroutineLauncher.parseSvgFile(paths, svgFile, false)
            // The same 2048-based width scaling as in renderFinishedImage applies to the parsed
            // shapes.
            val scale = canvas.getWidth().toFloat() / 2048.toFloat()
            val it3 = paths.iterator()
            while (it3.hasNext()) {
                val path = it3.next()
                path.scale(scale)
                path.setStrokeWidth(1.0f)
                path.translate(0.0f, 0.0f)
                if (path.fillPaint.getStyle() === Paint.Style.FILL) {
                    canvas.drawPath(path.path, path.fillPaint)
                }
                if (path.strokePaint.style === Paint.Style.STROKE) {
                    canvas.drawPath(path.path, path.strokePaint)
                }
            }
        }

        // save image
        val path2 = finishedImagePath
        // The output path comes from the caller here, unlike renderFinishedImage, which asks the
        // task for it.
        val fos = FileOutputStream(path2)
        fos.use { paintingBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
