package com.ixvonix.lib;

import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * The store settings that remote config decides: which products the store screens sell and
 * which plan they offer first. The products themselves are BillingHolder's.
 */
public final class RemoteConfig {

    public static final RemoteConfig INSTANCE = new RemoteConfig();

    /** Events open in their own tab of the main screen. */
    public static final Boolean enableNewEventTab = AppConfig.enableNewEventTab;

    /** The unlimited-hints product the stores offer. */
    @NotNull
    public static final String defaultUnlimitedHintsSkuId = BillingHolder.skuUnlimited;

    /** The subscription plan the stores select first, by its place in the plan list. */
    public static int defaultPlanIndex = readDefaultPlanIndex();

    private RemoteConfig() {
    }

    private static int readDefaultPlanIndex() {
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
        return (int) manager.getLong("default_plan_index", (Long) manager.getDefaults().get("default_plan_index"));
    }

    private static String text(String key) {
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
        return manager.getString(key, (String) manager.getDefaults().get(key));
    }

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public static List<String> getSubscriptionSkus() {
            return BillingHolder.getSubscriptionSkus();
        }

        /**
         * The one-off products: unlimited hints, ad removal, the hint store's pack, the promotion's
         * product, the packs of hints, diamonds, coins and event props the stores sell, and the
         * unlock of all an event's pictures.
         */
        @NotNull
        public static List<String> getInAppSkus() {
            return Arrays.asList(BillingHolder.skuUnlimited, BillingHolder.skuRemoveAd, getHintProductId(),
                    Promotion.getProductId(), "5.99usd_50hints", "0.99usd_100diamonds", "1.99usd_300diamonds",
                    "3.99usd_800diamonds", "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins",
                    "3.99usd_unlimitedhints", "4.99usd_unlimitedhint", "9.99usd_unlimitedhints",
                    "6.99usd_unlimitedhints_xmas", "3.99usd_unlockhalloweenpics",
                    "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops", "9.99_unlimitedcardprops", "3.99_50hints",
                    ActivityActionClickListener.UNLOCK_EVENT_SKU);
        }

        public static boolean isUnlimitedHintsSku(@Nullable String sku) {
            return BillingHolder.isUnlimitedHintsSku(sku);
        }

        /** The hint pack the hint store sells. */
        @NotNull
        public static String getHintProductId() {
            return text("hint_store_product_id");
        }

        /** Whether the yearly plan is sold without its free trial. */
        public static boolean shouldSkipTrial(@Nullable String productId) {
            FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
            boolean trialEnabled = manager.getBoolean("yearly_subscription_freetrial_enable",
                    (Boolean) manager.getDefaults().get("yearly_subscription_freetrial_enable"));
            return productId != null && productId.contains("_year") && !trialEnabled;
        }

        /** Reads the settings again, as the last fetched remote config has them. */
        public static void update() {
            defaultPlanIndex = readDefaultPlanIndex();
        }
    }

    /** The promotion store's product. */
    public static final class Promotion {

        private Promotion() {
        }

        @NotNull
        public static String getProductId() {
            return text("promotion_product_id");
        }
    }

    /** The product the reward dialog offers instead of watching ads. */
    public static final class Config {

        private Config() {
        }

        @NotNull
        public static String getPurchaseSku() {
            return text("reward_dialog_purchase_sku");
        }
    }
}
