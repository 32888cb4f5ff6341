package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Remote settings of the promotion stores.
 */
object PromotionConfig {
    /**
     * Key of the painting list shown in the promotion gallery ("promotion_gallery_id"), or null
     * when none is set and each theme uses its own list.
     */
    @JvmStatic
    val galleryId: String?
        get() = FirebaseRemoteConfigManager.getInstance().getConfigString("promotion_gallery_id", "").ifEmpty { null }
}
