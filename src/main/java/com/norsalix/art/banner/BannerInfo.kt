package com.norsalix.art.banner

import com.google.gson.annotations.SerializedName

/**
 * One banner of the library's banner pager, as the server lists it: what it shows ([type]: a
 * theme, a task list, a link, an event ...; -1 for the app's own placeholder banner), its text
 * ([value]), its picture ([imageUrl], or an animated [gifUrl]), what it opens ([target], or [url]
 * for a link) and where it sorts ([priority], low first). [index] -1 marks the app's own banner,
 * shown in the first round only; an app-transfer banner carries the promoted app in [appInfo].
 */
data class BannerInfo(
    @JvmField
    @SerializedName("id")
    val id: String,
    @JvmField
    @SerializedName("key")
    val key: String,
    @JvmField
    @SerializedName("type")
    val type: Int,
    @JvmField
    @SerializedName("value")
    val value: String,
    @JvmField
    @SerializedName("image")
    val imageUrl: String,
    @JvmField
    @SerializedName("target")
    val target: String,
    @JvmField
    @SerializedName("priority")
    val priority: Int,
    @JvmField
    @SerializedName("url")
    val url: String,
    @JvmField
    @SerializedName("gif")
    val gifUrl: String? = null,
    @JvmField
    @SerializedName("index")
    val index: Int = 0,
    @JvmField
    @SerializedName("app_info")
    val appInfo: BannerAppInfo = BannerAppInfo(),
)
