/*
 * Maps a location name to the ordered list of RecommendItem entries for it, or to an empty list
 * where nothing applies. Each item pairs an ID looked up through AdManager.getAdId with an integer
 * type taken from AdTypeParser.fromName, from a scan of AdTypes, or from an integer literal.
 * Control runs through one when on the location string. Some branches return fixed lists; others
 * first check FeatureFlags.isAdsRemoved or read a FirebaseRemoteConfigManager value to pick which
 * key set, if any, to use. Nothing is cached in the object, so each call reads the remote config
 * again and builds new lists.
 */
package com.ixvonix.lib

import android.text.TextUtils
import com.norsalix.art.ad.AdManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * A Kotlin object with no fields, so one shared instance exists and all behavior lives in
 * getAdsForLocation.
 */
object AdLocationProvider {

    @JvmStatic
    fun getAdsForLocation(location: String): List<RecommendItem> {
        // Each branch returns on its own, and the lists come from listOf or emptyList, so callers
        // get read-only lists.
        when (location) {
            "ad_location_daily_quest" -> {
                // Fixed single-item list with the literal type 6; no ads-removed or config check
                // is made for this location.
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_reward_ad_daily_quest"), 6)
                )
                return adsList
            }
            "ad_location_enter_daily" -> {
                // The ads-removed check comes first, so when it is true the remote config is not
                // read and an empty list is returned.
                if (!FeatureFlags.isAdsRemoved()) {
                    // The continue ad type picks one of two key sets of three IDs each. For
                    // example, "admob_ins_ad" yields the IDs for admob_ad_id_enter_daily_1_ins to
                    // _3_ins, each typed by AdTypeParser.fromName("admob_ins_ad").
                    val adType = FirebaseRemoteConfigManager.getInstance().getContinueAdType()
                    when {
                        adType == "admob_native_ad" -> {
                            val adsList = listOf(
                                RecommendItem(AdManager.getAdId("admob_ad_id_enter_daily_1"), AdTypeParser.fromName("admob_native_ad")),
                                RecommendItem(AdManager.getAdId("admob_ad_id_enter_daily_2"), AdTypeParser.fromName("admob_native_ad")),
                                RecommendItem(AdManager.getAdId("admob_ad_id_enter_daily_3"), AdTypeParser.fromName("admob_native_ad"))
                            )
                            return adsList
                        }
                        // Reached only when the value is not "admob_native_ad"; the native case
                        // above uses the keys without the _ins suffix.
                        adType == "admob_ins_ad" -> {
                            val adsList = listOf(
                                RecommendItem(AdManager.getAdId("admob_ad_id_enter_daily_1_ins"), AdTypeParser.fromName("admob_ins_ad")),
                                RecommendItem(AdManager.getAdId("admob_ad_id_enter_daily_2_ins"), AdTypeParser.fromName("admob_ins_ad")),
                                RecommendItem(AdManager.getAdId("admob_ad_id_enter_daily_3_ins"), AdTypeParser.fromName("admob_ins_ad"))
                            )
                            return adsList
                        }
                        else -> {
                            // Any other config value, including one that differs only in case,
                            // turns this location off.
                            return emptyList()
                        }
                    }
                } else {
                    return emptyList()
                }
            }
            "ad_location_enter_new" -> {
                if (!FeatureFlags.isAdsRemoved()) {
                    // Only a detail ad type of exactly "admob_ins_ad" turns this location on. Any
                    // other value gives an empty list, just as the ads-removed state does.
                    val adType = FirebaseRemoteConfigManager.getInstance().getDetailAdType()
                    if (adType == "admob_ins_ad") {
                        val adsList = listOf(
                            RecommendItem(AdManager.getAdId("admob_ad_id_enter_detail_new_1_ins"), AdTypeParser.fromName("admob_ins_ad")),
                            RecommendItem(AdManager.getAdId("admob_ad_id_enter_detail_new_2_ins"), AdTypeParser.fromName("admob_ins_ad")),
                            RecommendItem(AdManager.getAdId("admob_ad_id_enter_detail_new_3_ins"), AdTypeParser.fromName("admob_ins_ad"))
                        )

                        return adsList
                    } else {
                        return emptyList()
                    }
                } else {
                    return emptyList()
                }
            }
            "ad_location_enter_list_activity" -> {
                // Unlike the two branches above, this location has no ads-removed check and never
                // returns an empty list; the splash ad type only picks which of three key sets is
                // used.
                val adType = FirebaseRemoteConfigManager.getInstance().getSplashAdType()
                when {
                    adType == "admob_app_open_ad" -> {
                        // The app-open set uses the literal type 2 for all three items, and the
                        // native set below uses 3.
                        val adsList = listOf(
                            RecommendItem(AdManager.getAdId("admob_app_open_ad_1"), 2),
                            RecommendItem(AdManager.getAdId("admob_app_open_ad_2"), 2),
                            RecommendItem(AdManager.getAdId("admob_app_open_ad_3"), 2)
                        )
                        return adsList
                    }
                    adType == "admob_native_ad" -> {
                        val adsList = listOf(
                            RecommendItem(AdManager.getAdId("admob_native_ad_splash_1"), 3),
                            RecommendItem(AdManager.getAdId("admob_native_ad_splash_2"), 3),
                            RecommendItem(AdManager.getAdId("admob_native_ad_splash_3"), 3)
                        )

                        return adsList
                    }
                    else -> {
                        // Any value not matched above lands here and gets the enter_list_activity
                        // keys, typed by AdTypeParser.fromName("admob_ins_ad").
                        val adsList = listOf(
                            RecommendItem(AdManager.getAdId("admob_ad_id_enter_list_activity_1"), AdTypeParser.fromName("admob_ins_ad")),
                            RecommendItem(AdManager.getAdId("admob_ad_id_enter_list_activity_2"), AdTypeParser.fromName("admob_ins_ad")),
                            RecommendItem(AdManager.getAdId("admob_ad_id_enter_list_activity_3"), AdTypeParser.fromName("admob_ins_ad"))
                        )

                        return adsList
                    }
                }
            }
            "ad_location_unlock" -> {
                // This flag sets only how many IDs are returned: three when true, otherwise one.
                val multipleAds = FirebaseRemoteConfigManager.getInstance().useMultipleUnlockAds()
                if (multipleAds) {
                    val adsList = listOf(
                        RecommendItem(AdManager.getAdId("admob_reward_ad_enter_detail_1"), 6),
                        RecommendItem(AdManager.getAdId("admob_reward_ad_enter_detail_2"), 6),
                        RecommendItem(AdManager.getAdId("admob_reward_ad_enter_detail_3"), 6)
                    )

                    return adsList
                } else {
                    // The single-ID case reuses the third key, admob_reward_ad_enter_detail_3, not
                    // the first.
                    val adsList = listOf(
                        RecommendItem(AdManager.getAdId("admob_reward_ad_enter_detail_3"), 6)
                    )

                    return adsList
                }
            }
            "ad_location_finish_detail" -> {
                val manager = FirebaseRemoteConfigManager.getInstance()
                // Requires the defaults map to hold a String under this key; if the entry is
                // missing or of another type, the cast fails and the call throws before the remote
                // value is read.
                val defaultValue = manager.defaults["show_finish_detail_ad"] as String
                // The bundled default is passed as the lookup fallback, and the result is still
                // tested for emptiness below.
                val value = manager.getConfigString("show_finish_detail_ad", defaultValue)
                // An empty remote value falls back to the bundled default
                val enabled = if (!TextUtils.isEmpty(value)) {
                    "on".equals(value, ignoreCase = true)
                } else {
                    "on".equals(defaultValue, ignoreCase = true)
                }
                // The test ignores case, so a remote "ON" turns the ad on, while "off" turns it
                // off even when the default is "on". Only an empty value defers to the default.
                if (enabled) {
                    // This reads the continue ad type, not the detail type the exit branch uses.
                    // The item is returned only when the flag is on and that type is exactly
                    // "admob_ins_ad".
                    if (FirebaseRemoteConfigManager.getInstance().getContinueAdType() == "admob_ins_ad") {
                        // Only one finish-detail ID is returned, unlike the three-ID continue
                        // locations.
                        val adId = AdManager.getAdId("admob_ad_id_finish_detail_1_ins")
                        // Falls back to type 1 when no ad type carries this name
                        val adType = AdTypes.allTypes().firstOrNull { AdTypes.getTypeName(it) == "admob_ins_ad" }
                            ?: run {
                                // The exception is printed, not thrown, so the caller still gets a
                                // one-item list with the fallback type.
                                IllegalArgumentException("Invalid ad type string admob_ins_ad").printStackTrace()
                                1
                            }
                        val adsList = listOf(
                            RecommendItem(adId, adType)
                        )

                        return adsList
                    } else {
                        return emptyList()
                    }
                } else {
                    return emptyList()
                }
            }
            "ad_location_exit_detail" -> {
                // Same flag logic as the finish branch, using the show_exit_detail_ad key with the
                // same need for a String default.
                val manager = FirebaseRemoteConfigManager.getInstance()
                val defaultValue = manager.defaults["show_exit_detail_ad"] as String
                val value = manager.getConfigString("show_exit_detail_ad", defaultValue)
                // An empty remote value falls back to the bundled default
                val enabled = if (!TextUtils.isEmpty(value)) {
                    "on".equals(value, ignoreCase = true)
                } else {
                    "on".equals(defaultValue, ignoreCase = true)
                }
                if (enabled) {
                    // Gated on the detail ad type, where the finish branch uses the continue ad
                    // type.
                    if (FirebaseRemoteConfigManager.getInstance().getDetailAdType() == "admob_ins_ad") {
                        val adId = AdManager.getAdId("admob_ad_id_exit_detail_1_ins")
                        // Falls back to type 1 when no ad type carries this name
                        val adType = AdTypes.allTypes().firstOrNull { AdTypes.getTypeName(it) == "admob_ins_ad" }
                            ?: run {
                                IllegalArgumentException("Invalid ad type string admob_ins_ad").printStackTrace()
                                1
                            }
                        val adsList = listOf(
                            RecommendItem(adId, adType)
                        )

                        return adsList
                    } else {
                        return emptyList()
                    }
                } else {
                    return emptyList()
                }
            }
            "ad_location_continue" -> {
                // There is no ads-removed check here; only a continue ad type of exactly
                // "admob_ins_ad" yields the three continue IDs.
                if (FirebaseRemoteConfigManager.getInstance().getContinueAdType() == "admob_ins_ad") {
                    val adsList = listOf(
                        RecommendItem(AdManager.getAdId("admob_ad_id_continue_1_ins"), AdTypeParser.fromName("admob_ins_ad")),
                        RecommendItem(AdManager.getAdId("admob_ad_id_continue_2_ins"), AdTypeParser.fromName("admob_ins_ad")),
                        RecommendItem(AdManager.getAdId("admob_ad_id_continue_3_ins"), AdTypeParser.fromName("admob_ins_ad"))
                    )

                    return adsList
                } else {
                    return emptyList()
                }
            }
            "ad_location_coin_bonus" -> {
                // From here to the my-work branch, locations return fixed lists whatever the flags
                // or config: single IDs with type 6, groups of three with type 4, or one ID with
                // type 3.
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_coin_bonus_ad"), 6)
                )
                return adsList
            }
            "ad_location_half_progress" -> {
                // Three IDs in key order _1 to _3, all with the literal type 4.
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_ad_id_half_progress_1_ins"), 4),
                    RecommendItem(AdManager.getAdId("admob_ad_id_half_progress_2_ins"), 4),
                    RecommendItem(AdManager.getAdId("admob_ad_id_half_progress_3_ins"), 4)
                )
                return adsList
            }
            "ad_location_hint" -> {
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_reward_ad_get_hint"), 6)
                )
                return adsList
            }
            "ad_location_remove_watermark" -> {
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_reward_ad_remove_watermark"), 6)
                )
                return adsList
            }
            "ad_location_preview" -> {
                // Same three-ID pattern and literal type 4 as the half-progress location.
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_ad_id_preview_1_ins"), 4),
                    RecommendItem(AdManager.getAdId("admob_ad_id_preview_2_ins"), 4),
                    RecommendItem(AdManager.getAdId("admob_ad_id_preview_3_ins"), 4)
                )

                return adsList
            }
            "ad_location_achievement" -> {
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_reward_ad_achievement"), 6)
                )
                return adsList
            }
            "ad_location_playing_time" -> {
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_reward_ad_playing_time"), 6)
                )

                return adsList
            }
            "ad_location_save_finish" -> {
                // The only single-item list here that uses the literal type 3.
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_native_ad_save_finish"), 3)
                )
                return adsList
            }
            "ad_location_finish_section" -> {
                val adsList = listOf(
                    RecommendItem(AdManager.getAdId("admob_ad_id_finish_section_1_ins"), 4),
                    RecommendItem(AdManager.getAdId("admob_ad_id_finish_section_2_ins"), 4),
                    RecommendItem(AdManager.getAdId("admob_ad_id_finish_section_3_ins"), 4)
                )
                return adsList
            }
            "ad_location_my_work_continue" -> {
                // Same gate as the continue branch, on the same continue ad type, so the two
                // locations turn on and off together.
                if (FirebaseRemoteConfigManager.getInstance().getContinueAdType() == "admob_ins_ad") {
                    val adsList = listOf(
                        RecommendItem(AdManager.getAdId("admob_ad_id_my_work_continue_1_ins"), AdTypeParser.fromName("admob_ins_ad")),
                        RecommendItem(AdManager.getAdId("admob_ad_id_my_work_continue_2_ins"), AdTypeParser.fromName("admob_ins_ad")),
                        RecommendItem(AdManager.getAdId("admob_ad_id_my_work_continue_3_ins"), AdTypeParser.fromName("admob_ins_ad"))
                    )

                    return adsList
                } else {
                    return emptyList()
                }
            }
            else -> {
                // Unknown locations return an empty list rather than throwing, so callers need no
                // separate check for unsupported names.
                return emptyList()
            }
        }
    }
}
