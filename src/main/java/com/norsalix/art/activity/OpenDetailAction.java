/*
 * Opens the module detail screen for one task when its onComplete callback runs.
 * ModuleThemeActivity creates it with the module key and the clicked item. onComplete builds the
 * intent from these plus the module type read from the activity's intent, then starts it through
 * trackedStartActivity.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class OpenDetailAction extends AdCallbacks.AdListener2 {
    public final ModuleThemeActivity activity;
    public final String moduleKey;
    public final PaintingTaskBrief brief;

    public OpenDetailAction(ModuleThemeActivity activity, String moduleKey, PaintingTaskBrief brief) {
        this.activity = activity;
        this.moduleKey = moduleKey;
        this.brief = brief;
    }

    @Override
    public final void onComplete() {
        // The type falls back to -1 when the extra is missing, the same default
        // ModuleThemeActivity uses.
        var intent = ModuleDetailActivity.IntentFactory.createIntent(activity,
                activity.getIntent().getIntExtra("extra_module_type", -1), moduleKey, brief);
        trackedStartActivity(activity, intent);
    }

    // Reports the intent to SafeDK brand safety before starting the activity.
    public static void trackedStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line, so nothing is reported or started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
