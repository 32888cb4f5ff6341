package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A module event: its groups of pictures, painted one group after another, and the groups whose
 * reward was claimed.
 */
public final class ModuleEvent {
    @SerializedName("group_list")
    private List<Group> groupList = new ArrayList<>();

    /** The indexes of the groups whose reward has been claimed. */
    @SerializedName("claimed_reward_set")
    private Set<Integer> claimedRewardSet = new HashSet<>();

    public ModuleEvent() {
    }

    public ModuleEvent(List<Group> groupList, Set<Integer> claimedRewardSet) {
        this.groupList = groupList;
        this.claimedRewardSet = claimedRewardSet;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    public Set<Integer> getClaimedRewardSet() {
        return claimedRewardSet;
    }
}
