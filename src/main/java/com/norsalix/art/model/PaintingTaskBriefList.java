/*
 * Wraps the server's "list" array of briefs. getFullList returns the stored list itself, while
 * getDisplayList builds a fresh list on each call holding the briefs whose isEnable is true, in
 * their original order.
 */
package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of tasks from the server: all of them, and those to show (the ones not disabled).
 */
public final class PaintingTaskBriefList {

    @NotNull
    @SerializedName("list")
    private List<PaintingTaskBrief> fullList = new ArrayList<>();

    public PaintingTaskBriefList() {
    }

    public PaintingTaskBriefList(@NotNull List<PaintingTaskBrief> fullList) {
        // Keeps the given list itself, so later changes to it show through getFullList.
        this.fullList = fullList;
    }

    @NotNull
    public List<PaintingTaskBrief> getFullList() {
        return fullList;
    }

    @NotNull
    public List<PaintingTaskBrief> getDisplayList() {
        List<PaintingTaskBrief> displayList = new ArrayList<>();
        for (PaintingTaskBrief brief : fullList) {
            if (brief.isEnable()) {
                displayList.add(brief);
            }
        }
        return displayList;
    }
}
