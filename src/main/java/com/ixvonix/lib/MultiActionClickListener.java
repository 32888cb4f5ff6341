/*
 * A single click listener that routes to one of twelve numbered actions, or a default, by
 * actionId. The actions cover card events, the share view after a finished task, guide dialogs,
 * achievements, greeting cards, login, rows of event, task and news lists, and scratchcard
 * rewards. host and payload are cast to the types the chosen case expects before anything else
 * runs, so a mismatched pair fails with ClassCastException at click time. Several cases log an
 * Analytics event after acting. The two static helpers start activities from a fragment after
 * passing the intent to BrandSafetyUtils.detectAdClick.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.norsalix.art.view.TaskListAdapter;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {
	/**
	 * actionId selects the branch in onClick. host and payload are the two objects that branch
	 * casts, and their order differs per case: case 4 and case 9 put what the others pass as
	 * payload into host.
	 */
	public final int actionId;
	public final Object host;
	public final Object payload;
	
	public MultiActionClickListener(final int actionId,
			final Object host, final Object payload) {
		this.actionId = actionId;
		this.host = host;
		this.payload = payload;
	}
	
	@Override
	public void onClick(final View v) {
		switch (actionId) {
		// Card event unlock button: it does nothing while backPressBlocked is set; otherwise it
		// either buys the event outright or offers a coupon first.
		case 0: {
			final CardEventActivity activity = (CardEventActivity) host;
			final String eventId = (String) payload;
			Intrinsics.checkNotNullParameter(activity, "this$0");
			Intrinsics.checkNotNullParameter(eventId, "$eventId");
			if (activity.backPressBlocked) {
				return;
			}
			final int requestCode = com.norsalix.art.activity.fragment.UseCouponDialog.REQUEST_CODE;
			// When the stored prefCardEventUnlockCoupon count is 0 or below, the event is
			// purchased directly. With, say, 2 coupons, the non-cancelable UseCouponDialog opens
			// instead, showing the price currently in tvPrice and reporting back through a
			// UseCouponListener bound to this activity and event id.
			if (PrefsUtil.getInt(activity, 0, "prefCardEventUnlockCoupon") <= 0) {
				activity.purchaseEvent(eventId);
			} else {
				final String price = activity.tvPrice.getText().toString();
				Intrinsics.checkNotNullParameter(price, "price");
				final com.norsalix.art.activity.fragment.UseCouponDialog fragment =
						new com.norsalix.art.activity.fragment.UseCouponDialog();
				fragment.setCancelable(false);
				final Bundle args = new Bundle();
				args.putString("price", price);
				fragment.setArguments(args);
				fragment.listener = new UseCouponListener(activity, eventId);
				fragment.show(
						activity.getSupportFragmentManager(),
						"card_event_use_coupon");
			}
			return;
		}
		// Leaving the share result view: the click is ignored until shareResult exists. After that
		// it restores the continue button and the action container, resets and redraws the share
		// view in its current mode, and clears the share border image.
		case 1: {
			final TaskFinishedWithRecommendListActivity activity =
					(TaskFinishedWithRecommendListActivity) host;
			final View it = (View) payload;
			final List<RecommendItem> currentItems =
					TaskFinishedWithRecommendListActivity.unlockAdLocations;
			Intrinsics.checkNotNullParameter(activity, "this$0");
			Intrinsics.checkNotNullParameter(it, "$this_apply");
			if (activity.shareResult == null) {
				return;
			}
			final TextView textView = activity.tvAction;
			if (textView != null) {
				textView.setText(activity.getString(R.string.task_btn_continue));
			}
			final View view = activity.actionContainer;
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
			activity.resetShareState();
			activity.updateShareView(activity.shareMode);
			// The border id is resolved by name through the clicked view's resources; an unknown
			// name gives 0.
			final int id =
					it.getResources().getIdentifier(
							"iv_share_border",
							"id",
							activity.getPackageName());
			final ShareLayoutHolder adapter = activity.shareLayoutHolder;
			final View shareImgViewBorder;
			if (adapter != null) {
				shareImgViewBorder = adapter.findView(id);
			} else {
				shareImgViewBorder = null;
			}
			final ImageView imgView;
			// instanceof is false for null, so a missing holder, or a found view that is not an
			// ImageView, ends the click with the border untouched.
			if (shareImgViewBorder instanceof ImageView) {
				imgView = (ImageView) shareImgViewBorder;
			} else {
				imgView = null;
			}
			if (imgView == null) {
				return;
			}
			// Resource id 0 sets no drawable, which leaves the border image empty.
			imgView.setImageResource(0);
			return;
		}
		// Guide dialog go button: it notifies the dialog's listener if one is set, dismisses the
		// dialog, then logs the click with button go and the event's id as eventKey.
		case 2: {
			final com.norsalix.art.activity.fragment.CardEventGuideDialog dialog =
					(com.norsalix.art.activity.fragment.CardEventGuideDialog) host;
			final CardEventInfo eventInfo = (CardEventInfo) payload;
			final int dialogId = com.norsalix.art.activity.fragment.CardEventGuideDialog.REQUEST_CODE;
			Intrinsics.checkNotNullParameter(dialog, "this$0");
			Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
			final com.norsalix.art.activity.fragment.CardEventGuideDialog.Listener listener = dialog.listener;
			if (listener != null) {
				listener.onGoClick();
			}
			// Unlike dismiss, this commits even after the host's state has been saved.
			dialog.dismissAllowingStateLoss();
			final Context appContext = Analytics.appContext;
			final Bundle bundle = BundleUtils.bundleOf("button", "go");
			bundle.putString("eventKey", eventInfo.getId());
			final Unit unit = Unit.INSTANCE;
			Analytics.logEvent(bundle, "CardEvent_GuideDialog_onClick");
			return;
		}
		// Honor button on the my works screen: it opens AchievementActivity with a null
		// key_achievement_type extra through the fragment, then logs the click.
		case 3: {
			final com.norsalix.art.activity.fragment.MyWorksFragment fragment =
					(com.norsalix.art.activity.fragment.MyWorksFragment) host;
			final FragmentActivity parentActivity =
					(FragmentActivity) payload;
			final String tag = com.norsalix.art.activity.fragment.MyWorksFragment.TAG;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
			final Intent target =
					new Intent(parentActivity, AchievementActivity.class);
			target.putExtra("key_achievement_type", (Serializable) null);
			startActivityFromFragment(fragment,
					target);
			final Context appContext = Analytics.appContext;
			Analytics.logEvent("MyWorks_Honor_onClick");
			return;
		}
		// Store button on the greeting card screen. Here host is the activity and payload the
		// fragment, the reverse of case 6.
		case 4: {
			final FragmentActivity parentActivity =
					(FragmentActivity) host;
			final com.norsalix.art.activity.fragment.GreetCardFragment fragment =
					(com.norsalix.art.activity.fragment.GreetCardFragment) payload;
			final String tag = com.norsalix.art.activity.fragment.GreetCardFragment.TAG;
			Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int defaultCode =
					ChristmasPromotionActivity.DEFAULT_CODE;
			// The result returns to the fragment's onActivityResult under request code 101.
			startActivityForResultFromFragment(fragment,
					ChristmasPromotionActivity.LaunchIntentBuilder
							.createIntent(parentActivity, false, null, null, "main", 56),
					101);
			final Context appContext = Analytics.appContext;
			Analytics.logEvent("library_store_onClick");
			return;
		}
		// Get hearts button of the princess event: it is ignored while a countdown runs.
		case 5: {
			final com.norsalix.art.activity.fragment.PrincessEventFragment f =
					(com.norsalix.art.activity.fragment.PrincessEventFragment) host;
			final FragmentActivity parentActivity =
					(FragmentActivity) payload;
			final String tag = com.norsalix.art.activity.fragment.PrincessEventFragment.TAG;
			Intrinsics.checkNotNullParameter(f, "this$0");
			Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
			if (f.isCountdownRunning) {
				return;
			}
			// Outside the event interval, a non-cancelable guide dialog of type video is shown.
			// Inside the interval, the task list for the category titled by remote config opens
			// and this fragment is dismissed.
			if (!PrincessEventInfo.Companion.getPrincessEventInfo().isInInterval()) {
				final com.norsalix.art.activity.fragment.PrincessEventGuideDialog fragment =
						new com.norsalix.art.activity.fragment.PrincessEventGuideDialog();
				fragment.setCancelable(false);
				final Bundle args = new Bundle();
				args.putString("type", "video");
				fragment.setArguments(args);
				fragment.listener = () -> { }; // the guide only closes here: "go" does nothing more
				fragment.show(
						f.getChildFragmentManager(),
						"princess_event_guide");
			} else {
				final FirebaseRemoteConfigManager instance =
						FirebaseRemoteConfigManager.getInstance();
				final String title = FirebaseRemoteConfigManager
						.Companion
						.getInstance(parentActivity)
						.getPrincessEventTitle();
				startActivityFromFragment(f,
						PaintingTaskListActivity.Companion.createCategoryIntent(parentActivity, title, null));
				f.dismissAllowingStateLoss();
			}
			// Both branches reach this line, so every click that passes the countdown guard is
			// logged.
			final Context appContext = Analytics.appContext;
			Analytics.logEvent("PrincessEvent_GetHearts_onClick");
			return;
		}
		// Share greeting card button: it logs the click first, then hands the share work to the
		// card view.
		case 6: {
			final com.norsalix.art.activity.fragment.GreetCardFragment fragment =
					(com.norsalix.art.activity.fragment.GreetCardFragment) host;
			final FragmentActivity parentActivity =
					(FragmentActivity) payload;
			final int requestCode = com.norsalix.art.activity.fragment.GreetCardFragment.REQUEST_CODE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
			final Context appContext = Analytics.appContext;
			final Bundle bundle = BundleUtils.bundleOf("button", "share greeting cards");
			final Unit unit = Unit.INSTANCE;
			Analytics.logEvent(bundle, "ShareCard_Page_onClick");
			// Throws NullPointerException if cardView is not yet set, before anything is posted.
			Objects.requireNonNull(fragment.cardView);
			// View.post queues the runnable on the UI thread, so it runs after this click handler
			// returns.
			fragment.cardView.post(new ActionRunnable2(24, fragment, parentActivity));
			return;
		}
		// Login button: payload is the email. fragment.login receives it together with the
		// fragment's current loginType only when FeatureFlags reports a network; otherwise
		// showNetworkError runs.
		case 7: {
			final com.norsalix.art.activity.fragment.LoginFragment fragment =
					(com.norsalix.art.activity.fragment.LoginFragment) host;
			final String email = (String) payload;
			final String tag = com.norsalix.art.activity.fragment.LoginFragment.TAG;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			if (FeatureFlags.isNetworkAvailable()) {
				fragment.login(fragment.loginType, email);
			} else {
				fragment.showNetworkError();
			}
			return;
		}
		// Event list row: it passes the item to eventClickListener; with no listener set, the
		// click does nothing.
		case 8: {
			final com.norsalix.art.activity.fragment.EventListAdapter fragment =
					(com.norsalix.art.activity.fragment.EventListAdapter) host;
			final EventItem item = (EventItem) payload;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			Intrinsics.checkNotNullParameter(item, "$item");
			final com.norsalix.art.activity.fragment.EventListAdapter.OnEventClickListener listener =
					fragment.eventClickListener;
			if (listener != null) {
				listener.onEventClick(item);
			}
			return;
		}
		// Achievement row: host is the achievement and payload the adapter. When the collected
		// level equals the achieve level the listener collects; otherwise it shows progress. For
		// example, collected 2 and achieve 3 calls onShowProgress.
		case 9: {
			final Achievement achievement =
					(Achievement) host;
			final com.norsalix.art.view.AchievementAdapter adapter =
					(com.norsalix.art.view.AchievementAdapter) payload;
			Intrinsics.checkNotNullParameter(achievement, "$achievement");
			Intrinsics.checkNotNullParameter(adapter, "this$0");
			if (achievement.getCollectedLevel() == achievement.getAchieveLevel()) {
				final com.norsalix.art.view.AchievementAdapter.Listener listener =
						adapter.listener;
				if (listener != null) {
					listener.onCollect(achievement);
				}
			} else {
				final com.norsalix.art.view.AchievementAdapter.Listener listener =
						adapter.listener;
				if (listener != null) {
					listener.onShowProgress(achievement);
				}
			}
			return;
		}
		// Task tile: it forwards taskBrief to the holder's onTaskClickListener when one is set.
		case 10: {
			final TaskListAdapter.TaskBriefViewHolder viewHolder =
					(TaskListAdapter.TaskBriefViewHolder) host;
			final PaintingTaskBrief taskBrief =
					(PaintingTaskBrief) payload;
			Intrinsics.checkNotNullParameter(viewHolder, "this$0");
			Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
			final TaskListAdapter.TaskViewHolder.OnTaskClickListener listener =
					viewHolder.onTaskClickListener;
			if (listener != null) {
				listener.onTaskClick(taskBrief);
			}
			return;
		}
		// News post: items whose id is invalid_id are ignored. Any other item opens the post by
		// its reference key and logs PostKey with the item's id.
		case 11: {
			final NewsInfo item =
					(NewsInfo) host;
			final com.norsalix.art.view.NewsAdapter adapter =
					(com.norsalix.art.view.NewsAdapter) payload;
			final DiffUtil.ItemCallback<NewsInfo> diffCallback =
					com.norsalix.art.view.NewsAdapter.DIFF_CALLBACK;
			Intrinsics.checkNotNullParameter(item, "$item");
			Intrinsics.checkNotNullParameter(adapter, "this$0");
			if (Intrinsics.areEqual(item.getId(), "invalid_id")) {
				return;
			}
			// listener is called without a null check, so the adapter must have it set before
			// posts can be clicked.
			adapter.listener.onPostClick(item.getReferenceKey());
			final Context appContext = Analytics.appContext;
			final Bundle bundle = new Bundle();
			bundle.putString("PostKey", item.getId());
			final Unit unit = Unit.INSTANCE;
			Analytics.logEvent(bundle, "Newspage_post_onClick");
			return;
		}
		// Catches any actionId not listed above, negatives included. host must be a
		// ScratchcardScratchAreaView and payload its ScratchcardReward, which goes to
		// rewardListener if one is set.
		default: {
			final ScratchcardScratchAreaView scratchcardScratchAreaView =
					(ScratchcardScratchAreaView) host;
			final ScratchcardReward reward =
					(ScratchcardReward) payload;
			Intrinsics.checkNotNullParameter(scratchcardScratchAreaView, "this$0");
			Intrinsics.checkNotNullParameter(reward, "$reward");
			final ScratchcardScratchAreaView.RewardListener listener =
					scratchcardScratchAreaView.rewardListener;
			if (listener != null) {
				listener.onRewardClick(reward);
			}
		}
		}
	}
	
	/**
	 * Logs a fixed debug line, then returns silently for a null intent. Otherwise the intent goes
	 * through BrandSafetyUtils.detectAdClick with tag bolts before the fragment starts it for a
	 * result; case 4 uses this helper.
	 */
	public static void startActivityForResultFromFragment(final Fragment fragment, final Intent intent,
			final int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		BrandSafetyUtils.detectAdClick(intent, "bolts");
		fragment.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Same as the helper above but without a request code; cases 3 and 5 use it.
	 */
	public static void startActivityFromFragment(final Fragment fragment, final Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		BrandSafetyUtils.detectAdClick(intent, "bolts");
		fragment.startActivity(intent);
	}
}
