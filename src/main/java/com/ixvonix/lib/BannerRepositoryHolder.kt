package com.ixvonix.lib

import com.google.gson.reflect.TypeToken
import com.norsalix.art.banner.BannerInfoList

/** The library's banners, kept by the remote config as JSON ("library_banner_list"). */
object BannerRepositoryHolder {
    @JvmStatic
    var repository: RemoteConfigListLoader<BannerInfoList>? = null

    /** The banner loader, made on first use. */
    @JvmStatic
    fun obtain(): RemoteConfigListLoader<BannerInfoList> =
        repository ?: RemoteConfigListLoader<BannerInfoList>(
            "library_banner_list", object : TypeToken<BannerInfoList>() {}.type
        ).also { repository = it }
}
