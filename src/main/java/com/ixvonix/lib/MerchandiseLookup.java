/*
 * Maps a store product id string to the Merchandise it grants, returning null for null, blank or
 * unrecognised ids. Ids are grouped by case labels, and most groups build a fixed Merchandise.
 * Weekly ids read their amount from PriceConfig. Monthly ids also consult the remote config
 * manager at call time, so the same id can yield different results between calls. Matching is
 * exact and case-sensitive.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.jetbrains.annotations.Nullable;

public final class MerchandiseLookup {
   @Nullable
   public static Merchandise fromProductId(@Nullable String productId) {
      if (productId == null || StringUtils.isBlank(productId)) {
         return null;
      }

      // A String switch compares with equals after a hash check, so each variant, such as a
      // different suffix, needs its own case label.
      switch (productId) {
         case "1.99usd_week_discount":
         case "4.99usd_week":
         case "4.99usd_week_discount":
            PriceConfig.INSTANCE.getClass();
            return new Merchandise(PriceConfig.weeklyAmount, 2, true);
         case "5.99usd_50hints":
         case "5.99usd_50hints_test_1":
            return new Merchandise(50, 1, true);
         case "4.99usd_unlimitedhint":
         case "9.99usd_unlimitedhints":
         case "6.99usd_unlimitedhints_xmas":
         case "4.99usd_unlimitedhints":
         case "9.99usd_unlimitedhints_test_1":
         case "3.99usd_unlimitedhints":
            // Integer.MAX_VALUE is the amount for every unlimited-hint id, here and in the
            // single-id case further down.
            return new Merchandise(Integer.MAX_VALUE, 3, true);
         case "3.99usd_month_discount":
         case "5.99usd_month_discount":
         case "9.99usd_month":
         case "9.99usd_month_test_1":
         case "4.99usd_month_discount":
         case "12.99usd_month": {
            FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
            Merchandise merchandise;
            // The flag is read on each lookup, so a remote config change switches monthly ids
            // between the two results on the next call.
            if (manager.useMonthlySubscription()) {
               merchandise = new Merchandise(0, 3, true);
            } else {
               PriceConfig.INSTANCE.getClass();
               merchandise = new Merchandise(PriceConfig.monthlyAmount, 2, true);
            }
            return merchandise;
         }
         case "6.99_remove_ads_test_1":
         case "6.99_remove_ads":
         case "5.99usd_removeads":
            return new Merchandise(0, 1, true);
         case "89.99usd_year":
         case "8.99usd_year_discount":
         case "39.99usd_year_xmas":
         case "9.99usd_year_discount":
         case "59.99usd_year":
         case "39.99usd_year":
         case "59.99usd_year_test_1":
         case "29.99usd_year_discount":
            // Yearly ids map to the same value that monthly ids get when the remote flag is on.
            return new Merchandise(0, 3, true);
         case "5.99usd_2000coins":
            return new Merchandise(2000, 1, true);
         case "2023_blackfriday_discount":
            return new Merchandise(5, 2, true);
         case "1.99usd_300diamonds":
            return new Merchandise(300, 1, true);
         case "0.99usd_100diamonds":
            return new Merchandise(100, 1, true);
         case "3.99usd_unlockhalloweenpics":
            return new Merchandise(0, 1, true);
         case "1.99usd_400coins":
            return new Merchandise(400, 1, true);
         case "29.99usd_unlimitedhints":
            return new Merchandise(Integer.MAX_VALUE, 3, true);
         case "3.99usd_800diamonds":
            return new Merchandise(800, 1, true);
         case "3.99usd_1000coins":
            return new Merchandise(1000, 1, true);
         case "2.99usd_600diamonds_20hints":
            return new Merchandise(600, 1, true);
         case "1.99usd_12hints":
            return new Merchandise(12, 1, true);
         // Any id not listed here returns null, which callers must handle.
         default:
            return null;
      }
   }
}
