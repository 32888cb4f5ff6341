package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks the server recommends beside a task.
 */
public final class RecTaskBriefList {
    @SerializedName("list")
    private List<PaintingTaskBrief> fullList = new ArrayList<>();

    public List<PaintingTaskBrief> getFullList() {
        return fullList;
    }
}
