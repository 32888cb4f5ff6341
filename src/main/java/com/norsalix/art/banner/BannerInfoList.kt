package com.norsalix.art.banner

import com.google.gson.annotations.SerializedName

/** The library's banners as the remote config keeps them ("library_banner_list"). */
class BannerInfoList(
    @JvmField
    @SerializedName("items")
    val items: List<BannerInfo>?,
)
