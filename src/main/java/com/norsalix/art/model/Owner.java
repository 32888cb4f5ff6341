/*
 * Holds the maker of a user-uploaded picture as three final strings that Gson maps from JSON and
 * Java serialization can store.
 */
package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

/**
 * Who made a picture the users uploaded: their name, avatar and account photo.
 */
public final class Owner implements Serializable {
    @NotNull
    @SerializedName("nickname")
    public final String nickname;
    @NotNull
    @SerializedName("avatar")
    public final String avatar;
    @NotNull
    @SerializedName("photo_url")
    public final String photoUrl;

    /**
     * The values are kept as passed, and the final fields keep an Owner unchanged after it is
     * built.
     */
    public Owner(@NotNull String nickname, @NotNull String avatar, @NotNull String photoUrl) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.photoUrl = photoUrl;
    }
}
