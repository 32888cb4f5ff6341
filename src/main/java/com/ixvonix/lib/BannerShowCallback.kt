package com.ixvonix.lib

/**
 * Told how a banner's picture loaded: [LOADED] or [FAILED]; a loaded banner is logged as shown.
 */
class BannerShowCallback(val item: BannerItem) : (Int) -> Unit {
    override fun invoke(status: Int) {
        if (status == LOADED) {
            val bundle = stringBundle("banner_key", item.info.key)
            EventLogger.logEvent(bundle, "Gallery_Banner_onShow")
        }
    }

    companion object {
        const val LOADED = 1
        const val FAILED = 0
    }
}
