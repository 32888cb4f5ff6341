/*
 * Serves two clicks on the task-finished screen from one listener class, chosen by the action code
 * given at construction. Action 0 opens the painting task list on its discover page and logs an
 * analytics event. Any other action calls the activity's continue handler with true. Activity
 * launches go through startActivitySafely2, which reports the intent to the brand-safety ad-click
 * detector before starting it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class TaskFinishedClickListener implements View.OnClickListener {
   public final int action;
   public final TaskFinishedWithRecommendListActivity activity;

   public TaskFinishedClickListener(final TaskFinishedWithRecommendListActivity activity, final int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
        	 TaskFinishedWithRecommendListActivity this2 = this.activity;
        	 List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;
        	 
             Intrinsics.checkNotNullParameter(this2, "this$0");
             
             // The page is passed as an enum ordinal, so reordering PaintingTab changes which page
             // opens; two launch flags are also added.
             Intent intent = new Intent((Context)this2, PaintingTaskListActivity.class).putExtra("key_move_to_page", (int)PaintingTab.TAB_INFO_DISCOVER.ordinal()).addFlags(67108864).addFlags(268435456);
             Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, Painting\u2026t.FLAG_ACTIVITY_NEW_TASK)");
             startActivitySafely2(this2, intent);
             Context appContext = Analytics.appContext;
             Analytics.logEvent("TaskFinish_DailyPopup_onClick");
             break;
         }
         default:
            TaskFinishedWithRecommendListActivity this2 = this.activity;
            List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;
            Intrinsics.checkNotNullParameter(this2, "this$0");
            this2.onContinueClick(true);
      }
   }

   public static void startActivitySafely2(Context context, Intent intent) {
       Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
       // A null intent is ignored after the log line, so nothing is reported or started.
       if (intent == null) {
           return;
       }
       BrandSafetyUtils.detectAdClick(intent, "bolts");
       context.startActivity(intent);
   }
}
