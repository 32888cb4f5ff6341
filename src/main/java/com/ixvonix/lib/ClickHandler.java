/*
 * One View.OnClickListener type serves many screens. Each instance holds a target object and an
 * integer, and in onClick that integer selects which action runs against the target. The id and
 * the target's type must match, or the cast in the chosen branch throws ClassCastException.
 * Branches close or dismiss screens, start ad or purchase flows, scroll lists, flip calendar pages
 * and reset player track selection, and many log an analytics event with a small Bundle of button
 * details. Browser launches go through safedkStartActivity, which passes the intent to an ad-click
 * detector before starting it.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.CheckInActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.fragment.AdTicketGuideDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CheckInRewardDialogFragment;
import com.norsalix.art.activity.fragment.DailyCardListFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.GachaGiftDialog;
import com.norsalix.art.activity.fragment.GuideDialog;
import com.norsalix.art.activity.fragment.HintStoreDialogFragment;
import com.norsalix.art.activity.fragment.NewCardListFragment;
import com.norsalix.art.activity.fragment.NoticeDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.RedeemFragment;
import com.norsalix.art.activity.fragment.ShareGuideDialog;
import com.norsalix.art.activity.fragment.ThemeEventHistoryDialog;
import com.norsalix.art.activity.fragment.UnlockAdCallback;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * Shared click listener; the id given at construction selects which handler runs for the target.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * The object the selected branch casts and acts on; its expected type depends on switchId.
     */
    public final Object target;
    /**
     * Fixed at construction. Values 0 to 28 have their own branches, and every other value falls
     * to the default branch.
     */
    public final int switchId;

    public ClickHandler(Object object, int id) {
        switchId = id;
        target = object;
    }

    @Override
    public final void onClick(View view) {
        String buttonId;
        // Arrow cases do not fall through, so exactly one branch runs. The early return inside the
        // store branch leaves onClick entirely.
        switch (switchId) {
            case 0 -> com.applovin.impl.mediation.debugger.ui.testmode.a.d((com.applovin.impl.mediation.debugger.ui.testmode.a) target, view);
            case 1 -> MaxNativeAdView.b((MaxNativeAd) target, view);
            case 2 -> {
                com.google.android.exoplayer2.ui.StyledPlayerControlView controlView = (com.google.android.exoplayer2.ui.StyledPlayerControlView) target;
                com.google.android.exoplayer2.Player player = controlView.getPlayer();
                // With no player, the click does nothing.
                if (player != null) {
                    // Clearing both the overrides and the disabled flag for track type 1 returns
                    // that type to automatic selection. The control view's own settings menu keeps
                    // its label and closing to itself (they are not public).
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                }
            }
            case 3 -> ClickTarget.handleClick((ClickTarget) target, view);
            case 4 -> {
                AddWidgetActivity activity = (AddWidgetActivity) target;
                // These this$0 checks throw Kotlin's null-parameter exception when target is null,
                // before any action runs.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onAdRewardClick();
            }
            case 5 -> {
                CheckInActivity activity = (CheckInActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            case 6 -> {
                ChristmasPromotionActivity activity = (ChristmasPromotionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An ActivityNotFoundException from the VIEW intent means no app can open the
                // page, so a no-browser toast is shown instead of the exception escaping.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://doc.publisher.example/coloring_games_privacy.html"));
                    safedkStartActivity(activity, intent);
                } catch (ActivityNotFoundException unused) {
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_no_browser, 0).show();
                }
            }
            case 7 -> {
                ChristmasPromotionStoreActivity activity = (ChristmasPromotionStoreActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Does nothing while the store has no purchasable products or a product has
                // already been bought, so repeated taps cannot start a second purchase.
                if (!activity.hasPurchasableSkus() || activity.skuPurchased) {
                    return;
                }
                SubscriptionPlan selectedPlan = activity.currentPlan;
                if (selectedPlan == null) {
                    // This call always throws, so the next line is never reached; a plan must
                    // already be selected for the button to act.
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                    throw null;
                }
                String planId = selectedPlan.productId;
                // Reduces the product id to a coarse label for analytics. Each group of ids shares
                // one label, any unlisted id is logged as "unknown", and a null id would throw
                // NullPointerException in this string switch.
                switch (planId) {
                    case "4.99usd_unlimitedhint":
                    case "9.99usd_unlimitedhints":
                    case "6.99usd_unlimitedhints_xmas":
                    case "3.99usd_unlimitedhints":
                    case "29.99usd_unlimitedhints":
                        buttonId = "unlimitedHints";
                        break;
                    case "89.99usd_year":
                    case "59.99usd_year_test_1":
                    case "59.99usd_year":
                    case "39.99usd_year_xmas":
                    case "9.99usd_year_discount":
                        buttonId = "year";
                        break;
                    case "5.99usd_month_discount":
                    case "9.99usd_month_test_1":
                    case "12.99usd_month":
                    case "9.99usd_month":
                        buttonId = "month";
                        break;
                    case "4.99usd_week":
                        buttonId = "week";
                        break;
                    case "1.99usd_12hints":
                        buttonId = "12hints";
                        break;
                    case "5.99usd_50hints":
                        buttonId = "50hints";
                        break;
                    default:
                        buttonId = "unknown";
                        break;
                }
                Bundle bundle = BundleUtils.bundleOf("btn_text", buttonId);
                Analytics.logEvent(bundle, "HintStore_onClick");
                SubscriptionPlan plan = activity.currentPlan;
                if (plan == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                    throw null;
                }
                // Remote config may swap the plan for the yearly plan without a trial only while
                // the yearly free trial is off. The purchase request then uses that swapped plan's
                // id and type.
                if (!activity.yearlyFreeTrialEnabled) {
                    RemoteConfig instance = RemoteConfig.INSTANCE;
                    if (RemoteConfig.Companion.shouldSkipTrial(plan.productId)) {
                        plan = SubscriptionPlan.YEARLY_WITHOUT_TRIAL;
                    }
                }
                Merchandise merchandise = MerchandiseLookup.fromProductId(plan.productId);
                // A product id with no matching merchandise starts no purchase, although the click
                // has already been logged.
                if (merchandise != null) {
                    activity.onSkuPurchased(new PurchaseRequest(plan.productId, plan.productType, merchandise), null);
                }
            }
            case 8 -> {
                DialogStylePromotionStoreActivity activity = (DialogStylePromotionStoreActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.logCloseEvent();
                activity.finish();
            }
            case 9 -> {
                HalloweenPromotionActivity activity = (HalloweenPromotionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The plan is selected before the event is logged. The "from" value records
                // which source opened the page.
                activity.selectPlan(SubscriptionPlan.WEEKLY);
                Bundle bundle = BundleUtils.bundleOf("btn_text", "week");
                bundle.putString("from", activity.getSourceName());
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "ChristmasPage_onClick");
            }
            case 10 -> {
                HintsStoreActivity activity = (HintsStoreActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://doc.publisher.example/coloring_games_privacy.html"));
                    safedkStartActivity(activity, intent);
                } catch (ActivityNotFoundException unused) {
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_no_browser, 0).show();
                }
            }
            case 11 -> {
                ModuleEventDetailActivity activity = (ModuleEventDetailActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            case 12 -> {
                PlayingTimeTaskFinishActivity activity = (PlayingTimeTaskFinishActivity) target;
                List<RecommendItem> list = PlayingTimeTaskFinishActivity.adLocations;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The close event is logged before the activity finishes.
                Analytics.logEvent("TimeSpend_CoinBonus_Close_onClick");
                activity.finish();
            }
            case 13 -> {
                PuzzleEventActivity activity = (PuzzleEventActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onColorButtonClick();
            }
            case 14 -> {
                ScratchcardEventActivity activity = (ScratchcardEventActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
            }
            case 15 -> {
                AdTicketGuideDialog dialog = (AdTicketGuideDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
            }
            case 16 -> {
                CalendarView calendarView = (CalendarView) target;
                Bundle bundle = BundleUtils.bundleOf("button", "Page");
                Analytics.logEvent(bundle, "Daily_Calendar_GuideDialog_onClick");
                // Steps the calendar back one page with animation: from page 3 it goes to 2. On
                // page 0 the computed -1 fails the check and nothing moves, though the event has
                // already been logged.
                int currentItem = calendarView.getCurrentItem() - 1;
                if (currentItem >= 0) {
                    calendarView.setCurrentItem(currentItem, true);
                }
            }
            case 17 -> {
                GuideDialog.OnConfirmListener listener = (GuideDialog.OnConfirmListener) target;
                // A null listener turns the click into a no-op.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            case 18 -> {
                ItemActionHolder holder = (ItemActionHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.actionListener.onAction();
            }
            case 19 -> {
                CheckInRewardDialogFragment fragment = (CheckInRewardDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // If the fragment has no activity, the ad is skipped, but the reward click is
                // still logged below.
                if (activity != null) {
                    View loadingView = fragment.loadingView;
                    if (loadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    // The loading view is shown before the ad is requested; the callback receives
                    // both the fragment and its activity.
                    loadingView.setVisibility(View.VISIBLE);
                    fragment.adHelper.show(activity, new UnlockAdCallback(fragment, activity));
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", fragment.getRewardType());
                bundle.putString("button", "double");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "CheckinEvent_DailyReward_onClick");
            }
            case 20 -> {
                HintStoreDialogFragment fragment = (HintStoreDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RemoteConfig instance = RemoteConfig.INSTANCE;
                String productId = ((RemoteConfig.Companion) null).getHintProductId();
                // The hint product id from remote config is bought as an "inapp" product, and only
                // when it maps to known merchandise.
                Merchandise merchandise = MerchandiseLookup.fromProductId(productId);
                if (merchandise != null) {
                    fragment.onSkuPurchased(new PurchaseRequest(productId, "inapp", merchandise));
                }
            }
            case 21 -> {
                GachaGiftDialog dialog = (GachaGiftDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                Bundle bundle = BundleUtils.bundleOf("button", "close");
                Analytics.logEvent(bundle, "GachaEvent_GetGiftDialog_onClick");
            }
            case 22 -> {
                NewCardListFragment fragment = (NewCardListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both scroll-to-top branches log the same event name and differ only in the
                // "page" value: "new" here, "daily" in the next branch.
                fragment.scrollToTop();
                Bundle bundle = BundleUtils.bundleOf("page", "new");
                Analytics.logEvent(bundle, "ScrollToTop_Button_onClick");
            }
            case 23 -> {
                DailyCardListFragment fragment = (DailyCardListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.scrollToTop();
                Bundle bundle = BundleUtils.bundleOf("page", "daily");
                Analytics.logEvent(bundle, "ScrollToTop_Button_onClick");
            }
            case 24 -> {
                RedeemFragment fragment = (RedeemFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.redeem("redeem_wallpaper");
            }
            case 25 -> {
                EventFragment fragment = (EventFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseDialogFragment dialog = ThemeEventHistoryDialog.Companion.newInstance(true);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // The history dialog is hosted by the fragment's child fragment manager under the
                // tag "theme_event_history", which ties it to that fragment rather than to the
                // activity.
                dialog.show(childFragmentManager, "theme_event_history");
            }
            case 26 -> {
                ExitDetailConfirmDialog dialog = (ExitDetailConfirmDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Bundle bundle = BundleUtils.bundleOf("btn_text", "cancel");
                // The "cancel" button text is logged before the dialog is dismissed.
                Analytics.logEvent(bundle, "PaintingTaskActivity_ExitWindow_onClick");
                dialog.dismissAllowingStateLoss();
            }
            case 27 -> {
                BaseDialogFragment dialog = (NoticeDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
            }
            case 28 -> {
                BaseDialogFragment dialog = (ShareGuideDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Bundle bundle = BundleUtils.bundleOf("button", "close");
                Analytics.logEvent(bundle, "TaskFinishedActivity_ShareDialog_onClick");
                dialog.dismissAllowingStateLoss();
            }
            default -> {
                // Every id without its own case lands here, so the target must be a
                // TaskDetailDialogFragment.
                TaskDetailDialogFragment dialog = (TaskDetailDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Swaps the long-press hint for the container. If the container view is unset, the
                // hint is already hidden when the uninitialized-property exception is thrown.
                View longPressHint = dialog.clLongPressHint;
                if (longPressHint == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clLongPressHint");
                    throw null;
                }
                longPressHint.setVisibility(View.GONE);
                View container = dialog.getContainerLayout();
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                    throw null;
                }
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Logs the call, hands the intent to the brand-safety ad-click detector with the tag "bolts",
     * then starts the activity. A null intent returns without starting anything. Exceptions from
     * startActivity, such as ActivityNotFoundException, reach the caller; the privacy-page
     * branches catch that one.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
