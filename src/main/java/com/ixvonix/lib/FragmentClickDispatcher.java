/*
 * Click handler for the promotion store dialog. Kind 0 runs the reward-video flow for hints, and
 * every other kind tries to buy a fixed product. The video flow picks one of two ad stacks by
 * mediation type. It shows the ad if one is ready, or otherwise starts a load plus a timer and
 * keeps a reward callback waiting. Both flows log a click event named after the store type.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.ad.AdManager;

public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final PromotionStoreDialogFragment fragment;

    public FragmentClickDispatcher(PromotionStoreDialogFragment promotionStoreDialogFragment, int i) {
        this.kind = i;
        this.fragment = promotionStoreDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        PromotionStoreDialogFragment promotionStoreDialogFragment = this.fragment;
        // Only kind 0 is special; any other value falls through to the purchase branch.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(promotionStoreDialogFragment, "this$0");
                // Taps are ignored while the loading indicator is visible, so
                // ad requests are not stacked.
                if (promotionStoreDialogFragment.pbAdLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The reward amount is read at click time and captured in the callback, so later
                // config changes do not affect an ad already requested.
                int i2 = HintRewardConfig.hintRewardAmount;
                AdManager.INSTANCE.getClass();
                // The placement name "hint" decides whether the placement-manager stack or the
                // general AdManager stack serves the ad.
                if (AdManager.isMaxMediation("hint")) {
                    FragmentActivity activity = promotionStoreDialogFragment.getActivity();
                    // With no activity (fragment detached), nothing is shown or loaded, but the
                    // click is still logged below.
                    if (activity != null) {
                        HintRewardCallback hintRewardCallback = new HintRewardCallback(promotionStoreDialogFragment, i2);
                        // Showing the loading indicator before the attempt makes later taps return
                        // early at the visibility check above.
                        promotionStoreDialogFragment.showAdLoading();
                        if (AdPlacementManager.isPlaceReady("hint")) {
                            // The callback is registered before showPlace so the reward reaches
                            // it; this path also sets the "ad_hint" flag and logs the show event.
                            AdPlacementManager.setPlaceFlag(hintRewardCallback, "hint", true);
                            AdPlacementManager.INSTANCE.showPlace(null, "hint", true);
                            FlagStore.INSTANCE.getClass();
                            FlagStore.setFlag("ad_hint");
                            Context context = Analytics.appContext;
                            Analytics.logEvent("RewardVideo_Hint_show");
                        } else {
                            // When the placement is not ready, a load is started, the callback is
                            // registered to wait for it, and the fragment's ad countdown timer is
                            // started.
                            AdPlacementManager.INSTANCE.loadPlace(activity, "hint", false, true);
                            AdPlacementManager.setPlaceFlag(hintRewardCallback, "hint", true);
                            promotionStoreDialogFragment.getAdCountDownTimer().start();
                        }
                    }
                } else {
                    FragmentActivity activity2 = promotionStoreDialogFragment.getActivity();
                    if (activity2 != null) {
                        HintRewardCallback rewardListener = new HintRewardCallback(promotionStoreDialogFragment, i2);
                        promotionStoreDialogFragment.showAdLoading();
                        if (AdManager.isAnyAdReady(activity2, BaseHintRewardActivity.adLocations)) {
                            AdManager.showAd(activity2, "hint", BaseHintRewardActivity.adLocations, rewardListener);
                            Context context = Analytics.appContext;
                            Analytics.logEvent("RewardVideo_Hint_show");
                        } else {
                            AdManager.preLoadAd(activity2, "hint", BaseHintRewardActivity.adLocations, false);
                            // Each not-ready tap installs a new RewardHintTimer holding this
                            // click's callback, replacing the fragment's previous timer.
                            promotionStoreDialogFragment.setTimer(new RewardHintTimer(promotionStoreDialogFragment, rewardListener));
                            promotionStoreDialogFragment.getTimer().start();
                        }
                    }
                }
                // This click log runs whether or not an activity was available; the event is
                // "<storeType>_onClick" with btn=video.
                Context context = Analytics.appContext;
                String eventName = promotionStoreDialogFragment.getStoreType() + "_onClick";
                Bundle bundle = BundleUtils.bundleOf("btn", "video");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, eventName);
                return;
            default:
                Intrinsics.checkNotNullParameter(promotionStoreDialogFragment, "this$0");
                Merchandise fromProductId = MerchandiseLookup.fromProductId("2.99usd_600diamonds_20hints");
                // While isBillingObserved() is true, the tap does nothing at all, not even
                // logging.
                if (!promotionStoreDialogFragment.isBillingObserved()) {
                    // The lookup may return null; a purchase is requested only for non-null paid
                    // merchandise, though the click is logged either way.
                    if (fromProductId != null && fromProductId.isPaid) {
                        promotionStoreDialogFragment.notifySkuPurchased(new PurchaseRequest("2.99usd_600diamonds_20hints", "inapp", fromProductId));
                    }
                    Context context2 = Analytics.appContext;
                    String eventName2 = promotionStoreDialogFragment.getStoreType() + "_onClick";
                    Bundle bundle2 = BundleUtils.bundleOf("btn", "2.99");
                    Unit unit2 = Unit.INSTANCE;
                    Analytics.logEvent(bundle2, eventName2);
                }
                return;
        }
    }
}
