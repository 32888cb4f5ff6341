/*
 * Routes a view click to one of five handlers, chosen by the kind fixed at construction: an image
 * unlock from a dialog, a delete action that needs a signed-in account, a month filter toggle on a
 * list, opening a link, and opening a task from a list row. The three Object fields carry each
 * handler's inputs and are cast back to the types that handler expects. A kind paired with the
 * wrong arguments therefore fails with ClassCastException only when the view is clicked. Each case
 * returns after its own work and never falls through to another.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.LoginHelper;
import com.norsalix.art.activity.fragment.GetImageDialog;
import com.norsalix.art.activity.fragment.GetImageDialogTask;
import com.norsalix.art.activity.fragment.TaskManageLoginCallback;
import com.norsalix.art.activity.fragment.UgcPreviewDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.TaskListAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

// One listener shared by several screens; kind selects which click handler runs.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 pick their own cases, and any other value runs the
     * default task-row handler.
     */
    public final int kind;
    /**
     * Despite their names, these three fields hold whatever each kind needs. In kind 3, for
     * example, dialog is a Context, values is the URL and parentActivity is the analytics card
     * name.
     */
    public final Object parentActivity;
    public final Object dialog;
    public final Object values;

    /**
     * Builds a kind-1 listener and keeps the task id in values.
     */
    public DispatchingClickListener(FragmentActivity fragmentActivity, UgcPreviewDialog ugcPreviewDialog, String taskId) {
        this.kind = 1;
        this.parentActivity = fragmentActivity;
        this.dialog = ugcPreviewDialog;
        this.values = taskId;
    }

    /**
     * Builds a listener of any kind. The argument order is dialog, values, then parentActivity,
     * which differs from how the other constructors place their inputs.
     */
    public DispatchingClickListener(int kind, Object dialog, Object values, Object parentActivity) {
        this.kind = kind;
        this.dialog = dialog;
        this.values = values;
        this.parentActivity = parentActivity;
    }

    /**
     * Builds a kind-2 listener: the brief goes into dialog and the adapter into parentActivity,
     * and case 2 casts them back from there.
     */
    public DispatchingClickListener(PaintingTaskBrief paintingTaskBrief, DailyDetailAdapter dailyDetailAdapter, String taskId) {
        this.kind = 2;
        this.dialog = paintingTaskBrief;
        this.parentActivity = dailyDetailAdapter;
        this.values = taskId;
    }

    @Override
    public final void onClick(View view) {
        // Used in case 2 in place of a null month id.
        String fallback = "";
        switch (kind) {
            case 0:
                GetImageDialog getImageDialog = (GetImageDialog) dialog;
                String selectedTaskId = (String) values;
                FragmentActivity hostActivity = (FragmentActivity) parentActivity;
                // If the unlock_ad feature is absent, or the unlock flag is off (it counts as true
                // when unset), the callback gets the id at once and the dialog closes with no
                // readiness check.
                if (!FeatureFlags.hasFeature("unlock_ad")) {
                    UnaryFunction callback = getImageDialog.onUnlock;
                    if (callback != null) {
                        callback.invoke(selectedTaskId);
                    }
                    getImageDialog.dismissAllowingStateLoss();
                } else if (!FlagStore.isEnabled(hostActivity, "unlock", true)) {
                    UnaryFunction callback = getImageDialog.onUnlock;
                    if (callback != null) {
                        callback.invoke(selectedTaskId);
                    }
                    getImageDialog.dismissAllowingStateLoss();
                } else if (!getImageDialog.isUnlockReady()) {
                    view.setVisibility(View.VISIBLE);
                    CoroutineLauncher.launch(CoroutineScopeFactory.createScope(Dispatchers.c), null, 0,
                            new GetImageDialogTask(getImageDialog, selectedTaskId, view, null), 3);
                } else {
                    getImageDialog.performUnlock();
                    getImageDialog.dismissAllowingStateLoss();
                }
                // Logged after every branch, including the one that only launches the coroutine.
                Analytics.logEvent(BundleUtils.bundleOf("cardName", selectedTaskId), "PrincessEvent_GetImageDialog_onClick");
                return;
            case 1:
                FragmentActivity fragmentActivity = (FragmentActivity) parentActivity;
                UgcPreviewDialog ugcPreviewDialog = (UgcPreviewDialog) dialog;
                String taskId = (String) values;
                // A signed-in user goes on through the account callback. Otherwise the login
                // source is stored on the dialog before the toast is shown and the login flow
                // starts.
                if (SessionManager.isSignedIn(fragmentActivity)) {
                    SessionManager.withAccount(fragmentActivity, new TaskManageLoginCallback(ugcPreviewDialog, taskId));
                } else {
                    ugcPreviewDialog.loginSource = "click_delete_button";
                    ToastHelper.Companion.makeText(fragmentActivity, R.string.ugc_delete_log_in_tips, 0).show();
                    LoginHelper.startLogin(ugcPreviewDialog, fragmentActivity, 114);
                }
                // Logged whether or not the user was signed in.
                ugcPreviewDialog.logAction("delete");
                return;
            case 2:
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) dialog;
                DailyDetailAdapter dailyDetailAdapter = (DailyDetailAdapter) parentActivity;
                String itemId = (String) values;
                // The model's selection and the view's selection are flipped separately, and a
                // null brief skips only the model flip.
                if (paintingTaskBrief != null) {
                    paintingTaskBrief.setSelected(!paintingTaskBrief.isSelected());
                }
                view.setSelected(!view.isSelected());
                // Reads the state after the flip. A view that was unselected before the click is
                // now selected, so its month entry is added.
                if (view.isSelected()) {
                    // A null month becomes "". The entry pairs the current year with the row's
                    // month, as MonthFilter reads it.
                    dailyDetailAdapter.getMonthSet().add(new DateMonthItem<>(dailyDetailAdapter.getCurrentYear(), itemId != null ? itemId : fallback));
                } else {
                    // Built the same way as the added entry, so it matches it.
                    dailyDetailAdapter.getMonthSet().remove(new DateMonthItem<>(dailyDetailAdapter.getCurrentYear(), itemId != null ? itemId : fallback));
                }
                // Refilters the cached list with the updated month set. When nothing is cached,
                // the set still changes but the list on screen stays as it is.
                PagedList pagedList = dailyDetailAdapter.getCachedPagedList();
                if (pagedList != null) {
                    dailyDetailAdapter.submitList(PagedListHelper.filter(pagedList, new DailyDetailAdapter.MonthFilter(dailyDetailAdapter)));
                }
                return;
            case 3:
                Context context = (Context) dialog;
                String url = (String) values;
                String key = (String) parentActivity;
                try {
                    // Without the app detected, the URL opens directly. Otherwise each
                    // LinkOpener.open returns false on failure, and the next, more generic target
                    // is tried, ending with the plain URL.
                    if (!LinkOpener.isFacebookAppAvailable(context)) {
                        LinkOpener.open(context, url);
                    } else if (kotlin.text.StringsKt.contains(url, "permalink", false)) {
                        // Permalinks are handed straight to the Facebook app.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            intent.setPackage("com.facebook.katana");
                            // Any exception here, including a missing activity, is swallowed. For
                            // permalinks, then, no toast appears and no other target is tried.
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
                        } catch (Exception ignored) {
                        }
                    } else if (kotlin.text.StringsKt.contains(url, "123456789012345", false)) {
                        // URLs containing that digit string first try the page deep link built
                        // from the same digits, then the web-modal link, then the raw URL.
                        if (!LinkOpener.open(context, "fb://page/123456789012345")) {
                            if (!LinkOpener.open(context, "fb://facewebmodal/f?href=" + url)) {
                                LinkOpener.open(context, url);
                            }
                        }
                    } else if (!LinkOpener.open(context, "fb://facewebmodal/f?href=" + url)) {
                        LinkOpener.open(context, url);
                    }
                } catch (ActivityNotFoundException e) {
                    // Reached only when an ActivityNotFoundException escapes LinkOpener, and the
                    // card event below is still logged afterwards.
                    ToastHelper.Companion.makeText(context, R.string.toast_message_no_browser, 0).show();
                }
                Analytics.logEvent(BundleUtils.bundleOf("cardName", key), "Event_Card_onClick");
                return;
            default:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) dialog;
                TaskListAdapter taskListAdapter = (TaskListAdapter) values;
                PaintingTaskBrief item = (PaintingTaskBrief) parentActivity;
                int holderType = ((TaskListAdapter.PreviewHolder) viewHolder).type;
                // Holder types 7 and 8 report the click with source "search", and any other type,
                // such as 3, reports "recommend". With no action listener nothing is reported, but
                // the preload below still runs.
                if (holderType == 7 || holderType == 8) {
                    TaskListAdapter.TaskActionListener taskActionListener = taskListAdapter.actionListener;
                    if (taskActionListener != null) {
                        taskActionListener.onTaskClick(item, "search");
                    }
                } else {
                    TaskListAdapter.TaskActionListener taskActionListener2 = taskListAdapter.actionListener;
                    if (taskActionListener2 != null) {
                        taskActionListener2.onTaskClick(item, "recommend");
                    }
                }
                // A null GIF URL and a null designer name become empty strings before the preload
                // item is set, and isTypeOne is true only for task type 1.
                String gifPreview = item.getGifPreview();
                String gifPreviewUrl = gifPreview == null ? "" : gifPreview;
                String preview = item.getPreview(false, false);
                String designerName = item.getDesignerName();
                String designer = designerName == null ? "" : designerName;
                boolean isTypeOne = item.getTaskType() == 1;
                PaintingApplication.Companion.setPreloadItem(gifPreviewUrl, preview, designer, isTypeOne, "", false);
                return;
        }
    }

    /**
     * Logs the call and passes the intent to the brand-safety click detector under the tag
     * "bolts", then starts the activity. A null intent returns before either step, and
     * startActivity can still throw ActivityNotFoundException to the caller.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
