package com.ixvonix.lib;

/**
 * Which parts of the app this build's flavor ships (FeatureFlags), as the app's screens read them,
 * and whether the user is subscribed (kept up to date by BillingViewModel).
 */
public final class AppConfig {
    public static final boolean enableAchievement = FeatureFlags.hasFeature("achievement");
    public static final boolean enableAdTicket = FeatureFlags.hasFeature("ad_ticket");
    public static final boolean enableBadgeQuest = BuildFlags.enableBadgeQuest;
    public static final boolean enableBanner = FeatureFlags.hasFeature("banner");
    public static final boolean enableCollect = FeatureFlags.hasFeature("collection");
    public static final boolean enableDiamondStore = FeatureFlags.hasFeature("diamond_store");
    public static final boolean enableEvent = BuildFlags.enableEvent;
    public static final boolean enableModule = FeatureFlags.hasFeature("module");
    public static final boolean enableNewEventTab = FeatureFlags.hasFeature("new_event_tab");
    public static final boolean enableSkin = BuildFlags.enableSkin;
    public static final boolean enableTreasureChest = FeatureFlags.hasFeature("treasure_chest");
    /** Whether entering a task records that its enter ad was shown, so it is not shown again. */
    public static final boolean enterAdRecordEnabled = FeatureFlags.hasFeature("enter_ad_record");
    /** Whether diamonds are sold in the app. */
    public static final boolean iabDiamond = FeatureFlags.hasFeature("iab_diamond");
    /** Whether in-app purchases are off in this flavor. */
    public static final boolean disableIAB = FeatureFlags.hasFeature("iab_disabled");
    public static final boolean halloweenStore = FeatureFlags.hasFeature("halloween_store");
    public static final boolean paintAnimEffect = BuildFlags.paintAnimEffect;
    public static final boolean promoEnabled = FeatureFlags.hasFeature("promotion");
    public static final boolean showVideoAdLabel = FeatureFlags.hasFeature("video_ad_label");
    public static final boolean switchAutoChangeColor = FeatureFlags.hasFeature("auto_change_color");
    public static final boolean doubleHints = FeatureFlags.hasFeature("double_hints");
    /** Whether the user has an active subscription. */
    public static boolean isSubscribed;

    private AppConfig() {
    }
}
