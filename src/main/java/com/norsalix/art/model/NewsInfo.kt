package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/**
 * One post of the news page: [referenceKey] is the key of what it refers to (and the text its
 * item shows), [url] the page it opens.
 */
data class NewsInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("reference_key")
    val referenceKey: String = "",
    @SerializedName("url")
    val url: String = "",
)
