package com.ixvonix.lib

import com.norsalix.art.banner.BannerInfo

/**
 * One page of the library banner: the banner info it shows. Subclasses add what a banner type
 * needs while it is bound (see BannerItemWrapper).
 */
open class BannerItem(val info: BannerInfo)
