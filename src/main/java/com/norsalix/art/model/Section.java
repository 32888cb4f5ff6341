package com.norsalix.art.model;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

/**
 * One area of a task to paint: the pixels of one colour that touch each other. It is kept as its
 * rows of pixels, so that its outline can be given as a path in task pixels.
 */
public final class Section {
    private final int id;
    private final int groupId;
    /** Each run of the section as three numbers: its row, its first column and its last column. */
    private final int[] runs;
    private final RectF regionRect;
    /** Where the section's number is drawn: the middle of its middle run, a pixel of the section. */
    @NotNull
    public final Point labelPos;

    public Section(int id, int groupId, @NotNull int[] runs) {
        this.id = id;
        this.groupId = groupId;
        this.runs = runs;
        RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0f, 0f);
        for (int i = 0; i < runs.length; i += 3) {
            bounds.union(runs[i + 1], runs[i], runs[i + 2] + 1, runs[i] + 1);
        }
        this.regionRect = bounds;
        int mid = runs.length / 6 * 3;
        this.labelPos = new Point((runs[mid + 1] + runs[mid + 2]) / 2, runs[mid]);
    }

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    /** The smallest rectangle that holds the section, in task pixels. */
    @NotNull
    public RectF getRegionRect() {
        return new RectF(regionRect);
    }

    /** The section's area as a new path, in task pixels; the caller may move it. */
    @NotNull
    public Path getPath() {
        Path path = new Path();
        for (int i = 0; i < runs.length; i += 3) {
            path.addRect(runs[i + 1], runs[i], runs[i + 2] + 1, runs[i] + 1, Path.Direction.CW);
        }
        return path;
    }
}
