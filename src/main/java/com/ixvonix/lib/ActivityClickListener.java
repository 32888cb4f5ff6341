/*
 * Routes one shared click handler to many screens and dialogs. Each instance pairs a target object
 * with an integer id. onClick switches on that id, casts the target to the type that id expects
 * and runs that screen's action: closing it, picking a subscription plan, showing or loading a
 * rewarded ad, starting Google sign-in, or dismissing a dialog after notifying its listener. The
 * id and target must agree, or the cast fails with a ClassCastException. Many branches also log an
 * analytics event with a small Bundle of button details, and two static helpers start activities
 * after a brand-safety click check.
 */
package com.ixvonix.lib;

import com.ixvonix.lib.RecommendItem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.activity.PromotionStoreSupportKt;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CheckInRewardDialogFragment;
import com.norsalix.art.activity.fragment.ClearCacheDialogFragment;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.HintStoreDialogFragment;
import com.norsalix.art.activity.fragment.PromoDialogFragment;
import com.norsalix.art.activity.fragment.RacingEventDialogFragment;
import com.norsalix.art.activity.fragment.ReviewDialogFragment;
import com.norsalix.art.activity.fragment.RewardDialogFragment;
import com.norsalix.art.activity.fragment.UnlockDialogFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.FuriousRacingTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.List;

/**
 * One class serves many click sites, so each site only supplies an id and its target; both are
 * fixed at construction and never change.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values without their own case, such as 3, fall through to the
     * review-dialog branch.
     */
    public final int switchId;
    /**
     * Receiver of the click action; its runtime type must match what the branch for switchId casts
     * it to.
     */
    public final Object target;

    public ActivityClickListener(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchId) {
            case 0:
                // Passes the target and the clicked view on to a static method of the target's own
                // class.
                com.applovin.impl.mediation.debugger.ui.testmode.a.c((com.applovin.impl.mediation.debugger.ui.testmode.a) this.target, view);
                return;
            case 1:
                // The control view's full-screen toggle, run through its own full-screen button.
                ((com.google.android.exoplayer2.ui.StyledPlayerControlView) this.target).findViewById(com.google.android.exoplayer2.ui.R.id.exo_fullscreen).performClick();
                return;
            case 2:
                com.inmobi.media.u7.a((com.inmobi.media.u7) this.target, view);
                return;
            case 4: {
                AddWidgetActivity activity = (AddWidgetActivity) this.target;
                // Treats the tap like the system back button, so the activity's own back handling
                // decides whether it closes.
                activity.onBackPressed();
                return;
            }
            case 5: {
                Activity activity = (BadgeEventActivity) this.target;
                activity.finish();
                return;
            }
            case 6: {
                ChristmasPromotionActivity activity = (ChristmasPromotionActivity) this.target;
                // Selects the monthly plan, then logs the tap with the button text and the
                // screen's source so the event can be split by entry point.
                activity.selectPlan(SubscriptionPlan.MONTHLY);
                Bundle bundle = BundleUtils.bundleOf("btn_text", "month");
                bundle.putString("from", activity.getSourceName());
                Analytics.logEvent(bundle, "ChristmasPage_onClick");
                return;
            }
            case 7: {
                ChristmasPromotionStoreActivity activity = (ChristmasPromotionStoreActivity) this.target;
                // Picks the yearly plan variant from the flags. The test-promotion flavor plus an
                // active test promotion gives YEARLY_DISCOUNT_TEST; otherwise the yearly-discount
                // flavor gives YEARLY_DISCOUNT; otherwise the plan is plain YEARLY. For example,
                // with the test flavor on, no test promotion and the discount flavor on, the
                // result is YEARLY_DISCOUNT.
                activity.updatePlanSelection(FeatureFlags.isPromotionTestFlavor() && PromotionStoreSupportKt.isTestPromotion() ? SubscriptionPlan.YEARLY_DISCOUNT_TEST
                        : FeatureFlags.isYearlyDiscountFlavor() ? SubscriptionPlan.YEARLY_DISCOUNT : SubscriptionPlan.YEARLY);
                return;
            }
            case 8: {
                CoinBonusActivity activity = (CoinBonusActivity) this.target;
                // There are two ad paths: one through placements keyed by the "coin_bonus" name,
                // the other through a list of ad units. Each shows the ad at once if it is ready,
                // or else starts loading, starts a wait timer and shows the loading view. A fresh
                // listener for the activity receives the reward outcome in both cases.
                if (AdManager.isMaxMediation("coin_bonus")) {
                    CoinBonusAdListener rewardListener = new CoinBonusAdListener(activity);
                    if (AdPlacementManager.isPlaceReady("coin_bonus")) {
                        // The listener is attached before showPlace so the reward callbacks reach
                        // it once the ad plays.
                        AdPlacementManager.setPlaceFlag(rewardListener, "coin_bonus", true);
                        AdPlacementManager.INSTANCE.showPlace(null, "coin_bonus", true);
                        // Records that a coin-bonus ad was shown, before the show event is logged.
                        FlagStore.setFlag("ad_coin_bonus");
                        Analytics.logEvent("RewardVideo_CoinBonus_show");
                    } else {
                        // Not ready yet: start loading and show the loading view until it is
                        AdPlacementManager.INSTANCE.loadPlace(activity, "coin_bonus", false, true);
                        AdPlacementManager.setPlaceFlag(rewardListener, "coin_bonus", true);
                        activity.rewardWaitTimer.start();
                        activity.loadingAdView.setVisibility(View.VISIBLE);
                    }
                } else {
                    CoinBonusAdListener adListener = new CoinBonusAdListener(activity);
                    List<RecommendItem> adUnits = CoinBonusActivity.rewardedAdUnits;
                    // Shows the ad only when one of the listed units is loaded; otherwise it
                    // preloads them and waits.
                    if (AdManager.isAnyAdReady(activity, adUnits)) {
                        AdManager.showAd(activity, "coin_bonus", adUnits, adListener);
                        Analytics.logEvent("RewardVideo_CoinBonus_show");
                    } else {
                        AdManager.preLoadAd(activity, "coin_bonus", adUnits, false);
                        (activity.adWaitTimer = new CoinBonusAdWaitTimer(activity, adListener)).start();
                        activity.loadingAdView.setVisibility(View.VISIBLE);
                    }
                }
                // Logged on every tap, whether the ad showed or is still loading, together with
                // the current bonus size.
                Bundle bundle = BundleUtils.bundleOf("button", "double");
                bundle.putInt("size", CoinBonusActivity.bonusSize);
                Analytics.logEvent(bundle, "TaskFinishedActivity_CoinBonus_onClick");
                return;
            }
            case 9: {
                CropActivity activity = (CropActivity) this.target;
                GestureCropImageView cropImageView = activity.mGestureCropImageView;
                // Rotate back by the current angle to reset rotation
                cropImageView.postRotate(-cropImageView.getCurrentAngle());
                // Refits the image so it covers the crop frame again after the rotation; the true
                // argument animates the move.
                activity.mGestureCropImageView.setImageToWrapCropBounds(true);
                return;
            }
            case 10: {
                DiamondRewardFinishActivity activity = (DiamondRewardFinishActivity) this.target;
                // Works as a two-step button: the first tap claims the reward and a tap after
                // claiming closes the screen. The cancel event is logged in both cases.
                if (activity.claimed) {
                    activity.finish();
                } else {
                    activity.claimReward(activity.rewardCount);
                }
                String eventName = activity.eventPrefix + "_RewardsWindow_onClick";
                Bundle bundle = BundleUtils.bundleOf("btn", "cancel");
                Analytics.logEvent(bundle, eventName);
                return;
            }
            case 11: {
                HalloweenPromotionActivity activity = (HalloweenPromotionActivity) this.target;
                // While a purchase flow is under way, the tap does nothing, and no analytics are
                // logged either.
                if (!activity.skuPurchased) {
                    // A purchase starts only when the user is not subscribed and the selected
                    // plan's product id maps to a known merchandise entry; otherwise the tap only
                    // logs.
                    if (!activity.mBillingViewModel.isSubscribed()) {
                        Merchandise merchandise = MerchandiseLookup.fromProductId(activity.selectedPlan.productId);
                        if (merchandise != null) {
                            SubscriptionPlan selectedPlan = activity.selectedPlan;
                            activity.onSkuPurchased(new PurchaseRequest(selectedPlan.productId, selectedPlan.productType, merchandise), null);
                        }
                    }
                    String buttonText;
                    // Maps the selected plan's ordinal to the button text used in analytics. For
                    // example, ordinal 5 gives "sub_year_without_trial" and ordinal 2 gives
                    // "sub_week". Any ordinal outside 0 to 12 throws NoWhenBranchMatchedException.
                    switch (activity.selectedPlan.ordinal()) {
                        case 0:
                        case 4:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                            buttonText = "sub_year";
                            break;
                        case 1:
                        case 6:
                        case 10:
                        case 12:
                            buttonText = "sub_month";
                            break;
                        case 2:
                        case 3:
                            buttonText = "sub_week";
                            break;
                        case 5:
                            buttonText = "sub_year_without_trial";
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    Bundle bundle = BundleUtils.bundleOf("btn_text", buttonText);
                    bundle.putString("from", activity.getSourceName());
                    Analytics.logEvent(bundle, "ChristmasPage_onClick");
                }
                return;
            }
            case 12: {
                HalloweenPromotionStoreActivity activity = (HalloweenPromotionStoreActivity) this.target;
                activity.updatePlanUi(SubscriptionPlan.YEARLY_DISCOUNT_3999);
                return;
            }
            case 13: {
                BaseHintRewardActivity activity = (HintsStoreActivity) this.target;
                activity.logCancelClick();
                activity.finish();
                return;
            }
            case 14: {
                LogInActivity activity = (LogInActivity) this.target;
                // 9002 is the request code the sign-in result comes back with in the activity's
                // result callback.
                Integer requestCode = 9002;
                // Asks for an ID token for the web client id stored in resources, plus the user's
                // email, on top of the default sign-in scopes.
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build();
                GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
                Intent intent = null;
                if (client != null) {
                    intent = client.getSignInIntent();
                }
                // requestCode is never null here, so the for-result path is the one taken; a null
                // client or intent skips the launch.
                if (intent != null) {
                    if (requestCode != null) {
                        startActivityForResultSafely(activity, intent, requestCode);
                    } else {
                        startActivitySafely(activity, intent);
                    }
                }
                return;
            }
            case 15: {
                PlayingTimeTaskFinishActivity activity = (PlayingTimeTaskFinishActivity) this.target;
                // Same show-or-load flow as the coin bonus, keyed by "playing_time". Here the flag
                // set on show is "ad_hint", and no show event is logged.
                if (AdManager.isMaxMediation("playing_time")) {
                    PlayingTimeAdListener rewardListener = new PlayingTimeAdListener(activity);
                    if (AdPlacementManager.isPlaceReady("playing_time")) {
                        AdPlacementManager.setPlaceFlag(rewardListener, "playing_time", true);
                        AdPlacementManager.INSTANCE.showPlace(null, "playing_time", true);
                        FlagStore.setFlag("ad_hint");
                    } else {
                        AdPlacementManager.INSTANCE.loadPlace(activity, "playing_time", false, true);
                        AdPlacementManager.setPlaceFlag(rewardListener, "playing_time", true);
                        // The auto-close timer and the loading view cover the time until the
                        // placement becomes ready.
                        activity.autoCloseTimer.start();
                        activity.loadingAdView.setVisibility(View.VISIBLE);
                    }
                } else {
                    PlayingTimeAdListener adListener = new PlayingTimeAdListener(activity);
                    List<RecommendItem> adUnits = PlayingTimeTaskFinishActivity.adLocations;
                    if (AdManager.isAnyAdReady(activity, adUnits)) {
                        AdManager.showAd(activity, "playing_time", adUnits, adListener);
                    } else {
                        AdManager.preLoadAd(activity, "playing_time", adUnits, false);
                        (activity.countDownTimer = new RewardCountDownTimer(activity, adListener)).start();
                        activity.loadingAdView.setVisibility(View.VISIBLE);
                    }
                }
                Bundle bundle = BundleUtils.bundleOf("button", "double");
                Analytics.logEvent(bundle, "TimeSpend_CoinBonus_onClick");
                return;
            }
            case 16: {
                Activity activity = (PuzzleEventActivity) this.target;
                activity.finish();
                return;
            }
            case 17: {
                SearchActivity activity = (SearchActivity) this.target;
                // Runs the last query again, for the error message's try-again button.
                activity.search(activity.lastQuery);
                Analytics.logEvent("ErrorMessage_TryAgainButton_onClick");
                return;
            }
            case 18: {
                SettingsActivity activity = (SettingsActivity) this.target;
                ClearCacheDialogFragment dialog = new ClearCacheDialogFragment();
                // Not cancelable, so back presses and outside taps don't dismiss it; the outcome
                // reaches the activity through the listener set on the next line.
                dialog.setCancelable(false);
                dialog.listener = new SettingsClearCacheListener(activity);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // The tag "clear_cache_dialog" identifies this dialog in the fragment manager.
                dialog.show(supportFragmentManager, "clear_cache_dialog");
                Bundle bundle = BundleUtils.bundleOf("btn_text", "clear cache");
                Analytics.logEvent(bundle, "Settings_onClick");
                return;
            }
            case 19:
            default: {
                // Reached for id 19 and for any id without its own case, including 3. The listener
                // is told before the dialog goes away, and a missing listener is skipped.
                ReviewDialogFragment dialog = (ReviewDialogFragment) this.target;
                ReviewDialogFragment.Listener listener = dialog.listener;
                if (listener != null) {
                    listener.onClose();
                }
                // dismissAllowingStateLoss lets the dismiss run even after the host has saved its
                // state, where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 20: {
                DailyGuideDialog dialog = (DailyGuideDialog) this.target;
                DailyGuideListener listener = dialog.listener;
                if (listener != null) {
                    // Confirms to the listener first, if one is set, then closes the guide.
                    listener.onConfirm();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 21: {
                BaseDialogFragment dialog = (UnlockDialogFragment) this.target;
                dialog.dismissAllowingStateLoss();
                Bundle bundle = BundleUtils.bundleOf("button", "close");
                Analytics.logEvent(bundle, "CardEvent_UnlockDialog_show");
                return;
            }
            case 22: {
                CheckInRewardDialogFragment dialog = (CheckInRewardDialogFragment) this.target;
                // Reports false to the callback before dismissing; the event records the reward
                // type along with the claim button.
                CheckInRewardDialogFragment.Callback2 listener = dialog.callback;
                if (listener != null) {
                    listener.onResult(false);
                }
                dialog.dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                bundle.putString("type", dialog.getRewardType());
                bundle.putString("button", "claim");
                Analytics.logEvent(bundle, "CheckinEvent_DailyReward_onClick");
                return;
            }
            case 23: {
                HintStoreDialogFragment dialog = (HintStoreDialogFragment) this.target;
                // Buys the 50-hint product only when no purchase is already running and its
                // merchandise entry exists and is marked paid; otherwise the tap does nothing.
                Merchandise merchandise = MerchandiseLookup.fromProductId("5.99usd_50hints");
                if (!dialog.isPurchasing && merchandise != null && merchandise.isPaid) {
                    dialog.onSkuPurchased(new PurchaseRequest("5.99usd_50hints", "inapp", merchandise));
                }
                return;
            }
            case 24: {
                BaseDialogFragment dialog = (PromoDialogFragment) this.target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 25: {
                BaseDialogFragment dialog = (RewardDialogFragment) this.target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 26: {
                DiamondConfirmDialog dialog = (DiamondConfirmDialog) this.target;
                DiamondConfirmDialog.Listener listener = dialog.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 27: {
                BaseDialogFragment dialog = (ExitDetailConfirmDialog) this.target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 28: {
                RacingEventDialogFragment dialog = (RacingEventDialogFragment) this.target;
                FuriousRacingTaskView taskView = null;
                // The clicked view itself carries the task. Any other view type, or a task view
                // with no brief, makes the tap do nothing.
                if (view instanceof FuriousRacingTaskView) {
                    taskView = (FuriousRacingTaskView) view;
                }
                if (taskView != null) {
                    PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                    if (taskBrief != null) {
                        dialog.openTask(taskBrief);
                        Bundle bundle = new Bundle();
                        // Logs the opened task's id as the card name.
                        bundle.putString("cardName", taskBrief.getId());
                        Analytics.logEvent(bundle, "RacingEvent_Image_onClick");
                    }
                }
                return;
            }
        }
    }

    /**
     * Logs the intercepted call and skips a null intent. It then passes the intent to the
     * brand-safety click check under the "bolts" tag and starts the activity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivity(intent);
    }

    /**
     * Same steps as startActivitySafely, but starts the activity for a result with the given
     * request code.
     */
    public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
