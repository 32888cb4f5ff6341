package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** A module of the library: a group of themes the server names by [id], with its title, kind and picture. */
data class Module(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val title: String? = null,
    @SerializedName("type")
    val moduleType: Int = 0,
    @SerializedName("image")
    val moduleImage: String? = null,
)
