package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an uploaded picture: the task made of it, its pictures, and when it
 * was made.
 */
public final class PostUgcResult {
    @SerializedName("id")
    private String id;
    @SerializedName("finish")
    private String finish;
    @SerializedName("preview_finish")
    private String previewFinish;
    @SerializedName("created_at")
    private long createdAt;

    public String getId() {
        return id;
    }

    public String getFinish() {
        return finish;
    }

    public String getPreviewFinish() {
        return previewFinish;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
