package com.norsalix.art.banner

import com.google.gson.annotations.SerializedName

/** The app an app-transfer banner promotes: its name, store link, picture and texts. */
data class BannerAppInfo(
    @SerializedName("app_name")
    val appName: String = "",
    @SerializedName("gp_url")
    val gpUrl: String = "",
    @SerializedName("promote_image")
    val promoteImage: String = "",
    @SerializedName("brief")
    val brief: String = "",
    @SerializedName("description")
    val description: String = "",
)
