/*
 * Turns a Resource from the badge LiveData into the calendar dialog's badge-count text. Only a
 * SUCCESS status is handled. In that case it counts the display-list entries whose date is not
 * empty, formats the count into an HTML string resource and shows it in the fragment's
 * badgeCountText. Loading or failed states leave the text as it was.
 */
package com.norsalix.art.activity.fragment;

import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.UnaryFunction;
import com.ixvonix.lib.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.List;

public final class BadgeCountUpdater extends Lambda implements UnaryFunction {

    public final BottomCalendarDialogFragment fragment;

    public BadgeCountUpdater(BottomCalendarDialogFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p) {
        List<PaintingTaskBrief> displayList;
        Resource resource = (Resource) p;
        // A null resource gives a null state, so the call does nothing and still returns Unit.
        LoadState loadState = resource != null ? (LoadState) resource.status : null;
        if (loadState == LoadState.SUCCESS) {
            PaintingTaskBriefList briefList = (PaintingTaskBriefList) resource.data;
            int i = 0;
            // A null list or display list leaves the count at 0, and the text is still updated to
            // show "0".
            if (briefList != null && (displayList = briefList.getDisplayList()) != null) {
                if (!displayList.isEmpty()) {
                    for (PaintingTaskBrief paintingTaskBrief : displayList) {
                        // Entries with an empty date are skipped; a display list of three where
                        // one date is empty gives a count of 2.
                        if (!Intrinsics.areEqual(paintingTaskBrief.getDate(), "")) {
                            i++;
                            // The count wraps to a negative value only past Integer.MAX_VALUE, and
                            // throwCountOverflow then throws instead of showing a negative number.
                            if (i < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                }
            }
            String string = fragment.getResources().getString(R.string.daily_betty_badge_count_tips, String.valueOf(i));
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026, finishCount.toString())");
            // Legacy HTML mode renders any markup in the string resource as styled spans in the
            // TextView.
            Spanned spanned = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY);
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
            TextView tv = this.fragment.badgeCountText;
            // The view is null when the badge feature is off or the id lookup found no view, and
            // then nothing is drawn.
            if (tv != null) {
                tv.setText(spanned);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
