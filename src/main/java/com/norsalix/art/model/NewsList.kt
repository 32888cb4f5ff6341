package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** The posts of the news page, as the server lists them. */
data class NewsList(
    @SerializedName("list")
    val list: List<NewsInfo> = emptyList(),
)
