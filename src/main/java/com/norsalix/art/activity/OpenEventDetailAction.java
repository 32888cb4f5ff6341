/*
 * Opens the event detail screen for one task when its onComplete callback runs.
 * ModuleThemeActivity creates it for type 10 modules with the module key and the clicked item.
 * onComplete builds the intent from these alone and starts it through trackedStartActivity.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvonix.lib.AdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class OpenEventDetailAction extends AdCallbacks.AdListener2 {
    public final ModuleThemeActivity activity;
    public final String moduleKey;
    public final PaintingTaskBrief brief;

    public OpenEventDetailAction(ModuleThemeActivity activity, String moduleKey, PaintingTaskBrief brief) {
        this.activity = activity;
        this.moduleKey = moduleKey;
        this.brief = brief;
    }

    @Override
    public final void onComplete() {
        // Unlike OpenDetailAction, no module type goes into this intent.
        var intent = ModuleEventDetailActivity.IntentFactory.createIntent(activity, moduleKey, brief);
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
