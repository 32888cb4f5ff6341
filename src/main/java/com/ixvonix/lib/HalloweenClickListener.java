/*
 * Handles two buttons on HalloweenPromotionActivity. Kind 0 opens the terms page through the
 * activity's openUrl. Any other kind selects the discounted monthly plan and logs a click event
 * tagged with the button text and the activity's source name.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;

public final class HalloweenClickListener implements View.OnClickListener {
	public final int kind;
	public final HalloweenPromotionActivity activity;

	/**
	 * Arguments come activity first, then kind, the reverse of the field order.
	 */
	public HalloweenClickListener(HalloweenPromotionActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				BaseHintRewardActivity activity = this.activity;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.openUrl("https://doc.studio.example/coloring_games_terms.html");
				break;
			}
			// Any nonzero kind, including negatives, takes this branch.
			default: {
				HalloweenPromotionActivity activity = this.activity;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.selectPlan(SubscriptionPlan.MONTHLY_DISCOUNT);
				Context context = Analytics.context;
				Bundle bundle = BundleUtils.bundleOf("btn_text", "month");
				bundle.putString("from", activity.getSourceName());
				Unit event = Unit.INSTANCE;
				// Logged under ChristmasPage_onClick after the plan has been selected, with from
				// set to the activity's source name.
				Analytics.logEvent(bundle, "ChristmasPage_onClick");
				break;
			}
		}
	}
}
