/*
 * Gathers the flags that the painting and finish screens check. Three are copied from AppConfig
 * when the class loads; the style checks look their key up in FeatureFlags' shipped set on every
 * call.
 */
package com.ixvonix.lib;

/**
 * Which screen styles and parts this build's flavor ships (FeatureFlags), as the painting and
 * finish screens read them.
 */
public final class FeatureConfig {
    public static final Boolean enableAchievement = AppConfig.enableAchievement;
    public static final Boolean enableCollection = AppConfig.enableCollect;
    public static final boolean enableAdTicket = AppConfig.enableAdTicket;
    /**
     * True in this build, since daily_task_tracking is in the blend feature set; it is fixed once
     * the class has loaded.
     */
    public static final boolean dailyTaskTrackingEnabled = FeatureFlags.hasFeature("daily_task_tracking");

    private FeatureConfig() {
    }

    public static boolean isBottomPanelStyle() {
        return FeatureFlags.hasFeature("bottom_panel_style");
    }

    /**
     * On in this build, because chapter_complete is shipped.
     */
    public static boolean isChapterCompleteEnabled() {
        return FeatureFlags.hasFeature("chapter_complete");
    }

    /**
     * On in this build as well. Every other style check in this class is off, because its key is
     * not in the feature set.
     */
    public static boolean isCoinBonusStyle() {
        return FeatureFlags.hasFeature("coin_bonus_style");
    }

    /**
     * Uses the same key as FeatureFlags.isColorizeDaily, so the two always agree; off here.
     */
    public static boolean isColorizeDailyStyle() {
        return FeatureFlags.hasFeature("colorize_daily");
    }

    public static boolean isCompactFinishStyle() {
        return FeatureFlags.hasFeature("compact_finish_style");
    }

    public static boolean isContinueRewardStyle() {
        return FeatureFlags.hasFeature("continue_reward_style");
    }

    public static boolean isGreetStyle() {
        return FeatureFlags.hasFeature("greet_style");
    }

    public static boolean isLottieHeaderStyle() {
        return FeatureFlags.hasFeature("lottie_header_style");
    }

    public static boolean isMenuStyle() {
        return FeatureFlags.hasFeature("menu_style");
    }

    public static boolean isNewDailyEventName() {
        return FeatureFlags.hasFeature("new_daily_event_name");
    }

    public static boolean isPreviewOnlyStyle() {
        return FeatureFlags.hasFeature("preview_only_style");
    }

    public static boolean isShimmerHeaderStyle() {
        return FeatureFlags.hasFeature("shimmer_header_style");
    }

    /**
     * watermark_style is a feature key, separate from FeatureFlags' watermark flavor checks; off
     * in this build.
     */
    public static boolean isWatermarkStyle() {
        return FeatureFlags.hasFeature("watermark_style");
    }
}
