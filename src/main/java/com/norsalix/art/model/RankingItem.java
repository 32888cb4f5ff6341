package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a ranking: who, and their score.
 */
public final class RankingItem {
    @SerializedName("name")
    public String name;
    @SerializedName("score")
    public int score;
}
