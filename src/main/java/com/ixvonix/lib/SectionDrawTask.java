/*
 * Prepares the paint and path for drawing one section of a page and runs as a Callable. It works
 * only if the section has not been executed yet and the renderer has an executing layer. It
 * decodes the section's region from the renderer's region decoder at scaled coordinates, caches
 * the bitmap in the shared holder, builds an anti-aliased paint with a repeating bitmap shader,
 * and shifts the section path to the region's origin. It then returns a RenderedSection carrying
 * the rect, path and paint. In every other case it returns a RenderedSection holding only the
 * section, or null when there is no section.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.norsalix.art.model.Section;

import java.util.concurrent.Callable;

public final class SectionDrawTask implements Callable {
    public final Section section;
    public final PageRenderer renderer;
    public final MutableBitmapHolder<Bitmap> bitmapHolder;
    public final float scaleX;
    public final float scaleY;

    public SectionDrawTask(Section section, PageRenderer renderer, MutableBitmapHolder<Bitmap> bitmapHolder, float scaleX, float scaleY) {
        this.section = section;
        this.renderer = renderer;
        this.bitmapHolder = bitmapHolder;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final Object call() {
        Section section = this.section;
        // Already executed sections skip decoding and fall through to the section-only result.
        if (section != null && !renderer.task.isSectionExecuted(section)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (renderer.executingLayer != null) {
                RectF regionRect = section.getRegionRect();
                BitmapRegionDecoder regionDecoder = renderer.regionDecoder;
                // Decode the section's region once and cache it in the holder.
                if (regionDecoder != null && bitmapHolder.value == null && !regionDecoder.isRecycled()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel and has no alpha channel, which halves memory
                    // compared with ARGB_8888.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // Region coordinates are multiplied into decoder space. For example, left 10
                    // with scaleX 2 decodes from x = 20.
                    bitmapHolder.value = regionDecoder.decodeRegion(new Rect((int) (regionRect.left * scaleX),
                            (int) (regionRect.top * scaleY), (int) (regionRect.right * scaleX),
                            (int) (regionRect.bottom * scaleY)), options);
                }
                Bitmap regionBitmap = bitmapHolder.value;
                if (regionBitmap != null) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    if (renderer.usesFullScale()) {
                        paint.setShader(new BitmapShader(regionBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    } else {
                        // Divides back to section space. For example, a 200-pixel-wide region at
                        // scaleX 2 becomes 100 pixels wide.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(regionBitmap,
                                (int) (regionBitmap.getWidth() / scaleX), (int) (regionBitmap.getHeight() / scaleY), false);
                        paint.setShader(new BitmapShader(scaledBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    }
                    Path path = section.getPath();
                    // Moves the path so the region's top-left corner becomes 0,0, lining it up
                    // with the shader tile, which starts at the origin.
                    path.offset(-regionRect.left, -regionRect.top);
                    Logger2.debug("bb4", StringBuilders.of("drawExecutingSection take ")
                            .append(System.currentTimeMillis() - currentTimeMillis).append(" ms ").toString());
                    return new PageRenderer.RenderedSection(section, regionRect, path, paint);
                }
            }
            // Reached when there is no executing layer or no bitmap could be obtained, and it only
            // logs the elapsed time.
            TimingLogger.logElapsed(currentTimeMillis, StringBuilders.of("drawExecutingSection take "), " ms ", "bb4");
        }
        // This fallback is also returned for already executed sections, with no rect, path or
        // paint.
        Section section2 = this.section;
        if (section2 != null) {
            return new PageRenderer.RenderedSection(section2, null, null, null);
        }
        return null;
    }
}
