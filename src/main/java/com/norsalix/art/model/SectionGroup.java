package com.norsalix.art.model;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a task that take one colour: the number the user picks to paint them.
 */
public final class SectionGroup {
    private final int id;
    private final int delegateColor;
    private final List<Section> sectionList = new ArrayList<>();

    public SectionGroup(int id, int delegateColor) {
        this.id = id;
        this.delegateColor = delegateColor;
    }

    public int getId() {
        return id;
    }

    /** The colour the group's sections are painted in. */
    public int getDelegateColor() {
        return delegateColor;
    }

    @NotNull
    public List<Section> getSectionList() {
        return sectionList;
    }
}
