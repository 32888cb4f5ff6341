/*
 * Updates the ad ticket count view of a BadgeQuestActivity from a Boolean flag. A true value hides
 * the number behind an infinite-count badge, and false shows it over the normal badge. Each branch
 * needs the activity's tvAdTicketCount to be set before it is called.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.widget.TextView;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.BadgeQuestActivity;

public final class BadgeQuestTicketUpdater extends Lambda implements UnaryFunction {

    /**
     * Held only so that each call can read the activity's current tvAdTicketCount, rather than a
     * view captured once.
     */
    public final BadgeQuestActivity activity;

    public BadgeQuestTicketUpdater(BadgeQuestActivity badgeQuestActivity) {
        // One is the function's arity, since invoke takes exactly one argument.
        super(1);
        this.activity = badgeQuestActivity;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean isInfinite = (Boolean) o;
        // A null argument fails here instead of later, when the value is unboxed in the if.
        Intrinsics.checkNotNullExpressionValue(isInfinite, "it");
        if (isInfinite) {
            TextView textView = this.activity.tvAdTicketCount;
            if (textView == null) {
                // An unset view is reported as an uninitialized-property error, not a
                // NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("tvAdTicketCount");
                throw null;
            }
            // Colour 0 is fully transparent, so the number is hidden and only the infinite badge
            // shows.
            textView.setTextColor(0);
            BadgeQuestActivity badgeQuestActivity = this.activity;
            TextView textView2 = badgeQuestActivity.tvAdTicketCount;
            if (textView2 != null) {
                textView2.setBackgroundResource(R.drawable.ic_badge_quest_count_infinite);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvAdTicketCount");
            throw null;
        }
        TextView textView3 = this.activity.tvAdTicketCount;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAdTicketCount");
            throw null;
        }
        // Colour -1 is opaque white, which shows the count again over the normal badge.
        textView3.setTextColor(-1);
        BadgeQuestActivity badgeQuestActivity2 = this.activity;
        TextView textView4 = badgeQuestActivity2.tvAdTicketCount;
        if (textView4 != null) {
            textView4.setBackgroundResource(R.drawable.ic_badge_quest_count);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvAdTicketCount");
        throw null;
    }
}
