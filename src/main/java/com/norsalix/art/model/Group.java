package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a module event: a named run of pictures painted one after another. The group is
 * finished once every picture in it is done.
 */
public final class Group {
    @SerializedName("name")
    private String name = "";

    @SerializedName("coloring_list")
    private List<PaintingTaskBrief> coloringList = new ArrayList<>();

    public Group() {
    }

    public Group(String name, List<PaintingTaskBrief> coloringList) {
        this.name = name;
        this.coloringList = coloringList;
    }

    public String getName() {
        return name;
    }

    public List<PaintingTaskBrief> getColoringList() {
        return coloringList;
    }

    public int getTaskCount() {
        return coloringList == null ? 0 : coloringList.size();
    }

    public int getFinishCount() {
        int count = 0;
        if (coloringList != null) {
            for (PaintingTaskBrief brief : coloringList) {
                if (brief.getExecuteStatus() == ExecuteStatus.Done) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean isFinished() {
        return getTaskCount() > 0 && getFinishCount() == getTaskCount();
    }

    /** The first picture after taskId in this group that is not done yet, or null. */
    @Nullable
    public PaintingTaskBrief getNextTask(String taskId) {
        if (coloringList == null) {
            return null;
        }
        boolean passed = false;
        for (PaintingTaskBrief brief : coloringList) {
            if (passed && brief.getExecuteStatus() != ExecuteStatus.Done) {
                return brief;
            }
            if (brief.getId() != null && brief.getId().equals(taskId)) {
                passed = true;
            }
        }
        return null;
    }
}
