/*
 * Handles the outcome of a restart check for a finished painting task. On success it gathers theme
 * and module extras from the activity's intent and preview data from the stored brief, hands the
 * preview data to fillPreloadItem, launches the painting screen with source "my_works_restart" and
 * finishes the current activity. On failure it shows a toast and logs an error event. A jigsaw
 * task, or an enabled feature flag, throws before anything is launched.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.TaskModelView;
import com.ixvonix.lib.TaskStore;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class RestartTaskCallback implements TaskModelView.RestartCallback {
    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTask task;

    /**
     * The fragment manager argument is accepted but not stored.
     */
    public RestartTaskCallback(TaskFinishedWithRecommendListActivity activity, PaintingTask task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onRestartChecked(boolean shouldRestart) {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        if (shouldRestart) {
            // Jigsaw tasks are not supported here
            if (task.isJigsaw()) {
                if (TaskStore.findBrief(task.getId()) == null) {
                    throw new RuntimeException("Should not be here");
                }
                throw new RuntimeException("Should not be here");
            }
            // Each extra is read through a fresh getIntent call and falls back to "" when the
            // intent or the extra is missing, so createIntent always receives non-null theme and
            // module strings.
            Intent intent = activity.getIntent();
            String themeKey;
            if (intent == null || (themeKey = intent.getStringExtra("extra_theme_key")) == null) {
                themeKey = "";
            }
            intent = activity.getIntent();
            String themeDisplayName;
            if (intent == null || (themeDisplayName = intent.getStringExtra("extra_theme_name")) == null) {
                themeDisplayName = "";
            }
            intent = activity.getIntent();
            String themeBrief;
            if (intent == null || (themeBrief = intent.getStringExtra("extra_theme_brief")) == null) {
                themeBrief = "";
            }
            intent = activity.getIntent();
            String themePreviewUrl;
            if (intent == null || (themePreviewUrl = intent.getStringExtra("extra_theme_preivew")) == null) {
                themePreviewUrl = "";
            }
            intent = activity.getIntent();
            String moduleKey;
            if (intent == null || (moduleKey = intent.getStringExtra("extra_module_key")) == null) {
                moduleKey = "";
            }
            // The brief is looked up again by task id; when none is found, the GIF preview,
            // preview and designer name all become "" and the fourth fillPreloadItem argument is
            // false.
            PaintingTaskBrief brief = TaskStore.findBrief(task.getId());
            String gifPreview;
            if (brief == null || (gifPreview = brief.getGifPreview()) == null) {
                gifPreview = "";
            }
            String preview;
            if (brief == null || (preview = brief.getPreview(false, false)) == null) {
                preview = "";
            }
            String designerName;
            if (brief == null || (designerName = brief.getDesignerName()) == null) {
                designerName = "";
            }
            PaintingApplication.AppHelper.fillPreloadItem(gifPreview, preview, designerName,
                    brief != null && brief.getTaskType() == 1, null, 48);
            if (FeatureFlags.isEnabled()) {
                throw new RuntimeException("Should not be here");
            }
            safedkStartActivity(activity,
                    PaintingTaskActivity.createIntent(activity, task.getId(), "my_works_restart",
                            themeKey, themeDisplayName, themeBrief, themePreviewUrl, moduleKey, null));
            // The finished-task screen is finished right after the launch, so back navigation from
            // the painting screen does not return to it.
            this.activity.finish();
        } else {
            // A failed check keeps the activity open, shows the restart-failed toast and logs an
            // ErrorMessage_onCreate event whose type is "Restart task failed".
            ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_restart_task_fail, 0).show();
            Analytics.logEvent(BundleUtils.bundleOf("type", "Restart task failed"), "ErrorMessage_onCreate");
        }
    }

    /**
     * Logs, reports the intent to BrandSafetyUtils.detectAdClick, then starts it from the given
     * context; a null intent returns after the log and starts nothing.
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
