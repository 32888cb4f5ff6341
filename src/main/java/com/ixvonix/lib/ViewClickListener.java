/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and an integer type. onClick switches on the type, casts the target to the class
 * that branch expects, and runs that screen's action, such as closing a dialog, starting a
 * purchase, refreshing a list or opening a painting task, often followed by an analytics event.
 * Type and target must be created as a matching pair, because a mismatch throws ClassCastException
 * on the first click. Every value outside 1 to 28 runs the watermark-removal branch.
 */
package com.ixvonix.lib;

import kotlin.Triple;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.SubscriptionDialog;
import com.norsalix.art.activity.SubscriptionTrialDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CardListFragment;
import com.norsalix.art.activity.fragment.CheckInRewardDialogFragment;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DialogFragmentHelper;
import com.norsalix.art.activity.fragment.EventPageFragment;
import com.norsalix.art.activity.fragment.GachaGiftDialog;
import com.norsalix.art.activity.fragment.GreetingCardFragment;
import com.norsalix.art.activity.fragment.HintFragment;
import com.norsalix.art.activity.fragment.InfoDialog;
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog;
import com.norsalix.art.activity.fragment.NewCardListFragment;
import com.norsalix.art.activity.fragment.NoticeDialog;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.PrincessEventGuideDialog;
import com.norsalix.art.activity.fragment.PrizeWheelRewardDialog;
import com.norsalix.art.activity.fragment.RemoveWatermarkDialog;
import com.norsalix.art.activity.fragment.ShareGuideDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.TipsDialog;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.view.PrincessEventTaskView;
import com.norsalix.art.view.PuzzleEventTaskView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Shared click listener; {@code type} selects which screen's handler runs on {@code target}.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Chooses the branch run by onClick; 1 to 28 each have their own case, and any other value,
     * including 0 or a negative, reaches the default branch.
     */
    public final int type;
    /**
     * Object the chosen branch acts on; its runtime class must be the one that branch casts to,
     * for example a CropActivity for type 1.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public ViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Exactly one branch runs per click and each returns right after its work, so branches share
     * nothing except the two null-initialized locals below.
     */
    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Set only in branch 27, when the toast's message view is a TextView, and null otherwise.
        TextView textView = null;
        // Set only in branch 7, when the clicked view is a PuzzleEventTaskView, and null
        // otherwise.
        PuzzleEventTaskView puzzleTaskView = null;
        switch (type) {
            case 1:
                {
                    ComponentActivity target = (CropActivity) this.target;
                    Bitmap.CompressFormat format = CropActivity.COMPRESS_FORMAT;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Closing the crop screen goes through onBackPressed, so it behaves as if back
                    // had been pressed.
                    target.onBackPressed();
                    return;
                }
            case 2:
                {
                    BaseHintRewardActivity target = (DialogStylePromotionStoreActivity) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
                    String sku = ((RemoteConfig.Promotion) null).getProductId();
                    Merchandise merchandise = MerchandiseLookup.fromProductId(sku);
                    // The purchase starts only when the product id maps to a known Merchandise; an
                    // unknown id makes the click do nothing.
                    if (merchandise != null) {
                        // The request pairs the product id with the "inapp" product type and the
                        // looked-up Merchandise.
                        target.onSkuPurchased(new PurchaseRequest(sku, "inapp", merchandise), null);
                    }
                    return;
                }
            case 3:
                {
                    SubscriptionTrialDialog target = (SubscriptionTrialDialog) this.target;
                    Triple<Integer, Integer, Integer> limits = SubscriptionTrialDialog.LIMITS;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Clicks on a disabled button are ignored. When the button is enabled, the
                    // listener (if set) is told to subscribe first, then the "7_days" click is
                    // logged and the dialog closes.
                    if (view.isEnabled()) {
                        SubscriptionDialog.Listener listener = target.listener;
                        if (listener != null) {
                            listener.onSubscribe();
                        }
                        target.logClick("7_days");
                        target.close();
                    }
                    return;
                }
            case 4:
                {
                    InputDialog.ViewHolder target = (InputDialog.ViewHolder) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Submits the field's text as it stands at click time, which may be an empty
                    // string.
                    target.submit(target.input.getText().toString());
                    return;
                }
            case 5:
                {
                    HalloweenPromotionActivity target = (HalloweenPromotionActivity) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Selects the yearly discount plan, then logs the click with the button text
                    // "year" and the page's source name under "from".
                    target.selectPlan(SubscriptionPlan.YEARLY_DISCOUNT);
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("btn_text", "year");
                    bundle.putString("from", target.getSourceName());
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "ChristmasPage_onClick");
                    return;
                }
            case 6:
                {
                    BaseHintRewardActivity target = (HalloweenPromotionStoreActivity) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Starts the fixed remove-ads purchase only when the store shows no
                    // purchasable SKUs and nothing has been purchased yet; if either holds, the
                    // click does nothing. As in type 2, an unknown product id also ends the click
                    // without a purchase.
                    if (!target.hasPurchasableSkus() && !target.skuPurchased) {
                        Merchandise merchandise = MerchandiseLookup.fromProductId("6.99_remove_ads");
                        if (merchandise != null) {
                            target.onSkuPurchased(new PurchaseRequest("6.99_remove_ads", "inapp", merchandise), null);
                        }
                    }
                    return;
                }
            case 7:
                {
                    PuzzleEventActivity target = (PuzzleEventActivity) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Acts only on a PuzzleEventTaskView that carries a task brief, and only once
                    // the activity holds event info with an id; any missing piece makes the click
                    // a no-op.
                    if (view instanceof PuzzleEventTaskView) {
                        puzzleTaskView = (PuzzleEventTaskView) view;
                    }
                    if (puzzleTaskView != null) {
                        PaintingTaskBrief taskBrief = puzzleTaskView.getTaskBrief();
                        if (taskBrief != null) {
                            PuzzleEventInfo info = target.puzzleEventInfo;
                            if (info != null) {
                                String id = info.getId();
                                if (id != null) {
                                    // The task opens first, then the click is logged with the
                                    // event id and the card's id.
                                    target.onTaskClicked(taskBrief);
                                    Context context = Analytics.appContext;
                                    Bundle bundle = BundleUtils.bundleOf("eventKey", id);
                                    bundle.putString("cardName", taskBrief.getId());
                                    Unit unit = Unit.INSTANCE;
                                    Analytics.logEvent(bundle, "PuzzleEvent_Image_onClick");
                                }
                            }
                        }
                    }
                    return;
                }
            case 8:
                {
                    ScratchcardEventActivity target = (ScratchcardEventActivity) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    View congratulationView = target.vCongratulation;
                    // An unset panel or input field ends the click with an exception rather than a
                    // silent skip, since a throw follows the helper call.
                    if (congratulationView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vCongratulation");
                        throw null;
                    }
                    // The panel is hidden and frees its layout space.
                    congratulationView.setVisibility(View.GONE);
                    // "input_method" is the input method service name; if the service is
                    // unavailable, only the panel is hidden.
                    InputMethodManager inputMethodManager = (InputMethodManager) target.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        View inputView = target.etCongratulationInput;
                        if (inputView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("etCongratulationInput");
                            throw null;
                        }
                        // The keyboard is dismissed through the input field's window token with no
                        // extra flags.
                        inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                    }
                    return;
                }
            case 9:
                {
                    DialogFragmentHelper target = (DialogFragmentHelper) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Context context = Analytics.appContext;
                    // The event name is derived from the dialog type; the bundle adds the dialog's
                    // source and the "cancel" button text.
                    String sku = DialogFragmentHelper.getEventName(target.dialogType, true);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", target.from);
                    bundle.putString("btn_text", "cancel");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, sku);
                    // dismissAllowingStateLoss closes the dialog even after the host has saved its
                    // state, where plain dismiss would throw; the other dialog branches close the
                    // same way.
                    target.dismissAllowingStateLoss();
                    return;
                }
            case 10:
                {
                    HintFragment target = (HintFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    View hintView = target.hintView;
                    // A null hintView makes the click a no-op.
                    if (hintView != null) {
                        hintView.setVisibility(View.GONE);
                    }
                    return;
                }
            case 11:
                {
                    BaseDialogFragment target = (DailyGuideDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Context context = Analytics.appContext;
                    // Logs the close click first, then dismisses the guide dialog.
                    Bundle bundle = BundleUtils.bundleOf("Button", "close");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Daily_GuideDialog_onClick");
                    target.dismissAllowingStateLoss();
                    return;
                }
            case 12:
                {
                    // Same log-then-dismiss order as type 11, for the calendar guide shown as a
                    // bottom sheet.
                    BottomSheetDialogFragment target = (DailyCalendarDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("button", "Close");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Daily_Calendar_GuideDialog_onClick");
                    target.dismissAllowingStateLoss();
                    return;
                }
            case 13:
                {
                    SwipeRefreshPage target = (SwipeRefreshPage) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    SmartRefreshLayout swipeLayout = target.swipeLayout;
                    // Starts a refresh of the pull-to-refresh layout from code; an unset layout
                    // throws before anything happens.
                    if (swipeLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                        throw null;
                    }
                    swipeLayout.autoRefresh();
                    return;
                }
            case 14:
                {
                    CheckInRewardDialogFragment target = (CheckInRewardDialogFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // The reward callback runs before dismissal, and the event is logged
                    // afterwards, still reading the reward type from the fragment.
                    CheckInRewardDialogFragment.RewardCallback callback = target.rewardCallback;
                    if (callback != null) {
                        callback.onColor();
                    }
                    target.dismissAllowingStateLoss();
                    Context context = Analytics.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", target.getRewardType());
                    bundle.putString("button", "color");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "CheckinEvent_DailyReward_onClick");
                    return;
                }
            case 15:
                {
                    GachaGiftDialog target = (GachaGiftDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Notifies the share listener and logs the click; this branch does not close
                    // the dialog.
                    GachaGiftDialog.Listener listener = target.listener;
                    if (listener != null) {
                        listener.onShare();
                    }
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("button", "share");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "GachaEvent_GetGiftDialog_onClick");
                    return;
                }
            case 16:
                {
                    // Unlike the other branches, the target here is the parent FragmentActivity
                    // itself.
                    FragmentActivity activity = (FragmentActivity) this.target;
                    Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                    // The locked-gift toast is short (length 0) and appears only while the
                    // constellations are not all finished; once they are, the click does nothing
                    // here.
                    if (!ConstellationInfo.Companion.getConstellationInfo().isAllFinished()) {
                        ToastHelper.Companion.makeText(activity, R.string.constellation_gift_locked, 0).show();
                    }
                    return;
                }
            case 17:
                {
                    NewCardListFragment target = (NewCardListFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // The refresh flag is set before the view model check, so it stays true even
                    // if that check throws.
                    target.refreshRequested = true;
                    if (target.dailyListViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dailyListViewModel");
                        throw null;
                    }
                    target.reloadList();
                    return;
                }
            case 18:
                {
                    CardListFragment target = (CardListFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Same flag-then-refresh order as type 17, but this fragment refreshes through
                    // its CardListViewModel.
                    target.refreshRequested = true;
                    CardListViewModel model = target.model;
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    model.refresh(false);
                    return;
                }
            case 19:
                {
                    GreetingCardFragment target = (GreetingCardFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Starts the purchase for the fixed "redeem_greeting_card" product.
                    target.purchase("redeem_greeting_card");
                    return;
                }
            case 20:
                {
                    // Info, notice and tips dialogs (types 20, 23 and 25) simply close, with no
                    // callback or event.
                    BaseDialogFragment target = (InfoDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.dismissAllowingStateLoss();
                    return;
                }
            case 21:
                {
                    EventPageFragment target = (EventPageFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // All handling is delegated to the fragment's own button method.
                    target.onButtonClicked();
                    return;
                }
            case 22:
                {
                    ShareGuideDialog target = (ShareGuideDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("button", "check");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "TaskFinishedActivity_ShareDialog_onClick");
                    // Dismissing reports to dismissListener (see ShareGuideDialog.onDismiss).
                    target.dismissAllowingStateLoss();
                    return;
                }
            case 23:
                {
                    BaseDialogFragment target = (NoticeDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.dismissAllowingStateLoss();
                    return;
                }
            case 24:
                {
                    LogInOnOtherDeviceDialog target = (LogInOnOtherDeviceDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Tells the listener, if set, that login is postponed, then closes the dialog.
                    LogInOnOtherDeviceDialog.LogInListener listener = target.listener;
                    if (listener != null) {
                        listener.onLogInLater();
                    }
                    target.dismissAllowingStateLoss();
                    return;
                }
            case 25:
                {
                    BaseDialogFragment target = (TipsDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.dismissAllowingStateLoss();
                    return;
                }
            case 26:
                {
                    BaseDialogFragment target = (PrizeWheelRewardDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Closes the reward dialog, then logs a cancel click built only from fixed
                    // values.
                    target.dismissAllowingStateLoss();
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("btn_text", "cancel");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "PrizeWheel_RewardAnim_onClick");
                    return;
                }
            case 27:
                {
                    PrincessEventFragment target = (PrincessEventFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Needs an attached activity, a clicked PrincessEventTaskView with a task
                    // brief, and no running countdown; otherwise the click does nothing and
                    // nothing is logged.
                    FragmentActivity activity = target.getActivity();
                    if (activity != null) {
                        PrincessEventTaskView taskView;
                        if (view instanceof PrincessEventTaskView) {
                            taskView = (PrincessEventTaskView) view;
                        } else {
                            taskView = null;
                        }
                        if (taskView != null) {
                            PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                            if (taskBrief != null && !target.isCountdownRunning) {
                                // A locked task shows a long toast (length 1) and is neither
                                // opened nor logged.
                                if (taskView.getLocked()) {
                                    android.widget.Toast toast = ToastHelper.Companion.makeText(activity, R.string.constellation_locked, 1);
                                    View toastView = toast.getView();
                                    TextView messageView;
                                    if (toastView != null) {
                                        messageView = (TextView) toastView.findViewById(android.R.id.message);
                                    } else {
                                        messageView = null;
                                    }
                                    if (messageView instanceof TextView) {
                                        textView = messageView;
                                    }
                                    if (textView != null) {
                                        // Gravity 17 is Gravity.CENTER; when the toast has no view
                                        // or no message TextView, the text keeps its default
                                        // alignment.
                                        textView.setGravity(17);
                                    }
                                    toast.show();
                                } else {
                                    // The activity is read again here; if it is gone, no task or
                                    // dialog opens, but the click below is still logged.
                                    FragmentActivity currentActivity = target.getActivity();
                                    if (currentActivity != null) {
                                        // A finished task opens its detail dialog instead of the
                                        // painting; an unfinished one goes to the painting,
                                        // possibly after an ad.
                                        if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                                            if (target.isAdded()) {
                                                String id = taskBrief.getId();
                                                // A task id already in processingTaskIds only
                                                // produces a debug line, so no second detail dialog
                                                // opens for it; nothing at all happens while the
                                                // fragment is not added.
                                                if (target.processingTaskIds.contains(id)) {
                                                    Logger2.debug(PrincessEventFragment.TAG, "Task " + id + " is in processing.");
                                                } else {
                                                    TaskDetailDialogFragment dialog = TaskDetailDialogFragment.Companion.newInstance(id,
                                                            taskBrief);
                                                    // Not cancelable, so back presses and outside
                                                    // touches do not close the detail dialog; it is
                                                    // hosted by the child fragment manager under the tag
                                                    // "task_detail_dialog".
                                                    dialog.setCancelable(false);
                                                    FragmentManager childFragmentManager = target.getChildFragmentManager();
                                                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                                                    dialog.show(childFragmentManager, "task_detail_dialog");
                                                }
                                            }
                                        } else {
                                            // When DebugFlags.enabled is off, unfinished tasks
                                            // open directly; only when it is on are the unlock
                                            // list and the ad flag checked.
                                            if (DebugFlags.enabled) {
                                                List<UnlockTaskInfo> unlockList = target.unlockTaskInfos;
                                                int found;
                                                search: {
                                                    loop: {
                                                        // found becomes 1 when some UnlockTaskInfo has this
                                                        // task's id, and 0 otherwise; with an empty list,
                                                        // for example, it is 0 and the task goes on to the
                                                        // ad check.
                                                        if (!(unlockList instanceof Collection) || !unlockList.isEmpty()) {
                                                            Iterator<UnlockTaskInfo> iterator = unlockList.iterator();
                                                            do {
                                                                if (!iterator.hasNext()) {
                                                                    break loop;
                                                                }
                                                            } while (!Intrinsics.areEqual(iterator.next().taskId, taskBrief.getId()));
                                                            found = 1;
                                                            break search;
                                                        }
                                                    }
                                                    found = 0;
                                                }
                                                if (found == 0) {
                                                    FlagStore.INSTANCE.getClass();
                                                    // With nothing stored under "ad_special_card" the
                                                    // default true applies, so the ad path is taken
                                                    // unless the flag was saved as false, which opens
                                                    // the task at once.
                                                    if (!FlagStore.getBoolean(currentActivity, "ad_special_card", true)) {
                                                        target.openPaintingTask(taskBrief);
                                                    } else {
                                                        FragmentActivity hostActivity = target.getActivity();
                                                        if (hostActivity != null) {
                                                            View loadingView = target.loadingView;
                                                            if (loadingView == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                                throw null;
                                                            }
                                                            // The loading view is shown
                                                            // before the ad is requested. The callback receives
                                                            // the fragment, the activity and the task.
                                                            loadingView.setVisibility(View.VISIBLE);
                                                            target.adHelper.show(hostActivity, new SpecialCardAdCallback(target, hostActivity, taskBrief));
                                                        }
                                                    }
                                                } else {
                                                    // A task already in the unlock list opens without an
                                                    // ad.
                                                    target.openPaintingTask(taskBrief);
                                                }
                                            } else {
                                                target.openPaintingTask(taskBrief);
                                            }
                                        }
                                    }
                                    // Every unlocked click that passed the checks above is logged
                                    // with the card id, whether or not a task or dialog was
                                    // opened.
                                    Context context = Analytics.appContext;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("cardName", taskBrief.getId());
                                    Unit unit = Unit.INSTANCE;
                                    Analytics.logEvent(bundle, "PrincessEvent_Image_onClick");
                                }
                            }
                        }
                    }
                    return;
                }
            case 28:
                {
                    BaseDialogFragment target = (PrincessEventGuideDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.dismissAllowingStateLoss();
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("button", "close");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "PrincessEvent_GuideDialog_onClick");
                    return;
                }
            default:
                {
                    // Reached for every type other than 1 to 28; it notifies the watermark
                    // listener, if set, and closes the dialog.
                    RemoveWatermarkDialog target = (RemoveWatermarkDialog) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    RemoveWatermarkDialog.RemoveWatermarkListener listener = target.removeWatermarkListener;
                    if (listener != null) {
                        listener.onRemoveWatermark();
                    }
                    target.dismissAllowingStateLoss();
                    return;
                }
        }
    }
}
