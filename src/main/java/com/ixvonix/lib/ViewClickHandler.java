/*
 * Routes many unrelated click actions through one View.OnClickListener: each instance pairs a
 * target object with an integer click type, and onClick casts the target to the class that case
 * expects and runs that screen's action. The actions include opening dialogs, starting in-app
 * purchases, showing rewarded ads, moving pager pages, dismissing dialogs and logging analytics
 * events. The click type given at construction must match the target's runtime class, or the cast
 * throws ClassCastException on the first click. Any click type outside 0 to 28 lands in the
 * default case, which treats the target as the princess-event guide dialog. Two static helpers
 * start activities after logging the call and passing the intent to a brand-safety ad-click check.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager.widget.ViewPager;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PlanPicker;
import com.norsalix.art.activity.PlanSelector;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.EmailSubmitCoroutine;
import com.norsalix.art.activity.fragment.BadgePopupDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.BaseHintDialog;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DialogFragmentHelper;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.GachaGiftDialog;
import com.norsalix.art.activity.fragment.HintStoreDialogFragment;
import com.norsalix.art.activity.fragment.InfoDialog;
import com.norsalix.art.activity.fragment.JourneyStageDialog;
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.NewClothesDialog;
import com.norsalix.art.activity.fragment.NewsPageGuideDialog;
import com.norsalix.art.activity.fragment.NoticeDialog;
import com.norsalix.art.activity.fragment.PrincessEventGuideDialog;
import com.norsalix.art.activity.fragment.PrizeWheelRewardDialog;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.BadgeEventTaskView;
import com.norsalix.art.view.EventStorePropsView;
import com.norsalix.art.view.JourneyStageItemPopView;
import com.norsalix.art.view.JourneyStageView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state beyond its two final fields, so an instance behaves the same on every click of
 * the view it is attached to.
 */
public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Selects the switch case in onClick; values 0 through 28 each have their own branch, and
     * every other value, negatives included, goes to the default branch.
     */
    public final int clickType;

    /**
     * Typed as Object so one listener class serves many screens; each case casts it to the exact
     * class that case works on.
     */
    public final Object target;

    /**
     * Does no checking, so a click type paired with a target of the wrong class only fails when
     * the view is first clicked.
     */
    public ViewClickHandler(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        switch (clickType) {
            case 0: {
                // The player's settings menu: its rows (playback speed, audio track) open
                // sub-menus that ExoPlayer keeps private, so the click goes through the public
                // control view's own settings button, which opens that menu.
                com.google.android.exoplayer2.ui.StyledPlayerControlView controlView = (com.google.android.exoplayer2.ui.StyledPlayerControlView) target;
                // findViewById returns null when the inflated layout has no view with that id, so
                // the click is only forwarded when the settings button exists.
                View settingsButton = controlView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_settings);
                if (settingsButton != null) {
                    settingsButton.performClick();
                }
                break;
            }
            case 1: {
                // The guards below need the clicked view to be a task view carrying a brief, and
                // the activity to have event info with an id; if any piece is missing, the click
                // ends with no navigation and no analytics.
                BadgeEventActivity activity = (BadgeEventActivity) target;
                BadgeEventTaskView taskView = v instanceof BadgeEventTaskView ? (BadgeEventTaskView) v : null;
                if (taskView == null) {
                    break;
                }
                PaintingTaskBrief brief = taskView.getTaskBrief();
                if (brief == null) {
                    break;
                }
                BadgeEventInfo eventInfo = activity.badgeEventInfo;
                if (eventInfo == null) {
                    break;
                }
                String eventId = eventInfo.getId();
                if (eventId == null) {
                    break;
                }
                BadgeEventInfo currentInfo = activity.badgeEventInfo;
                if (currentInfo != null) {
                    // A finished task opens its detail dialog, unless its id is already in
                    // processingTaskIds; then only a debug line is written, so the same task
                    // cannot get a second dialog while it is being processed.
                    if (brief.getExecuteStatus() == ExecuteStatus.Done) {
                        String taskId = brief.getId();
                        if (activity.processingTaskIds.contains(taskId)) {
                            Logger2.debug("BadgeEventActivity", "Task " + taskId + " is in processing.");
                        } else {
                            // Made non-cancelable, so back presses and outside taps do not close
                            // it; the dialog's own buttons have to.
                            TaskDetailDialogFragment dialog = TaskDetailDialogFragment.Companion.newInstance(taskId, brief);
                            dialog.setCancelable(false);
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            dialog.show(supportFragmentManager, "task_detail_dialog");
                        }
                    } else {
                        // With the "unlock_ad" feature off, every task that is not done opens
                        // straight away with no ad.
                        if (FeatureFlags.hasFeature("unlock_ad")) {
                            // A task counts as unlocked when one of the saved unlock records refers to it
                            boolean unlocked = false;
                            List<UnlockTaskInfo> unlockTasks = activity.unlockTasks;
                            for (UnlockTaskInfo unlockTask : unlockTasks) {
                                if (Objects.equals(unlockTask.taskId, brief.getId())) {
                                    unlocked = true;
                                    break;
                                }
                            }
                            // A task opens directly when it is already unlocked or the event is in
                            // debugging mode. Otherwise the first locked picture is free once:
                            // recordUnlockFirstPic marks it in the save info. For example, the
                            // first locked tap opens the picture, and a second locked tap goes to
                            // the ad branch.
                            if (!unlocked && !currentInfo.isDebugging()) {
                                if (!currentInfo.getBadgeEventSaveInfo().getUnlockFirstPic()) {
                                    currentInfo.recordUnlockFirstPic();
                                    activity.openPaintingTask(brief);
                                } else {
                                    View loadingView = activity.loadingView;
                                    // The loading view stays up while the
                                    // rewarded ad is shown.
                                    loadingView.setVisibility(View.VISIBLE);
                                    // The ad result goes to BadgeTaskAdListener, which holds both
                                    // the activity and the tapped brief.
                                    activity.activityState.show(activity, new BadgeTaskAdListener(activity, brief));
                                }
                            } else {
                                activity.openPaintingTask(brief);
                            }
                        } else {
                            activity.openPaintingTask(brief);
                        }
                    }
                }
                // Runs after whichever branch was taken, so every click that passed the guards is
                // logged with the event id and the task id, even when only the debug line was
                // written.
                Bundle bundle = BundleUtils.bundleOf("eventKey", eventId);
                bundle.putString("cardName", brief.getId());
                Analytics.logEvent(bundle, "BadgeEvent_Image_onClick");
                break;
            }
            case 2: {
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) target;
                // Closes the badge quest screen.
                badgeQuestActivity.finish();
                break;
            }
            case 3: {
                CropActivity cropActivity = (CropActivity) target;
                View ratio1x1View = cropActivity.tvRatio1_1;
                // Re-tapping an already selected 1:1 option does nothing; otherwise 1:1 is marked
                // selected and 4:3 cleared.
                if (!ratio1x1View.isSelected()) {
                    cropActivity.tvRatio1_1.setSelected(true);
                    cropActivity.tvRatio4_3.setSelected(false);
                    // getOrNull gives null when the ratio list is empty, and the click is then
                    // skipped. Otherwise performClick runs the first item's own click listener, as
                    // if the user had tapped it.
                    ViewGroup firstRatioItem = (ViewGroup) ListUtils.getOrNull(0, cropActivity.ratioItems);
                    if (firstRatioItem != null) {
                        firstRatioItem.performClick();
                    }
                }
                break;
            }
            case 4: {
                DialogStylePromotionStoreActivity storeActivity = (DialogStylePromotionStoreActivity) target;
                try {
                    // Opens the privacy page with ACTION_VIEW. If no installed app can handle the
                    // intent, startActivity throws ActivityNotFoundException, and the catch turns
                    // that into a no-browser toast instead of a crash.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://privacy.example/coloring_games_privacy.html"));
                    startActivityFromContext(storeActivity, intent);
                } catch (ActivityNotFoundException e) {
                    ToastHelper.Companion.makeText(storeActivity, R.string.toast_message_no_browser, 0).show();
                }
                break;
            }
            case 5: {
                EventStoreActivity storeActivity = (EventStoreActivity) target;
                EventStorePropsView propsView = storeActivity.props2000View;
                // The purchase starts only when the props view exists and is not locked; a locked
                // or missing view ignores the click.
                if (propsView != null && !propsView.isLocked()) {
                    BillingViewModel billingViewModel = storeActivity.billingViewModel;
                    // The result goes to a PurchaseListener bound to this store activity.
                    BillingViewModel.purchase(billingViewModel, storeActivity, "0.99_2000cardprops", "inapp",
                            new EventStoreActivity.PurchaseListener(storeActivity), 24);
                }
                break;
            }
            case 6: {
                PlanPicker picker = (PlanPicker) target;
                // A disabled view ignores the click. On an enabled click the listener is told
                // first, then the "15_days" plan is selected and the views are redrawn to show it.
                if (v.isEnabled()) {
                    PlanSelector.Listener listener = picker.listener;
                    if (listener != null) {
                        listener.onPlanChosen();
                    }
                    picker.selectPlan("15_days");
                    picker.updateViews();
                }
                break;
            }
            case 7: {
                InputDialog.ViewHolder inputDialog = (InputDialog.ViewHolder) target;
                // Passes the field's current text as a plain string; an empty field gives an empty
                // string, and submit decides what to do with it.
                inputDialog.submit(inputDialog.input.getText().toString());
                break;
            }
            case 8: {
                HalloweenPromotionStoreActivity halloweenPromotionStoreActivity = (HalloweenPromotionStoreActivity) target;
                // Uses the activity's own openUrl rather than the helper at the end of this class.
                halloweenPromotionStoreActivity.openUrl("https://privacy.example/coloring_games_privacy.html");
                break;
            }
            case 9: {
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) target;
                DiamondViewModel diamondAccount = moduleDetailActivity.diamondViewModel;
                // The diamond check reads diamondCost once for the test and again for the dialog,
                // so both see the same value on the main thread. A missing view model counts as
                // not enough diamonds.
                if (diamondAccount != null && diamondAccount.hasEnoughDiamonds(moduleDetailActivity.diamondCost)) {
                    int cost = moduleDetailActivity.diamondCost;
                    DiamondConfirmDialog confirmDialog = DiamondConfirmDialog.Companion.newInstance(cost);
                    // The callback keeps the cost as it was at click time, together with the
                    // activity.
                    confirmDialog.listener = new DiamondConfirmCallback(moduleDetailActivity, cost);
                    FragmentManager supportFragmentManager = moduleDetailActivity.getSupportFragmentManager();
                    confirmDialog.show(supportFragmentManager, "diamond_confirm");
                } else {
                    // When there are not enough diamonds, the promotion store dialog opens only
                    // when isIabDiamond allows it, with "theme" as its source, and the
                    // insufficient-diamonds toast is shown in every case.
                    if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(moduleDetailActivity)) {
                        FragmentManager supportFragmentManager = moduleDetailActivity.getSupportFragmentManager();
                        PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("theme").show(supportFragmentManager, "promotion_store_dialog");
                    }
                    ToastHelper.Companion.makeText(moduleDetailActivity, R.string.diamond_insufficient, 1).show();
                }
                break;
            }
            case 10: {
                ScratchcardEventActivity scratchcardActivity = (ScratchcardEventActivity) target;
                AppCompatEditText input = scratchcardActivity.etCongratulationInput;
                String email = String.valueOf(input.getText());
                if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // Submission runs in the activity's lifecycleScope on the IO dispatcher, so it
                    // is cancelled when the activity's lifecycle is destroyed.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(scratchcardActivity), AppDispatchers.io, 0,
                            new EmailSubmitCoroutine(email, scratchcardActivity, null), 2);
                } else {
                    ToastHelper.Companion.makeText(scratchcardActivity, R.string.toast_message_fail_invalid_input, 0).show();
                }
                break;
            }
            case 11: {
                DialogFragmentHelper helper = (DialogFragmentHelper) target;
                // An unlocked item applies right away and is logged with btn_text "apply". A
                // locked one goes to the ad flow and is logged with "watch". Both use the event
                // name from getEventName with the dialog type.
                if (helper.isUnlocked) {
                    DialogFragmentHelper.Listener listener = helper.listener;
                    if (listener != null) {
                        listener.onApply();
                    }
                    String eventName = DialogFragmentHelper.getEventName(helper.dialogType, true);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", helper.from);
                    bundle.putString("btn_text", "apply");
                    Analytics.logEvent(bundle, eventName);
                } else {
                    FragmentActivity activity = helper.getActivity();
                    // A detached fragment has no activity; the ad is then skipped, but the "watch"
                    // click is still logged below.
                    if (activity != null) {
                        // Two ad systems are used. The mediated placement path is keyed by the
                        // "unlock" name; the other path goes through AdManager with the dialog's
                        // own adItems.
                        if (AdManager.isMaxMediation("unlock")) {
                            FailureState failureState = new FailureState();
                            UnlockAdFallbackListener adListener = new UnlockAdFallbackListener(helper, failureState, activity);
                            // If the placement is ready, the listener is registered and the ad is
                            // shown at once. If not, loading starts, the listener is registered, a
                            // timeout is started and the loading indicator is shown while the ad
                            // arrives.
                            if (AdPlacementManager.isPlaceReady("unlock")) {
                                AdPlacementManager.setPlaceFlag(adListener, "unlock", true);
                                AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
                            } else {
                                AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
                                AdPlacementManager.setPlaceFlag(adListener, "unlock", true);
                                new UnlockAdTimeout(helper, activity).start();
                                helper.showLoading(true);
                            }
                        } else {
                            // A new FailureState is made for each click and given to the listener,
                            // so a failure on an earlier click does not carry over.
                            FailureState failureState = new FailureState();
                            List<RecommendItem> adItems = helper.adItems;
                            UnlockAdFallbackListener adListener = new UnlockAdFallbackListener(helper, failureState, activity);
                            // Shows the ad at once if any of the items is ready. Otherwise it
                            // preloads them and starts a fallback timeout that holds the same
                            // items and listener, showing the loading indicator meanwhile.
                            if (AdManager.isAnyAdReady(activity, adItems)) {
                                AdManager.showAd(activity, "unlock", adItems, adListener);
                            } else {
                                AdManager.preLoadAd(activity, "unlock", adItems, false);
                                new UnlockAdFallbackTimeout(helper, activity, adItems, adListener).start();
                                helper.showLoading(true);
                            }
                        }
                    }
                    String eventName = DialogFragmentHelper.getEventName(helper.dialogType, true);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", helper.from);
                    bundle.putString("btn_text", "watch");
                    Analytics.logEvent(bundle, eventName);
                }
                break;
            }
            case 12: {
                BadgePopupDialog badgeDialog = (BadgePopupDialog) target;
                Context context = badgeDialog.getContext();
                // getContext is null once the dialog is detached; the click then does nothing, not
                // even logging.
                if (context != null) {
                    // The intent comes from the quest activity's own factory, which is passed
                    // true.
                    Intent badgeQuestIntent = BadgeQuestActivity.Companion.newIntent(context, true);
                    startActivityFromFragment(badgeDialog, badgeQuestIntent);

                    Analytics.logEvent("BadgePage_PopUps_ViewMyBadge_onClick");

                    View rootView = badgeDialog.rootView;
                    if (rootView != null) {
                        // Half a second after the new screen is started, a DelayedDialogAction
                        // with code 5 runs on the dialog's root view; if the root view is gone,
                        // this step is skipped.
                        rootView.postDelayed(new DelayedDialogAction(badgeDialog, 5), 500L);
                    }
                }
                break;
            }
            case 13: {
                DailyGuideDialog guideDialog = (DailyGuideDialog) target;
                // The click is logged before the listener runs, so it is recorded even when no
                // listener is set.
                Bundle bundle = BundleUtils.bundleOf("Button", "check");
                Analytics.logEvent(bundle, "Daily_GuideDialog_onClick");
                DailyGuideListener listener = guideDialog.listener;
                if (listener != null) {
                    listener.onCheck();
                }
                // dismissAllowingStateLoss still dismisses when the activity's state is already
                // saved, where a plain dismiss would throw.
                guideDialog.dismissAllowingStateLoss();
                break;
            }
            case 14: {
                ViewPager monthPager = (CalendarView) target;
                Bundle bundle = BundleUtils.bundleOf("button", "Page");
                Analytics.logEvent(bundle, "Daily_Calendar_GuideDialog_onClick");
                // Moves back one month with animation; for example, page 3 goes to page 2. On page
                // 0 the target would be -1, so the pager stays put, but the click is still logged.
                int previousItem = monthPager.getCurrentItem() - 1;
                if (previousItem >= 0) {
                    monthPager.setCurrentItem(previousItem, true);
                }
                break;
            }
            case 15: {
                BaseDialogFragment dialog = (HintStoreDialogFragment) target;
                // Closes the hint store dialog with no further action.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 16: {
                GachaGiftDialog giftDialog = (GachaGiftDialog) target;
                // The download listener is optional; the click is logged either way.
                GachaGiftDialog.Listener listener = giftDialog.listener;
                if (listener != null) {
                    listener.onDownload();
                }
                Bundle bundle = BundleUtils.bundleOf("button", "download");
                Analytics.logEvent(bundle, "GachaEvent_GetGiftDialog_onClick");
                break;
            }
            case 17: {
                EventFragment eventFragment = (EventFragment) target;
                // The purchase needs a host activity, so a detached fragment ignores the click.
                FragmentActivity activity = eventFragment.getActivity();
                if (activity != null) {
                    BillingViewModel billingViewModel = eventFragment.billingViewModel;
                    // No purchase listener is passed here, unlike the event store case.
                    BillingViewModel.purchase(billingViewModel, activity, "2.99_3cardevents", "inapp", null, 56);
                }
                break;
            }
            case 18: {
                FbEventFragment eventFragment = (FbEventFragment) target;
                // Scrolls the event list back to the top, then logs with the page name "event".
                eventFragment.scrollToTop();
                Bundle bundle = BundleUtils.bundleOf("page", "event");
                Analytics.logEvent(bundle, "ScrollToTop_Button_onClick");
                break;
            }
            case 19: {
                BaseDialogFragment dialog = (InfoDialog) target;
                // Closes the info dialog.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 20: {
                NewClothesDialog clothesDialog = (NewClothesDialog) target;
                // Confirmation is handled by the dialog itself.
                clothesDialog.handleConfirm();
                break;
            }
            case 21: {
                BaseHintDialog hintDialog = (BaseHintDialog) target;
                // Dismisses first, then logs the "cancel" button click.
                hintDialog.dismissAllowingStateLoss();
                hintDialog.logButtonClick("cancel");
                break;
            }
            case 22: {
                BaseDialogFragment dialog = (TaskDetailDialogFragment) target;
                // Clears the static pendingCallback before dismissing, so no callback stored there
                // outlives this dialog.
                TaskDetailDialogFragment.pendingCallback = null;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 23: {
                JourneyStageDialog stageDialog = (JourneyStageDialog) target;
                // Tapping the dialog hides every item pop-up on the stage view.
                JourneyStageView stageView = stageDialog.journeyStageView;
                // Unchecked cast: popViews must hold only JourneyStageItemPopView. Every pop view
                // is hidden.
                for (JourneyStageItemPopView popView : (ArrayList<JourneyStageItemPopView>) stageView.popViews) {
                    popView.setVisibility(View.GONE);
                }
                break;
            }
            case 24: {
                MyWorksFragment myWorksFragment = (MyWorksFragment) target;
                ViewPager pager = myWorksFragment.pager;
                // Tab index 2 acts as a toggle. If it is already showing, the tap resets the
                // scroll; otherwise the pager moves to it with animation.
                if (pager.getCurrentItem() == 2) {
                    myWorksFragment.resetScroll();
                } else {
                    myWorksFragment.pager.setCurrentItem(2, true);
                }
                break;
            }
            case 25: {
                LogInOnOtherDeviceDialog logInDialog = (LogInOnOtherDeviceDialog) target;
                // Asks to log in again, if a listener is set, then dismisses.
                LogInOnOtherDeviceDialog.LogInListener listener = logInDialog.listener;
                if (listener != null) {
                    listener.onLogInAgain();
                }
                logInDialog.dismissAllowingStateLoss();
                break;
            }
            case 26: {
                // Dismisses the reward dialog and logs a "claim" click.
                BaseDialogFragment dialog = (PrizeWheelRewardDialog) target;
                dialog.dismissAllowingStateLoss();
                Bundle bundle = BundleUtils.bundleOf("btn_text", "claim");
                Analytics.logEvent(bundle, "PrizeWheel_RewardAnim_onClick");
                break;
            }
            case 27: {
                BaseDialogFragment dialog = (NoticeDialog) target;
                // Closes the notice dialog.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 28: {
                NewsPageGuideDialog guideDialog = (NewsPageGuideDialog) target;
                // The close listener runs before the click is logged and the dialog is dismissed.
                NewsGuideListener listener = guideDialog.listener;
                if (listener != null) {
                    listener.onClose();
                }
                Bundle bundle = BundleUtils.bundleOf("button", "close");
                Analytics.logEvent(bundle, "Newspage_guide_onClick");
                guideDialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                // Takes every click type not matched above. The listener's onGo runs before the
                // dismiss, and the click is logged last.
                PrincessEventGuideDialog guideDialog = (PrincessEventGuideDialog) target;
                PrincessEventGuideDialog.Listener listener = guideDialog.listener;
                if (listener != null) {
                    listener.onGo();
                }
                guideDialog.dismissAllowingStateLoss();
                Bundle bundle = BundleUtils.bundleOf("button", "go");
                Analytics.logEvent(bundle, "PrincessEvent_GuideDialog_onClick");
                break;
            }
        }
    }

    /**
     * Writes a log line, returns quietly for a null intent, and passes the intent to the
     * brand-safety ad-click check before starting it. An ActivityNotFoundException from
     * startActivity reaches the caller; the privacy-page case catches it.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Fragment version of the helper above, used by the badge dialog. Fragment.startActivity
     * throws IllegalStateException when the fragment is not attached, which is why that caller
     * checks getContext first.
     */
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }

}
