package com.norsalix.art.utils

import android.content.Context

/**
 * The app's remote settings: each key has a default here, and a value fetched from the remote
 * config service, when there is one, takes its place. Nothing is fetched in this build, so every
 * setting reads its default.
 */
class FirebaseRemoteConfigManager private constructor() {

    companion object {
        @Volatile
        private var instance: FirebaseRemoteConfigManager? = null

        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context? = null): FirebaseRemoteConfigManager {
            return instance ?: synchronized(this) {
                instance ?: FirebaseRemoteConfigManager().also { instance = it }
            }
        }
    }

    /** The value of every key the app reads, used until a fetched value replaces it. */
    val defaults: HashMap<String, Any> = hashMapOf(
        "admin_version_code" to 0L,
        "checkin_reward" to "{\"sign_info_list\":[{\"day_index\":1,\"hint_count\":1},{\"day_index\":2,\"ad_count\":1}," +
            "{\"day_index\":3,\"hint_count\":1},{\"day_index\":4,\"ad_count\":1},{\"day_index\":5,\"hint_count\":2}," +
            "{\"day_index\":6,\"ad_count\":2},{\"day_index\":7,\"hint_count\":3,\"ad_count\":1}]}",
        "continue_reward_test_enable" to false,
        "enable_rate_us_dialog" to true,
        "rate_us_finish_count" to 3L,
        "halloween_activity_end_time" to "",
        "mediation_source_banner" to "admob",
        "mediation_source_interstitial" to "admob",
        "mediation_source_reward" to "admob",
        "non_fatal_report_ratio" to 10L,
        "push_not_cover_test" to false,
        "show_category_double_hints_reward" to false,
        "show_complete_in_library" to "off",
        "show_exit_detail_ad" to "on",
        "show_finish_detail_ad" to "on",
        "show_unlockimage_dialog" to "on",
        "unlock_additional_admob_reward_video" to "off",
        "yearly_subscription_freetrial_enable" to false,
        "local_push_data_list" to "",
        "new_event_ui_enable" to false,
        "ins_ad_type" to "admob_ins_ad",
        "splash_ad_type" to "admob_app_open_ad",
        "continue_ad_type" to "admob_ins_ad",
        "detail_ad_type" to "admob_ins_ad",
        "continue_ad_enable" to true,
        "continue_ad_preload_enable" to true,
        "enter_ad_enable" to true,
        "interstitial_unlock_enable" to false,
        "multiple_unlock_ads_enable" to true,
        "unlock_reward_direct" to false,
        "max_reward_flow_enable" to false,
        "monthly_subscription_enable" to false,
        "remove_ads_enable" to true,
        "deprecated_diamond_reward_enable" to false,
        "event_reward_enable" to true,
        "event_store_enable" to true,
        "event_store_all_users" to false,
        "props_unlimited_enable" to false,
        "halloween_event_enable" to false,
        "halloween_promotion_enable" to false,
        "halloween_promotion_on_launch" to false,
        "library_shop_enable" to true,
        "task_list_entry_enable" to true,
        "task_list_key" to "all",
        "task_list_config" to "{\"tasks\":[{\"task_id\":1,\"title\":\"Finish 1 picture\",\"target_count\":1," +
            "\"target_page\":\"daily\",\"rewards\":{\"hint\":1}},{\"task_id\":2,\"title\":\"Finish 3 pictures\"," +
            "\"target_count\":3,\"target_page\":\"category\",\"rewards\":{\"hint\":1,\"adcard\":1}}]}",
        "default_category" to "all",
        "start_now_category" to "all",
        "coupon_event_ids" to "",
        "default_plan_index" to 0L,
        "hint_store_product_id" to "1.99usd_12hints",
        "promotion_product_id" to "2.99usd_600diamonds_20hints",
        "reward_dialog_purchase_sku" to "6.99_remove_ads",
        "show_ad_every_n_times_continue_inter" to 1L,
        "show_ad_every_n_times_discover_unlock_reward" to 1L,
        "show_ad_every_n_times_event_inter" to 1L,
        "show_ad_every_n_times_exit_inter" to 1L,
        "show_ad_every_n_times_finish_inter" to 1L,
        "show_ad_every_n_times_halfprogress_exit_inter" to 1L,
        "show_ad_every_n_times_theme_inter" to 1L,
        "show_ad_every_n_times_unlock_reward" to 1L,
        "finish_ad_count" to 1L,
        "mediation_my_work_banner_order_and_type" to "",
        "mediation_news_banner_order_and_type" to "",
        "mediation_task_list_banner_order_and_type" to "",
        "library_banner_list" to "{\"items\":[{\"id\":\"default\",\"key\":\"default\",\"type\":-1,\"value\":\"\",\"image\":\"\"," +
            "\"target\":\"\",\"priority\":0,\"url\":\"\",\"index\":-1}]}",
        "library_task_lists" to "[{\"key\":\"all\",\"name\":\"All\"},{\"key\":\"featured\",\"name\":\"Featured\"}," +
            "{\"key\":\"new\",\"name\":\"New\"},{\"key\":\"popular\",\"name\":\"Popular\"}]",
        "library_modules" to "",
        "library_notice" to "",
        "search_hot_words" to "",
        "hidden_task_ids" to "",
        "promotion_gallery_id" to "",
        "card_event_enable" to false,
        "special_event_enable" to false,
        "notification_guide_enable" to true,
        "bottom_left_gif_enable" to true,
        "search_enable" to true,
        "promotion_test_enable" to false,
        "show_weekly_price" to false,
        "badge_quest_enable" to true,
        "badge_quest_position" to 3L,
        "default_task_list_key" to "",
        "default_task_list_keys" to "",
        "princess_event_title" to "Princess",
        "widget_ad_reward_enable" to true,
        "widget_ad_reward_count" to 1L,
    )

    /** Values fetched from the remote config service, by key. */
    val configValues: HashMap<String, Any> = HashMap()

    /** When the values were last fetched, 0 if never. */
    var timestamp: Long = 0L

    private fun value(key: String): Any? = configValues[key] ?: defaults[key]

    /** The number under [key]; without [defaultValue] the key's default above is the fallback. */
    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = defaults[key] as Long): Long = (value(key) as? Number)?.toLong() ?: defaultValue

    fun getString(key: String, defaultValue: String): String = value(key)?.toString() ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = when (val v = value(key)) {
        is Boolean -> v
        is String -> v.toBooleanStrictOrNull() ?: defaultValue
        else -> defaultValue
    }

    /** "on" or "off" switches and other text settings, trimmed and in lower case. */
    fun getConfigString(key: String, defaultValue: String): String =
        getString(key, defaultValue).trim().lowercase()

    private fun flag(key: String): Boolean = getBoolean(key, defaults[key] as Boolean)

    private fun text(key: String): String = getString(key, defaults[key] as String)

    fun getInsAdType(): String = text("ins_ad_type")

    fun getSplashAdType(): String = text("splash_ad_type")

    fun getContinueAdType(): String = text("continue_ad_type")

    fun getDetailAdType(): String = text("detail_ad_type")

    fun getRewardMediationSource(): String = text("mediation_source_reward")

    fun getInterstitialMediationSource(): String = text("mediation_source_interstitial")

    fun isContinueAdEnabled(): Boolean = flag("continue_ad_enable")

    fun isContinueAdPreloadEnabled(): Boolean = flag("continue_ad_preload_enable")

    fun isEnterAdEnabled(): Boolean = flag("enter_ad_enable")

    /** Whether a task is unlocked by an interstitial instead of a rewarded video. */
    val isInterstitialEnabled: Boolean
        get() = flag("interstitial_unlock_enable")

    fun useMultipleUnlockAds(): Boolean = flag("multiple_unlock_ads_enable")

    /** How often the finish-section, my-work-continue, preview and playing-time ads may show. */
    fun getFinishAdCount(): Long = getLong("finish_ad_count")

    /** Whether the unlock ad is shown at once, without the confirm dialog first. */
    fun isUnlockRewardDirect(): Boolean = flag("unlock_reward_direct")

    fun useMaxRewardFlow(): Boolean = flag("max_reward_flow_enable")

    fun useMonthlySubscription(): Boolean = flag("monthly_subscription_enable")

    fun isRemoveAdsEnabled(): Boolean = flag("remove_ads_enable")

    fun isDeprecatedDiamondRewardEnabled(): Boolean = flag("deprecated_diamond_reward_enable")

    fun isEventRewardEnabled(): Boolean = flag("event_reward_enable")

    fun isEventStoreEnabled(): Boolean = flag("event_store_enable")

    /** Whether the promotion store screens run their test variant. */
    fun isPromotionTestEnabled(): Boolean = flag("promotion_test_enable")

    /** Whether the store shows a monthly plan's price per week beside it. */
    fun shouldShowWeeklyPrice(): Boolean = flag("show_weekly_price")

    fun isEventStoreForAllUsers(): Boolean = flag("event_store_all_users")

    /** Whether the task list shows each event task's props count. */
    fun isUnlimited(): Boolean = flag("props_unlimited_enable")

    fun isHalloweenEventEnabled(): Boolean = flag("halloween_event_enable")

    fun isHalloweenPromotionEnabled(): Boolean = flag("halloween_promotion_enable")

    fun isHalloweenPromotionOnLaunchEnabled(): Boolean = flag("halloween_promotion_on_launch")

    fun isLibraryShopEnabled(): Boolean = flag("library_shop_enable")

    fun isTaskListEntryEnabled(): Boolean = flag("task_list_entry_enable")

    fun getTaskListKey(): String = text("task_list_key")

    /** The daily task list, parsed from the JSON under "task_list_config"; null when unset or unreadable. */
    fun getTaskListConfig(): com.norsalix.art.model.TaskListConfig? = try {
        com.google.gson.Gson().fromJson(text("task_list_config"), com.norsalix.art.model.TaskListConfig::class.java)
    } catch (e: com.google.gson.JsonSyntaxException) {
        null
    }

    fun getDefaultCategory(): String = text("default_category")

    fun getStartNowCategory(): String = text("start_now_category")

    /** The ids of the coupon events, in order, from a comma-separated list. */
    fun getCouponEventIds(): List<String> =
        text("coupon_event_ids").split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** Whether the badge quest list shows in the library, and its 1-based position among the lists. */
    fun getBadgeQuestConfig(): com.ixvonix.lib.DateMonthItem<Boolean, Long> =
        com.ixvonix.lib.DateMonthItem(flag("badge_quest_enable"), getLong("badge_quest_position"))

    /** Whether adding a home-screen widget earns ad tickets, and how many. */
    fun getWidgetAdRewardConfig(): com.ixvonix.lib.DateMonthItem<Boolean, Long> =
        com.ixvonix.lib.DateMonthItem(flag("widget_ad_reward_enable"), getLong("widget_ad_reward_count"))

    /** The key of the task list the library opens on first, "" for none. */
    fun getDefaultTaskListKey(): String = text("default_task_list_key")

    /** Keys of task lists to open on first, tried in order, from a comma-separated list. */
    fun getDefaultTaskListKeys(): List<String> =
        text("default_task_list_keys").split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** The category title the princess event's task list opens with. */
    fun getPrincessEventTitle(): String = text("princess_event_title")
}
