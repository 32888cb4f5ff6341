/*
 * Shows a count in the activity's ad-ticket TextView when invoked with an Integer. A null argument
 * leaves the view unchanged, and Unit is returned either way.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.widget.TextView;

import com.norsalix.art.activity.BadgeQuestActivity;

public final class TicketCountUpdater extends Lambda implements UnaryFunction {
	public final BadgeQuestActivity activity;

	public TicketCountUpdater(BadgeQuestActivity activity) {
		// Passes arity 1 to the Lambda base, matching the single argument invoke takes.
		super(1);
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object value) {
		Integer count = (Integer) value;
		if (count != null) {
			count.intValue();
			TextView textView = activity.tvAdTicketCount;
			if (textView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("tvAdTicketCount");
				throw null;
			}
			// The count is shown as plain decimal text, so 7 displays as "7".
			textView.setText(String.valueOf(count));
		}
		return Unit.INSTANCE;
	}
}
