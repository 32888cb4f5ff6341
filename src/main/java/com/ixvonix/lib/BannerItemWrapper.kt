package com.ixvonix.lib

import android.widget.ImageView
import com.norsalix.art.banner.BannerInfo

/**
 * A category banner page: the banner, its title, and while it is bound the image view that shows
 * a painting of the category, filled once the category's data has loaded.
 */
class BannerItemWrapper(info: BannerInfo) : BannerItem(info) {
    @JvmField
    var title: String? = null

    @JvmField
    var referenceImage: ImageView? = null

    /** Whether the category's data is already being observed for this page. */
    @JvmField
    var isObserving: Boolean = false

    /** The key of the category the banner leads to. */
    val categoryKey: String?
        get() = info.target
}
