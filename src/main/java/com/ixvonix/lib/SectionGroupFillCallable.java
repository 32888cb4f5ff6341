/*
 * call runs each section through its own SectionDrawTask and fresh holder, in list order, with
 * scaleX and scaleY fixed at construction. Sections that come back null are left out of the
 * result.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import com.norsalix.art.model.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Draws every section of a colour group, off the main thread, at the scale captured when the
 * fill was asked for.
 */
public final class SectionGroupFillCallable implements Callable<List<PageRenderer.RenderedSection>> {
    public final List<Section> sections;
    public final PageRenderer renderer;
    /**
     * Copied at construction, so later zoom changes do not affect this fill.
     */
    public final float scaleX;
    public final float scaleY;

    public SectionGroupFillCallable(List<Section> sections, PageRenderer renderer, float scaleX, float scaleY) {
        this.sections = sections;
        this.renderer = renderer;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public List<PageRenderer.RenderedSection> call() {
        List<PageRenderer.RenderedSection> result = new ArrayList<>();
        for (Section section : sections) {
            PageRenderer.RenderedSection rendered = (PageRenderer.RenderedSection)
                    new SectionDrawTask(section, renderer, new MutableBitmapHolder<Bitmap>(), scaleX, scaleY).call();
            // Because nulls are skipped, the list may be shorter than sections; an empty group
            // gives an empty list.
            if (rendered != null) {
                result.add(rendered);
            }
        }
        return result;
    }
}
