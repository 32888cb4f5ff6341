package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** A popular search word, shown as the search box's hint. */
data class HotWord(
    @SerializedName("name")
    val name: String,
)
