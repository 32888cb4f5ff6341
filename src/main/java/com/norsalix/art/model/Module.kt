package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** A module of the library: a group of themes the server names by [id]. */
data class Module(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: Int = 0,
)
