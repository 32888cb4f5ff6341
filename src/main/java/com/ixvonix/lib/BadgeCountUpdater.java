/*
 * Counts the briefs in a loaded task list that carry a date and shows that count, inside a
 * formatted HTML string, in the owning DailyCalendarDialog's badge text. DailyCalendarDialog wraps
 * it in a FunctionObserver and observes BadgeViewModel's task list with it, so invoke runs once
 * per LiveData update.
 */
package com.ixvonix.lib;

import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.Iterator;
import java.util.List;

public final class BadgeCountUpdater extends Lambda implements UnaryFunction {
    public final DailyCalendarDialog dialog;

    public BadgeCountUpdater(DailyCalendarDialog dailyCalendarDialog) {
        super(1);
        this.dialog = dailyCalendarDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // A null resource or any status other than SUCCESS leaves the badge untouched, and the
        // method still returns Unit.
        if ((resource != null ? resource.status : null) == LoadState.SUCCESS) {
            PaintingTaskBriefList value = (PaintingTaskBriefList) resource.data;
            int finishCount = 0;
            if (value != null) {
               List<PaintingTaskBrief> filter = value.getDisplayList();
               if (filter != null && !filter.isEmpty()) {
                  int count = 0;
                  Iterator<PaintingTaskBrief> iterator = filter.iterator();
                  while (iterator.hasNext()) {
                     // Only briefs whose date differs from the empty string are counted: five
                     // briefs with three dated ones give 3.
                     if (!NullChecks.areEqual(iterator.next().getDate(), "")) {
                        count++;
                        // If the count wraps past Integer.MAX_VALUE it turns negative, and the
                        // overflow error is raised instead of a wrong number being shown.
                        if (count < 0) {
                           kotlin.collections.CollectionsKt.throwCountOverflow();
                           throw null;
                        }
                     }
                  }
                  finishCount = count;
               }
            }
            // Null data or an empty display list leaves finishCount at 0, so the tips string still
            // shows 0.
            String resString = this.dialog.getResources().getString(R.string.daily_betty_badge_count_tips, String.valueOf(finishCount));
            NullChecks.checkExpressionNotNull(resString, "resources.getString(R.st…, finishCount.toString())");
            Spanned html = HtmlCompat.fromHtml(resString, HtmlCompat.FROM_HTML_MODE_LEGACY);
            NullChecks.checkExpressionNotNull(html, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
            TextView text = this.dialog.badgeText;
            if (text != null) {
                text.setText(html);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
