/*
 * Answers from fixed constants which flavor this build is and which features it ships. The flavor
 * checks compare a name with FLAVOR; none of them names blend, so each returns false in this
 * build. The feature switches and the eager and lazy fields look their key up in FEATURES, so a
 * key is true only if it is listed there. The other helpers read the debug build setting, the
 * device's screen and active network, and a channel value that setChannel replaces.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.paint.by.numbers.coloring.pages.blend.coloring.BuildConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Build-time switches of the app. The code base serves many flavors of the app: each flavor check
 * tells whether this build is that flavor, and each feature switch whether this build's flavor
 * ships that feature. This build is the "blend" flavor, with the features listed in FEATURES.
 * Besides those: the debug switch, the tablet and network checks, and the install channel that
 * the developer screen can set.
 */
public final class FeatureFlags {
    /** The flavor of this build. */
    public static final String FLAVOR = "blend";

    /** The features the "blend" flavor ships; every other feature switch is off. */
    private static final Set<String> FEATURES = new HashSet<>(Arrays.asList(
            "achievement", "ad_ticket", "ads", "analytics", "auto_change_color", "badge",
            "badge_count", "badge_quest", "banner", "calendar_guide", "category_banner",
            "chapter_complete", "chest_reward", "coin_bonus_style", "collect_event", "badge_event", "daily_joy", "christmas_store", "collection", "daily",
            "daily_header", "daily_quest", "daily_task", "daily_task_tracking", "diamond_store", "enter_ad_record",
            "enter_ad_unlock", "event", "event_store", "go_button_animation", "iab_diamond",
            "library_banner", "library_shop", "message_card", "module",
            "month_grouping", "my_work", "new_ad_ticket", "news_module", "paint_anim_effect",
            "paint_guide", "paint_guides", "promotion", "promotion_banner", "push_sound",
            "recommend_list_in_finish", "recommend_pager", "regular_store", "remove_ad_purchase",
            "resource", "similar", "sync", "tab_highlight", "tab_typeface", "tag",
            "task_tab", "tiered_reward", "treasure_chest", "unlock_ad", "vibrate",
            "video_ad_label", "vip", "widget", "widget_pin"));

    /**
     * Known install channel names. channel starts as the organic one, and setChannel accepts any
     * string, not only these.
     */
    public static final String START_TYPE_ORGANIC = "organic";
    public static final String START_TYPE_FB = "fb";
    public static final String START_TYPE_GOOGLE = "google";
    public static final String START_TYPE_IGL = "igl";
    public static final String START_TYPE_MAPIN = "mapin";
    public static final String START_TYPE_CHANNEL_ELVA = "channel_elva";

    /** The install channel the app treats the user as coming from. */
    public static String channel = START_TYPE_ORGANIC;
    /**
     * These switches are evaluated once, when the class loads. FEATURES is declared above them, so
     * the set already exists before these lookups run. In this build ads, ad_ticket,
     * go_button_animation, recommend_pager, library_shop and tab_highlight are true.
     * month_year_title, black_tab_font and medium_tab_font are false.
     */
    public static final boolean adsEnabled = hasFeature("ads");
    public static final boolean enableAdTicket = hasFeature("ad_ticket");
    public static final boolean goButtonAnimationEnabled = hasFeature("go_button_animation");
    public static final boolean isMonthYearTitleEnabled = hasFeature("month_year_title");
    public static final boolean recommendPagerEnabled = hasFeature("recommend_pager");
    public static final boolean showLibraryShop = hasFeature("library_shop");
    public static final boolean tabHighlightEnabled = hasFeature("tab_highlight");
    public static final boolean useBlackTabFont = hasFeature("black_tab_font");
    public static final boolean useMediumTabFont = hasFeature("medium_tab_font");

    /**
     * Each is wrapped with LazyFactory.lazy around the same kind of lookup. Of these eight keys
     * only tab_typeface is listed, so tabTypefaceEnabled yields true and the other seven yield
     * false.
     */
    public static final Lazy<Boolean> hideTopView = LazyFactory.lazy(() -> hasFeature("hide_top_view"));
    public static final Lazy<Boolean> isPriceFormatSimple = LazyFactory.lazy(() -> hasFeature("price_format_simple"));
    public static final Lazy<Boolean> showDayPrice = LazyFactory.lazy(() -> hasFeature("day_price"));
    public static final Lazy<Boolean> tabPaddingFlag = LazyFactory.lazy(() -> hasFeature("tab_padding_flag"));
    public static final Lazy<Boolean> tabTypefaceEnabled = LazyFactory.lazy(() -> hasFeature("tab_typeface"));
    public static final Lazy<Boolean> twoCycleRewardedFlow = LazyFactory.lazy(() -> hasFeature("two_cycle_rewarded_flow"));
    public static final Lazy<Boolean> useGenericSubscribeText = LazyFactory.lazy(() -> hasFeature("generic_subscribe_text"));
    public static final Lazy<Boolean> useYearSubscribeTitle = LazyFactory.lazy(() -> hasFeature("year_subscribe_title"));

    private FeatureFlags() {
    }

    /** Whether this build is the named flavor. */
    public static boolean isFlavor(String flavor) {
        // An exact, case-sensitive string match. A null argument gives false, because the constant
        // is the receiver of equals.
        return FLAVOR.equals(flavor);
    }

    /** Whether this build's flavor ships the named feature. */
    public static boolean hasFeature(String feature) {
        // A HashSet lookup that takes constant time. Unlisted, misspelled or differently cased
        // keys, and null, all give false; for example "Ads" is false while "ads" is true.
        return FEATURES.contains(feature);
    }

    public static void setChannel(String channel) {
        // The value is not checked against the START_TYPE names, and the latest call wins.
        FeatureFlags.channel = channel;
    }

    public static boolean isDebug() {
        // BuildConfig.DEBUG is a compile-time constant of the app's generated BuildConfig, and it
        // is true in debuggable builds.
        return BuildConfig.DEBUG;
    }

    public static boolean isDebugMode() {
        // Only delegates, so both methods always return the same value.
        return isDebug();
    }

    /** A tablet is a screen whose smallest side is at least 600dp. */
    public static boolean isTablet() {
        // Reads the system resources' configuration rather than an activity's. For example, a
        // smallest width of 600dp counts as a tablet and 411dp does not.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isNetworkAvailable() {
        // Until an application context is held, no network is reported.
        Context context = AppContextHolder.contextRef != null ? AppContextHolder.contextRef.get() : null;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A missing manager or no active network both give false, and so does a network that is
        // present but not connected.
        return info != null && info.isConnected();
    }

    // Flavor checks.

    public static boolean isAchievedOnlyAltFlavor() {
        // Each flavor check below compares a fixed name with FLAVOR. Because FLAVOR holds one
        // string, at most one of them can be true in any build, and none is true in this one.
        return isFlavor("achieved_only_alt_flavor");
    }

    public static boolean isAchievedOnlyFlavor() {
        return isFlavor("achieved_only_flavor");
    }

    public static boolean isAlternateTheme() {
        return isFlavor("alternate_theme");
    }

    public static boolean isAlternateYearlyPromoVariant() {
        return isFlavor("alternate_yearly_promo_variant");
    }

    public static boolean isBasicFeedbackFlavor() {
        return isFlavor("basic_feedback_flavor");
    }

    public static boolean isBlushTheme() {
        return isFlavor("blush_theme");
    }

    public static boolean isBrickTheme() {
        return isFlavor("brick_theme");
    }

    public static boolean isCanaryTheme() {
        return isFlavor("canary_theme");
    }

    public static boolean isCherryTheme() {
        return isFlavor("cherry_theme");
    }

    public static boolean isClassicTheme() {
        return isFlavor("classic_theme");
    }

    /**
     * classic_variant and classic_theme are separate names, so a build could match at most one of
     * these two checks.
     */
    public static boolean isClassicVariant() {
        return isFlavor("classic_variant");
    }

    public static boolean isCollectionOnlyFlavor() {
        return isFlavor("collection_only_flavor");
    }

    public static boolean isCoralTheme() {
        return isFlavor("coral_theme");
    }

    public static boolean isCreamTheme() {
        return isFlavor("cream_theme");
    }

    public static boolean isDailyPriceVariant() {
        return isFlavor("daily_price_variant");
    }

    public static boolean isDarkThemeVariant() {
        return isFlavor("dark_theme_variant");
    }

    public static boolean isFestivalTheme() {
        return isFlavor("festival_theme");
    }

    /**
     * The checks from flavor_alpha through flavor_zulu, with flavor_omega among them, are each a
     * plain equality test on their own name.
     */
    public static boolean isFlavorAlpha() {
        return isFlavor("flavor_alpha");
    }

    public static boolean isFlavorBravo() {
        return isFlavor("flavor_bravo");
    }

    public static boolean isFlavorCharlie() {
        return isFlavor("flavor_charlie");
    }

    public static boolean isFlavorDelta() {
        return isFlavor("flavor_delta");
    }

    public static boolean isFlavorEcho() {
        return isFlavor("flavor_echo");
    }

    public static boolean isFlavorFoxtrot() {
        return isFlavor("flavor_foxtrot");
    }

    public static boolean isFlavorGolf() {
        return isFlavor("flavor_golf");
    }

    public static boolean isFlavorHotel() {
        return isFlavor("flavor_hotel");
    }

    public static boolean isFlavorIndia() {
        return isFlavor("flavor_india");
    }

    public static boolean isFlavorJuliett() {
        return isFlavor("flavor_juliett");
    }

    public static boolean isFlavorKilo() {
        return isFlavor("flavor_kilo");
    }

    public static boolean isFlavorLima() {
        return isFlavor("flavor_lima");
    }

    public static boolean isFlavorMike() {
        return isFlavor("flavor_mike");
    }

    public static boolean isFlavorNovember() {
        return isFlavor("flavor_november");
    }

    public static boolean isFlavorOmega() {
        return isFlavor("flavor_omega");
    }

    public static boolean isFlavorOscar() {
        return isFlavor("flavor_oscar");
    }

    public static boolean isFlavorPapa() {
        return isFlavor("flavor_papa");
    }

    public static boolean isFlavorQuebec() {
        return isFlavor("flavor_quebec");
    }

    public static boolean isFlavorRomeo() {
        return isFlavor("flavor_romeo");
    }

    public static boolean isFlavorSierra() {
        return isFlavor("flavor_sierra");
    }

    public static boolean isFlavorTango() {
        return isFlavor("flavor_tango");
    }

    public static boolean isFlavorUniform() {
        return isFlavor("flavor_uniform");
    }

    public static boolean isFlavorVictor() {
        return isFlavor("flavor_victor");
    }

    public static boolean isFlavorWhiskey() {
        return isFlavor("flavor_whiskey");
    }

    public static boolean isFlavorXray() {
        return isFlavor("flavor_xray");
    }

    public static boolean isFlavorYankee() {
        return isFlavor("flavor_yankee");
    }

    public static boolean isFlavorZulu() {
        return isFlavor("flavor_zulu");
    }

    public static boolean isGoldTheme() {
        return isFlavor("gold_theme");
    }

    public static boolean isHolidayTheme() {
        return isFlavor("holiday_theme");
    }

    public static boolean isJigsawFlavor() {
        return isFlavor("jigsaw_flavor");
    }

    /**
     * jigsaw_no_subscription_flavor is its own name, so isJigsawFlavor does not cover it.
     */
    public static boolean isJigsawNoSubscriptionFlavor() {
        return isFlavor("jigsaw_no_subscription_flavor");
    }

    public static boolean isLemonTheme() {
        return isFlavor("lemon_theme");
    }

    public static boolean isLibraryVariant() {
        return isFlavor("library_variant");
    }

    public static boolean isLiteVariant() {
        return isFlavor("lite_variant");
    }

    public static boolean isMagentaTheme() {
        return isFlavor("magenta_theme");
    }

    public static boolean isMintTheme() {
        return isFlavor("mint_theme");
    }

    public static boolean isModernTheme() {
        return isFlavor("modern_theme");
    }

    public static boolean isNightThemeVariant() {
        return isFlavor("night_theme_variant");
    }

    public static boolean isOrangeTheme() {
        return isFlavor("orange_theme");
    }

    public static boolean isPinkTheme() {
        return isFlavor("pink_theme");
    }

    public static boolean isPromotionTestFlavor() {
        return isFlavor("promotion_test_flavor");
    }

    public static boolean isPulseTheme() {
        return isFlavor("pulse_theme");
    }

    public static boolean isPureRedTheme() {
        return isFlavor("pure_red_theme");
    }

    public static boolean isPurpleTheme() {
        return isFlavor("purple_theme");
    }

    public static boolean isRedTheme() {
        return isFlavor("red_theme");
    }

    /**
     * The region checks a to h are eight separate flavor names, each tested alone.
     */
    public static boolean isRegionA() {
        return isFlavor("region_a");
    }

    public static boolean isRegionB() {
        return isFlavor("region_b");
    }

    public static boolean isRegionC() {
        return isFlavor("region_c");
    }

    public static boolean isRegionD() {
        return isFlavor("region_d");
    }

    public static boolean isRegionE() {
        return isFlavor("region_e");
    }

    public static boolean isRegionF() {
        return isFlavor("region_f");
    }

    public static boolean isRegionG() {
        return isFlavor("region_g");
    }

    public static boolean isRegionH() {
        return isFlavor("region_h");
    }

    public static boolean isRemoveAdsDiscountVariant() {
        return isFlavor("remove_ads_discount_variant");
    }

    /**
     * remove_ads_theme, remove_ads_variant and remove_ads_discount_variant are three separate
     * flavor names. None of them matches here, and none is related to the removed_ads or
     * ads_removed feature keys.
     */
    public static boolean isRemoveAdsTheme() {
        return isFlavor("remove_ads_theme");
    }

    public static boolean isRemoveAdsVariant() {
        return isFlavor("remove_ads_variant");
    }

    public static boolean isRoseTheme() {
        return isFlavor("rose_theme");
    }

    public static boolean isRubyTheme() {
        return isFlavor("ruby_theme");
    }

    public static boolean isScarletTheme() {
        return isFlavor("scarlet_theme");
    }

    public static boolean isSimpleVariant() {
        return isFlavor("simple_variant");
    }

    public static boolean isUnderlinedLinkFlavor() {
        return isFlavor("underlined_link_flavor");
    }

    public static boolean isUploadFlavor() {
        return isFlavor("upload_flavor");
    }

    public static boolean isVariantC() {
        return isFlavor("variant_c");
    }

    public static boolean isVariantE() {
        return isFlavor("variant_e");
    }

    public static boolean isVariantF() {
        return isFlavor("variant_f");
    }

    /**
     * Exact matching keeps variant_f2 apart from variant_f. A build named variant_f2 would make
     * only this check true.
     */
    public static boolean isVariantF2() {
        return isFlavor("variant_f2");
    }

    public static boolean isVariantG() {
        return isFlavor("variant_g");
    }

    public static boolean isVariantI() {
        return isFlavor("variant_i");
    }

    public static boolean isVariantM() {
        return isFlavor("variant_m");
    }

    public static boolean isVariantM2() {
        return isFlavor("variant_m2");
    }

    public static boolean isVariantP() {
        return isFlavor("variant_p");
    }

    public static boolean isVariantQ() {
        return isFlavor("variant_q");
    }

    public static boolean isVariantR() {
        return isFlavor("variant_r");
    }

    public static boolean isVariantS() {
        return isFlavor("variant_s");
    }

    /**
     * As with f2, the m2, s2, v2 and w2 checks never match their one-letter base names.
     */
    public static boolean isVariantS2() {
        return isFlavor("variant_s2");
    }

    public static boolean isVariantT() {
        return isFlavor("variant_t");
    }

    public static boolean isVariantU() {
        return isFlavor("variant_u");
    }

    public static boolean isVariantV() {
        return isFlavor("variant_v");
    }

    public static boolean isVariantV2() {
        return isFlavor("variant_v2");
    }

    public static boolean isVariantW() {
        return isFlavor("variant_w");
    }

    public static boolean isVariantW2() {
        return isFlavor("variant_w2");
    }

    /**
     * The watermark flavors are separate from FeatureConfig.isWatermarkStyle, which looks up a
     * feature key instead.
     */
    public static boolean isWatermarkAdVariant() {
        return isFlavor("watermark_ad_variant");
    }

    public static boolean isWatermarkCloseVariant() {
        return isFlavor("watermark_close_variant");
    }

    /**
     * weekly_price_flavor is a flavor name and has nothing to do with the weekly_price feature key
     * checked further down.
     */
    public static boolean isWeeklyPriceFlavor() {
        return isFlavor("weekly_price_flavor");
    }

    public static boolean isYearlyDiscountFlavor() {
        return isFlavor("yearly_discount_flavor");
    }

    public static boolean isYearlyPromoVariant() {
        return isFlavor("yearly_promo_variant");
    }

    public static boolean isYellowTheme() {
        return isFlavor("yellow_theme");
    }

    // Feature switches.

    public static boolean canEarnRemoveAdEntitlement() {
        // Each switch below is a hasFeature lookup of its own key, and its result never changes
        // while the app runs because FEATURES is fixed. This one is off, since
        // can_earn_remove_ad_entitlement is not listed.
        return hasFeature("can_earn_remove_ad_entitlement");
    }

    public static boolean canNewUserEntitlementDirectlyUnlock() {
        // Off, since can_new_user_entitlement_directly_unlock is not listed.
        return hasFeature("can_new_user_entitlement_directly_unlock");
    }

    /**
     * disable_banner_click, disable_empty_banner_click and disable_placeholder_click are all
     * unlisted, so all three checks return false.
     */
    public static boolean disableBannerClick() {
        return hasFeature("disable_banner_click");
    }

    public static boolean disableEmptyBannerClick() {
        return hasFeature("disable_empty_banner_click");
    }

    public static boolean disablePlaceholderClick() {
        return hasFeature("disable_placeholder_click");
    }

    /**
     * Off: push_sound is listed, but alt_push_sound is not.
     */
    public static boolean hasAltPushSound() {
        return hasFeature("alt_push_sound");
    }

    /**
     * bottom_banner is unlisted even though banner is listed, because keys are matched whole, not
     * by prefix or suffix.
     */
    public static boolean hasBottomBanner() {
        return hasFeature("bottom_banner");
    }

    /**
     * paint_guide and paint_guides are separate keys; both are listed, so both checks are true.
     */
    public static boolean hasPaintGuide() {
        return hasFeature("paint_guide");
    }

    public static boolean hasPaintGuides() {
        return hasFeature("paint_guides");
    }

    public static boolean hasPushSound() {
        return hasFeature("push_sound");
    }

    /**
     * removed_ads, ad_free and ads_removed are all unlisted, so these three checks return false
     * while adsEnabled above is true.
     */
    public static boolean hasRemovedAds() {
        return hasFeature("removed_ads");
    }

    /**
     * hide_extra_tabs, hide_sync_details and hides_store_arrow are unlisted, so all three return
     * false.
     */
    public static boolean hideExtraTabs() {
        return hasFeature("hide_extra_tabs");
    }

    public static boolean hideSyncDetails() {
        return hasFeature("hide_sync_details");
    }

    public static boolean hidesStoreArrow() {
        return hasFeature("hides_store_arrow");
    }

    public static boolean isAdFree() {
        return hasFeature("ad_free");
    }

    public static boolean isAdsRemoved() {
        return hasFeature("ads_removed");
    }

    /**
     * alternate_task_page is unlisted, so this returns false.
     */
    public static boolean isAlternateTaskPageEnabled() {
        return hasFeature("alternate_task_page");
    }

    /**
     * True, since analytics is listed.
     */
    public static boolean isAnalyticsEnabled() {
        return hasFeature("analytics");
    }

    /**
     * animation_restricted is unlisted, so this returns false, while paint_anim_effect and
     * go_button_animation are listed.
     */
    public static boolean isAnimationRestricted() {
        return hasFeature("animation_restricted");
    }

    /**
     * badge_count and badge are separate keys; both are listed, so both checks are true.
     */
    public static boolean isBadgeCountEnabled() {
        return hasFeature("badge_count");
    }

    public static boolean isBadgeEnabled() {
        return hasFeature("badge");
    }

    /**
     * banner_decoration_disabled is unlisted, so this returns false.
     */
    public static boolean isBannerDecorationDisabled() {
        return hasFeature("banner_decoration_disabled");
    }

    public static boolean isBigTabText() {
        return hasFeature("big_tab_text");
    }

    /**
     * calendar_guide is listed but calendar_guide_skipped is not, so the guide check is true and
     * the skip check is false.
     */
    public static boolean isCalendarGuideEnabled() {
        return hasFeature("calendar_guide");
    }

    public static boolean isCalendarGuideSkipped() {
        return hasFeature("calendar_guide_skipped");
    }

    /**
     * True, since category_banner is listed; centered_tab below is not, so that check is false.
     */
    public static boolean isCategoryBannerEnabled() {
        return hasFeature("category_banner");
    }

    public static boolean isCenteredTab() {
        return hasFeature("centered_tab");
    }

    /**
     * True, since chest_reward is listed.
     */
    public static boolean isChestRewardEnabled() {
        return hasFeature("chest_reward");
    }

    /**
     * Of the Christmas keys only christmas_store is listed, so christmas_decor,
     * christmas_promotion_disabled and christmas_skin all give false.
     */
    public static boolean isChristmasDecorEnabled() {
        return hasFeature("christmas_decor");
    }

    public static boolean isChristmasPromotionDisabled() {
        return hasFeature("christmas_promotion_disabled");
    }

    public static boolean isChristmasSkinEnabled() {
        return hasFeature("christmas_skin");
    }

    /**
     * Uses the same key as showsChristmasStore further down, so the two always agree; true here.
     */
    public static boolean isChristmasStoreEnabled() {
        return hasFeature("christmas_store");
    }

    /**
     * Uses the same key as FeatureConfig.isColorizeDailyStyle. It is off, as is colorize_style
     * just below.
     */
    public static boolean isColorizeDaily() {
        return hasFeature("colorize_daily");
    }

    public static boolean isColorizeStyle() {
        return hasFeature("colorize_style");
    }

    /**
     * compact_layout, compact_reward_layout and custom_font_layout are unlisted, so all three
     * return false.
     */
    public static boolean isCompactLayout() {
        return hasFeature("compact_layout");
    }

    public static boolean isCompactRewardLayout() {
        return hasFeature("compact_reward_layout");
    }

    public static boolean isCustomFontLayout() {
        return hasFeature("custom_font_layout");
    }

    /**
     * True, since daily_header is listed.
     */
    public static boolean isDailyHeaderEnabled() {
        return hasFeature("daily_header");
    }

    /**
     * Uses the same key as showDailyLock, so both always return the same value. daily_lock is
     * unlisted, so the value is false.
     */
    public static boolean isDailyLockEnabled() {
        return hasFeature("daily_lock");
    }

    public static boolean isDailyQuestRedesign() {
        return hasFeature("daily_quest_redesign");
    }

    /**
     * True, since daily_task is listed, whereas daily_quest_redesign just above is not.
     */
    public static boolean isDailyTaskEnabled() {
        return hasFeature("daily_task");
    }

    /**
     * default_selected_tab_new is unlisted, so this returns false.
     */
    public static boolean isDefaultSelectedTabNew() {
        return hasFeature("default_selected_tab_new");
    }

    /**
     * direct_task_list_banner is unlisted, so this returns false, even though library_banner and
     * category_banner are listed.
     */
    public static boolean isDirectTaskListBanner() {
        return hasFeature("direct_task_list_banner");
    }

    /**
     * Looks up the literal key "enabled", which is not listed, so this returns false.
     */
    public static boolean isEnabled() {
        return hasFeature("enabled");
    }

    /**
     * True, since enter_ad_unlock is listed.
     */
    public static boolean isEnterAdUnlockEnabled() {
        return hasFeature("enter_ad_unlock");
    }

    /**
     * fixed_reward, and reduced_reward further down, are unlisted, while tiered_reward is listed.
     */
    public static boolean isFixedRewardEnabled() {
        return hasFeature("fixed_reward");
    }

    /**
     * full_banner_layout and grouped_style are unlisted, so both return false.
     */
    public static boolean isFullBannerLayout() {
        return hasFeature("full_banner_layout");
    }

    public static boolean isGroupedStyle() {
        return hasFeature("grouped_style");
    }

    /**
     * halloween, hidden and indicator_theme are unlisted, so all three return false.
     */
    public static boolean isHalloween() {
        return hasFeature("halloween");
    }

    public static boolean isHidden() {
        return hasFeature("hidden");
    }

    public static boolean isIndicatorThemeEnabled() {
        return hasFeature("indicator_theme");
    }

    /**
     * jigsaw_mode is a feature key, separate from the jigsaw flavor checks; all of them are false
     * here.
     */
    public static boolean isJigsawMode() {
        return hasFeature("jigsaw_mode");
    }

    /**
     * large_tab_layout is unlisted, so this returns false.
     */
    public static boolean isLargeTabLayout() {
        return hasFeature("large_tab_layout");
    }

    /**
     * legacy_flow and legacy_render are unlisted. new_flow and new_ui further down are unlisted
     * too, so neither the old nor the new keys are set.
     */
    public static boolean isLegacyFlow() {
        return hasFeature("legacy_flow");
    }

    public static boolean isLegacyRender() {
        return hasFeature("legacy_render");
    }

    /**
     * True, since library_banner is listed.
     */
    public static boolean isLibraryBannerEnabled() {
        return hasFeature("library_banner");
    }

    /**
     * lite_mode and login_disabled are unlisted, so both return false.
     */
    public static boolean isLiteMode() {
        return hasFeature("lite_mode");
    }

    public static boolean isLoginDisabled() {
        return hasFeature("login_disabled");
    }

    public static boolean isMediumTabText() {
        return hasFeature("medium_tab_text");
    }

    /**
     * True, since message_card is listed. module is listed too, but module_detail below is not, so
     * that check is false.
     */
    public static boolean isMessageCardEnabled() {
        return hasFeature("message_card");
    }

    public static boolean isModuleDetailEnabled() {
        return hasFeature("module_detail");
    }

    /**
     * True, since month_grouping is listed.
     */
    public static boolean isMonthGroupingEnabled() {
        return hasFeature("month_grouping");
    }

    /**
     * True, since my_work is listed. isMyWorkType checks the separate key my_work_type, which is
     * unlisted.
     */
    public static boolean isMyWorkEnabled() {
        return hasFeature("my_work");
    }

    public static boolean isMyWorkType() {
        return hasFeature("my_work_type");
    }

    /**
     * True, since new_ad_ticket is listed alongside ad_ticket, which the enableAdTicket field
     * reads.
     */
    public static boolean isNewAdTicketEnabled() {
        return hasFeature("new_ad_ticket");
    }

    /**
     * new_calendar_style is unlisted, so this returns false.
     */
    public static boolean isNewCalendarStyle() {
        return hasFeature("new_calendar_style");
    }

    public static boolean isNewFlow() {
        return hasFeature("new_flow");
    }

    public static boolean isNewUiEnabled() {
        return hasFeature("new_ui");
    }

    /**
     * painting_blocked and painting_disabled are unlisted, so both return false.
     */
    public static boolean isPaintingBlocked() {
        return hasFeature("painting_blocked");
    }

    public static boolean isPaintingDisabled() {
        return hasFeature("painting_disabled");
    }

    /**
     * premium is unlisted, so this returns false.
     */
    public static boolean isPremium() {
        return hasFeature("premium");
    }

    /**
     * promotion_banner and promotion are both listed, so both checks are true.
     */
    public static boolean isPromotionBannerEnabled() {
        return hasFeature("promotion_banner");
    }

    public static boolean isPromotionEnabled() {
        return hasFeature("promotion");
    }

    /**
     * recommend_enabled_layout is unlisted, so this returns false, while recommend_pager and
     * recommend_list_in_finish are listed.
     */
    public static boolean isRecommendEnabledLayout() {
        return hasFeature("recommend_enabled_layout");
    }

    public static boolean isReducedRewardEnabled() {
        return hasFeature("reduced_reward");
    }

    /**
     * regular_store, remove_ad_purchase and resource are listed, so those checks are true.
     * resource_type, restricted and restricted_mode are not listed.
     */
    public static boolean isRegularStoreEnabled() {
        return hasFeature("regular_store");
    }

    public static boolean isRemoveAdPurchaseEnabled() {
        return hasFeature("remove_ad_purchase");
    }

    public static boolean isResourceEnabled() {
        return hasFeature("resource");
    }

    public static boolean isResourceType() {
        return hasFeature("resource_type");
    }

    public static boolean isRestricted() {
        return hasFeature("restricted");
    }

    public static boolean isRestrictedMode() {
        return hasFeature("restricted_mode");
    }

    /**
     * Both sale keys, sale_badge_visible and sale_icon_hidden, are unlisted, so both return false.
     */
    public static boolean isSaleBadgeVisible() {
        return hasFeature("sale_badge_visible");
    }

    public static boolean isSaleIconHidden() {
        return hasFeature("sale_icon_hidden");
    }

    public static boolean isShowSingleTab() {
        return hasFeature("show_single_tab");
    }

    /**
     * True, since similar is listed. The simple_mode and single_list_mode checks that follow
     * return false.
     */
    public static boolean isSimilarEnabled() {
        return hasFeature("similar");
    }

    public static boolean isSimpleMode() {
        return hasFeature("simple_mode");
    }

    public static boolean isSingleListMode() {
        return hasFeature("single_list_mode");
    }

    /**
     * All four tab text size keys are unlisted: big, medium, small and small selected. So none of
     * these checks is true.
     */
    public static boolean isSmallSelectedTabText() {
        return hasFeature("small_selected_tab_text");
    }

    public static boolean isSmallTabText() {
        return hasFeature("small_tab_text");
    }

    /**
     * subscription_promotion is unlisted, so this returns false.
     */
    public static boolean isSubscriptionPromotion() {
        return hasFeature("subscription_promotion");
    }

    /**
     * True, since tag is listed; tag_inset_style and tag_padded_style are not.
     */
    public static boolean isTagEnabled() {
        return hasFeature("tag");
    }

    public static boolean isTagInsetStyle() {
        return hasFeature("tag_inset_style");
    }

    public static boolean isTagPaddedStyle() {
        return hasFeature("tag_padded_style");
    }

    public static boolean isTaskDetailPageEnabled() {
        return hasFeature("task_detail_page");
    }

    /**
     * True, since task_tab is listed; task_detail_page above and theme_mode below are not.
     */
    public static boolean isTaskTabEnabled() {
        return hasFeature("task_tab");
    }

    public static boolean isThemeModeEnabled() {
        return hasFeature("theme_mode");
    }

    /**
     * True, since tiered_reward is listed; top_search_layout below is not.
     */
    public static boolean isTieredRewardEnabled() {
        return hasFeature("tiered_reward");
    }

    public static boolean isTopSearchLayout() {
        return hasFeature("top_search_layout");
    }

    /**
     * unlock_flow_disabled is unlisted, so this returns false, while the separate key unlock_ad is
     * listed.
     */
    public static boolean isUnlockFlowDisabled() {
        return hasFeature("unlock_flow_disabled");
    }

    /**
     * True, since vip is listed. weekly_price, checked next, is unlisted.
     */
    public static boolean isVipEnabled() {
        return hasFeature("vip");
    }

    public static boolean isWeeklyPriceEnabled() {
        return hasFeature("weekly_price");
    }

    /**
     * widget and widget_pin are both listed, so both checks are true.
     */
    public static boolean isWidgetEnabled() {
        return hasFeature("widget");
    }

    public static boolean isWidgetPinEnabled() {
        return hasFeature("widget_pin");
    }

    /**
     * needs_dialog_style_store, prefers_dialog_style_store and dialog_style_store are three
     * distinct keys, all unlisted, so all three return false.
     */
    public static boolean needsDialogStyleStore() {
        return hasFeature("needs_dialog_style_store");
    }

    public static boolean prefersDialogStyleStore() {
        return hasFeature("prefers_dialog_style_store");
    }

    /**
     * should_observe_painting_list is unlisted, so this returns false.
     */
    public static boolean shouldObservePaintingList() {
        return hasFeature("should_observe_painting_list");
    }

    /**
     * Repeats isDailyLockEnabled's lookup of daily_lock, so it is false here.
     */
    public static boolean showDailyLock() {
        return hasFeature("daily_lock");
    }

    public static boolean showsChristmasStore() {
        return hasFeature("christmas_store");
    }

    public static boolean showsDialogStyleStore() {
        return hasFeature("dialog_style_store");
    }

    /**
     * From here to the end every key is unlisted, so each of these switches returns false in this
     * build.
     */
    public static boolean useAnimatedBanner() {
        return hasFeature("animated_banner");
    }

    public static boolean useDailyLegacyToday() {
        return hasFeature("daily_legacy_today");
    }

    /**
     * outfit_font and roboto_font are both unlisted, so neither font switch is true.
     */
    public static boolean useOutfitFont() {
        return hasFeature("outfit_font");
    }

    public static boolean usePagerHeightThreshold() {
        return hasFeature("pager_height_threshold");
    }

    public static boolean useRobotoFont() {
        return hasFeature("roboto_font");
    }

    public static boolean useTaskListForExplore() {
        return hasFeature("task_list_for_explore");
    }

    /**
     * compact_store_entry and minimal_store_entry are separate keys, and both are unlisted.
     */
    public static boolean usesCompactStoreEntry() {
        return hasFeature("compact_store_entry");
    }

    public static boolean usesExternalStorage() {
        return hasFeature("external_storage");
    }

    public static boolean usesMinimalStoreEntry() {
        return hasFeature("minimal_store_entry");
    }
}
