/*
 * Routes click events from many screens through one View.OnClickListener: each instance pairs a
 * target object with an integer kind, and onClick switches on kind, casts target to the matching
 * screen class and acts on that screen's fields and methods. Most branches close a screen or
 * dialog, move a pager or crop ratio, start a purchase or an ad, or navigate to a painting task,
 * and many also log an analytics event. The ad branches choose between two ad paths,
 * placement-based when AdManager.isMaxMediation reports true and source-list based otherwise.
 * Browser links go through the static startActivity wrapper at the end, whose
 * ActivityNotFoundException reaches the calling branch's catch.
 */
package com.ixvonix.lib;

import com.ixvonix.lib.RecommendItem;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DaysPromotionPanel;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.EventStoreActivity.PurchaseListener;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.JourneyColorNextActivity;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PromotionPanel;
import com.norsalix.art.activity.RewardAdSources;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.ThemeRewardActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.BenefitClaimDialog;
import com.norsalix.art.activity.fragment.CardEventHistoryDialog;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.BottomCalendarDialogFragment;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DeleteConfirmDialogFragment;
import com.norsalix.art.activity.fragment.DeleteConfirmDialogFragment.DeleteConfirmListener;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.EventUnlockGuideDialogFragment;
import com.norsalix.art.activity.fragment.HintStoreDialogFragment;
import com.norsalix.art.activity.fragment.InfoDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ConstellationsTaskView;
import com.norsalix.art.view.EventStorePropsView;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One listener type serves many unrelated screens, so the kind passed to the constructor must
 * match the runtime class of target: onClick casts target to the class its case expects, and a
 * mismatched pair throws ClassCastException only when the view is clicked, not when the listener
 * is created.
 */
public final class ActionClickListener implements View.OnClickListener {
   /**
    * Selects the onClick branch; 0 and 2 through 28 have their own cases, and any other value,
    * including 1, falls to the default branch.
    */
   public final int kind;
   /**
    * The screen, dialog or fragment the click acts on; it is held for the listener's lifetime and
    * read again on every click.
    */
   public final Object target;

   public ActionClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   // Each kind handles a click for a different screen; target is that screen.
   @Override
   public final void onClick(View view) {
      // Each case casts target, checks it is non-null, then reads that screen's state at click
      // time, so the result depends on the screen's current fields rather than on anything
      // captured at construction.
      switch (this.kind) {
         case 0: {
            // A control view with no player returns null from getPlayer, which the check below
            // handles.
            com.google.android.exoplayer2.ui.StyledPlayerControlView controlView = (com.google.android.exoplayer2.ui.StyledPlayerControlView)this.target;
            com.google.android.exoplayer2.Player player = controlView.getPlayer();
            // With no player attached, the click changes no track parameters. Text tracks go back
            // to automatic selection, with only forced subtitles shown.
            if (player != null) {
               com.google.android.exoplayer2.trackselection.TrackSelectionParameters trackSelectionParameters = player.getTrackSelectionParameters();
               player.setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(~com.google.android.exoplayer2.C.SELECTION_FLAG_FORCED).build());
            }
            break;
         }
         case 2: {
            BadgeQuestActivity activity = (BadgeQuestActivity)this.target;
            // checkNotNullParameter throws if target is null, so every branch that follows can
            // dereference it.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ViewPager pager = activity.pager;
            if (pager == null) {
               // If that call returns, throw null raises a NullPointerException, so execution never
               // continues with a null field. The same pattern follows every such call below.
               Intrinsics.throwUninitializedPropertyAccessException("pager");
               throw null;
            }

            // Only a pager that is off its first page moves: on page 2 the click animates back to
            // page 0 (the true argument asks for a smooth scroll), and on page 0 nothing happens.
            if (pager.getCurrentItem() != 0) {
               ViewPager currentPager = activity.pager;
               if (currentPager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("pager");
                  throw null;
               }

               currentPager.setCurrentItem(0, true);
            }
            break;
         }
         case 3: {
            CardEventActivity activity = (CardEventActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // While backPressBlocked is set, the click is ignored and the activity stays open.
            if (!activity.backPressBlocked) {
               activity.finish();
            }
            break;
         }
         case 4: {
            ChristmasPromotionActivity activity = (ChristmasPromotionActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The weekly plan is selected before logging, and the event records both the button
            // text and the source name the activity reports.
            activity.selectPlan(SubscriptionPlan.WEEKLY);
            Bundle bundle = BundleUtils.bundleOf("btn_text", "week");
            bundle.putString("from", activity.getSourceName());
            Analytics.logEvent(bundle, "ChristmasPage_onClick");
            break;
         }
         case 5: {
            ChristmasPromotionStoreActivity activity = (ChristmasPromotionStoreActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");

            // ActivityNotFoundException thrown by startActivity inside the wrapper propagates
            // here, and the user gets a no-browser toast instead of a crash.
            try {
               Intent intent = new Intent("android.intent.action.VIEW");
               intent.setData(Uri.parse("https://docs.example/coloring_games_terms.html"));
               safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
            } catch (ActivityNotFoundException e) {
               ToastHelper.Companion.makeText(activity, R.string.toast_message_no_browser, 0).show();
            }
            break;
         }
         case 6: {
            CropActivity activity = (CropActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            View ratio4To3 = activity.tvRatio4_3;
            if (ratio4To3 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
               throw null;
            }

            // A click on an already selected 4:3 ratio does nothing; otherwise the 1:1 view is
            // deselected, 4:3 is selected, and the second entry of ratioItems is clicked to apply
            // it.
            if (!ratio4To3.isSelected()) {
               View ratio1To1 = activity.tvRatio1_1;
               if (ratio1To1 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
                  throw null;
               }

               ratio1To1.setSelected(false);
               View selectedRatio = activity.tvRatio4_3;
               if (selectedRatio == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
                  throw null;
               }

               selectedRatio.setSelected(true);
               // getOrNull returns null when ratioItems holds fewer than two items, in which case
               // only the selection states change.
               View ratioItem = kotlin.collections.CollectionsKt.getOrNull(activity.ratioItems, 1);
               if (ratioItem != null) {
                  ratioItem.performClick();
               }
            }
            break;
         }
         case 7: {
            Activity activity = (DailyDetailActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            break;
         }
         case 8: {
            DialogStylePromotionStoreActivity activity = (DialogStylePromotionStoreActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");

            // Same browser flow as the Christmas store branch: a missing browser produces a toast.
            try {
               Intent intent = new Intent("android.intent.action.VIEW");
               intent.setData(Uri.parse("https://docs.example/coloring_games_terms.html"));
               safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
            } catch (ActivityNotFoundException e) {
               ToastHelper.Companion.makeText(activity, R.string.toast_message_no_browser, 0).show();
            }
            break;
         }
         case 9: {
            EventStoreActivity activity = (EventStoreActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            EventStorePropsView propsView = activity.props5000View;
            // A purchase starts only when the 5000-props view exists and reports itself unlocked;
            // a locked or absent view makes the click a no-op.
            if (propsView != null && !propsView.isLocked()) {
               BillingViewModel billingViewModel = activity.billingViewModel;
               if (billingViewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                  throw null;
               }

               // Last argument is the default-arguments bitmask.
               BillingViewModel.launchPurchase(billingViewModel, activity, "1.99_5000cardprops", "inapp", new PurchaseListener(activity), 24);
            }
            break;
         }
         case 10: {
            Activity activity = (FeedbackActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            break;
         }
         case 11: {
            DaysPromotionPanel panel = (DaysPromotionPanel)this.target;
            Intrinsics.checkNotNullParameter(panel, "this$0");
            // A disabled button does nothing; for an enabled one the listener hears about the
            // click first, then the 25-day product is selected and the purchase starts, so
            // startPurchase sees the new selection.
            if (view.isEnabled()) {
               PromotionPanel.Listener listener = panel.listener;
               if (listener != null) {
                  listener.onPurchaseClick();
               }

               panel.selectProduct("25_days");
               panel.startPurchase();
            }
            break;
         }
         case 12: {
            HalloweenPromotionStoreActivity activity = (HalloweenPromotionStoreActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Only the displayed plan is updated here; no purchase is started and nothing is
            // logged.
            activity.updatePlanUi(SubscriptionPlan.WEEKLY);
            break;
         }
         case 13: {
            JourneyColorNextActivity activity = (JourneyColorNextActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            String nextTaskId = activity.nextTaskId;
            // Without a next task id the click does nothing at all.
            if (nextTaskId != null) {
               if (FeatureFlags.isEnterAdUnlockEnabled()) {
                  boolean alreadyShown = false;
                  // When the enter-ad record is disabled, alreadyShown stays false and the ad path
                  // is tried on every click; when enabled, a task id already in the stored set
                  // skips straight to the detail screen.
                  if (AppConfig.enterAdRecordEnabled) {
                     SharedPreferences sharedPreferences = activity.getApplicationContext()
                           .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                     Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                     Set shownTaskIds = PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd");
                     alreadyShown = new HashSet<>(shownTaskIds).contains(nextTaskId);
                  }

                  // An ad that has not finished loading never blocks navigation: the user goes
                  // directly to the task. When it is loaded, navigation is left to the
                  // JourneyEnterAdCallback built with the task id.
                  if (!alreadyShown) {
                     if (!activity.enterAd.isLoaded()) {
                        activity.gotoDetail(nextTaskId);
                        break;
                     }

                     activity.enterAd.show(activity, new JourneyEnterAdCallback(activity, nextTaskId));
                     break;
                  }
               }

               activity.gotoDetail(nextTaskId);
            }
            break;
         }
         case 14: {
            ModuleEventColorNextActivity activity = (ModuleEventColorNextActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The next task id comes from the launching intent rather than a field, so this branch
            // depends on the extra being set when the activity was started.
            String nextTaskId = activity.getIntent().getStringExtra("extra_next_task_id");
            if (nextTaskId != null) {
               if (FeatureFlags.isEnterAdUnlockEnabled()) {
                  boolean alreadyShown;
                  if (!AppConfig.enterAdRecordEnabled) {
                     alreadyShown = false;
                  } else {
                     SharedPreferences sharedPreferences = activity.getApplicationContext()
                           .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                     Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                     Set shownTaskIds = PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd");
                     alreadyShown = new HashSet<>(shownTaskIds).contains(nextTaskId);
                  }

                  // Example: unlock ads enabled, record enabled and the task id already stored, so
                  // alreadyShown is true and the user goes straight to the detail screen with no
                  // ad.
                  if (!alreadyShown) {
                     String adLocation = ModuleEventColorNextActivity.getUnlockAdLocation();
                     // FlagStore defaults to true for this location, so ads are attempted unless
                     // that flag has been explicitly stored as false.
                     if (!FlagStore.getBoolean(activity, adLocation, true)) {
                        activity.gotoDetail(nextTaskId);
                     } else if (AdManager.isMaxMediation("unlock") ? !AdPlacementManager.isPlaceReady("unlock")
                           : !AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations)) {
                        activity.gotoDetail(nextTaskId);
                     } else if (AdManager.isMaxMediation("unlock")) {
                        // With direct reward on, the placement is shown with
                        // ModuleUnlockAdCallback as its callback; otherwise a reward callback
                        // sharing a fresh FailureState is registered first and the placement is
                        // shown with a null callback, so the registration must precede showPlace.
                        if (FirebaseRemoteConfigManager.Companion.getInstance(activity).isUnlockRewardDirect()) {
                           ModuleUnlockAdCallback placeCallback = new ModuleUnlockAdCallback(activity, nextTaskId);
                           AdPlacementManager.INSTANCE.showPlace(placeCallback, "unlock", false);
                        } else {
                           FailureState failureState = new FailureState();
                           AdPlacementManager.setPlaceFlag(new ModuleUnlockRewardCallback(activity, failureState, nextTaskId), "unlock", true);
                           AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
                           Analytics.logEvent("RewardVideo_SpecialCard_show");
                        }
                     } else {
                        // The non-Max path shows an ad from the unlock source list and hands
                        // navigation to the callback.
                        AdManager.showAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations,
                              new ModuleUnlockAdCallback(activity, nextTaskId));
                     }
                  } else {
                     activity.gotoDetail(nextTaskId);
                  }
               } else {
                  activity.gotoDetail(nextTaskId);
               }

               // The analytics event is logged after every branch above, whether or not an ad was
               // shown; a missing module key is logged as an empty string.
               Bundle bundle = new Bundle();
               String moduleKey = activity.getIntent().getStringExtra("extra_module_key");
               bundle.putString("themeKey", moduleKey != null ? moduleKey : "");
               bundle.putString("cardName", nextTaskId);
               Analytics.logEvent(bundle, "Theme_Guide_Button_onClick");
            }
            break;
         }
         case 15: {
            Activity activity = (ModuleThemeActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            break;
         }
         case 16: {
            PaintingTaskActivity activity = (PaintingTaskActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            View resetScaleButton = activity.ivResetScale;
            if (resetScaleButton == null) {
               Intrinsics.throwUninitializedPropertyAccessException("ivResetScale");
               throw null;
            }

            // The reset button also stops taking up layout space.
            resetScaleButton.setVisibility(View.GONE);
            SubsamplingScaleImageView taskView = activity.taskView;
            if (taskView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("taskView");
               throw null;
            }

            // A zero source width skips the animation, so no center is derived from an image
            // without dimensions.
            if (taskView.getSWidth() != 0) {
               float minScale = taskView.getMinScale();
               float sourceWidth = taskView.getSWidth();
               float divisor = 2;
               float centerY = taskView.getSHeight() / divisor;
               // The target center is the middle of the source image: for a 2000 by 1000 source it
               // is (1000, 500), and the view animates to its minimum scale around that point.
               PointF center = new PointF(sourceWidth / divisor, centerY);
               Logger2.log("PaintingTaskView",
                     "resetScaleCenter targetScale = " + minScale + ", targetCenter = (" + center.x + ", " + center.y
                     + ")");
               SubsamplingScaleImageView.AnimationBuilder builder = taskView.animateScaleAndCenter(minScale, center);
               // animateScaleAndCenter can return null, in which case the reset is skipped;
               // otherwise it runs for 300 ms.
               if (builder != null) {
                  builder.withDuration(300L);
                  builder.start();
               }
            }
            break;
         }
         case 17: {
            ScratchcardEventActivity activity = (ScratchcardEventActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ScratchcardScratchAreaView scratchAreaView = activity.scratchAreaView;
            if (scratchAreaView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("scratchAreaView");
               throw null;
            }

            // While the scratch area reports busy, the click neither opens the task list nor logs
            // the event.
            if (!scratchAreaView.isBusy()) {
               activity.openTaskList();
               Analytics.logEvent("HalloweenScratch_GetMoreButton_onClick");
            }
            break;
         }
         case 18: {
            SearchActivity activity = (SearchActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Routed through onBackPressed rather than finish, so any back handling the activity
            // defines also runs.
            activity.onBackPressed();
            break;
         }
         case 19: {
            Activity activity = (ThemeRewardActivity)this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            // The intent is still readable after finish, so the theme id is logged afterwards, as
            // an empty string when the extra is absent.
            Bundle bundle = new Bundle();
            String themeId = activity.getIntent().getStringExtra("extra_theme_id");
            bundle.putString("themeKey", themeId != null ? themeId : "");
            Analytics.logEvent(bundle, "Theme_GiftDialog_Button_onClick");
            break;
         }
         case 20: {
            BaseDialogFragment dialog = (BenefitClaimDialog)this.target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved, where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
            Analytics.logEvent("BFSale_BenefitClaimDialog_onClick");
            break;
         }
         case 21: {
            BaseDialogFragment dialog = (DailyGuideDialog)this.target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // Both close-button branches log before dismissing; the key spelling differs, Button
            // here and button in the calendar dialog.
            Bundle bundle = BundleUtils.bundleOf("Button", "close");
            Analytics.logEvent(bundle, "daily_GuideDialog_onClick");
            dialog.dismissAllowingStateLoss();
            break;
         }
         case 22: {
            BaseDialogFragment dialog = (BottomCalendarDialogFragment)this.target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            Bundle bundle = BundleUtils.bundleOf("button", "Close");
            Analytics.logEvent(bundle, "Daily_Calendar_GuideDialog_onClick");
            dialog.dismissAllowingStateLoss();
            break;
         }
         case 23: {
            HintStoreDialogFragment fragment = (HintStoreDialogFragment)this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The loading bar doubles as a busy flag: showAdLoading makes it visible in both ad
            // paths below, which is what blocks the next tap.
            View loadingView = fragment.adLoadingBar;
            if (loadingView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("adLoadingBar");
               throw null;
            }

            // While the loading spinner is showing, repeat taps are
            // ignored, so only one ad request runs at a time.
            if (loadingView.getVisibility() != View.VISIBLE) {
               if (AdManager.isMaxMediation("hint")) {
                  FragmentActivity activity = fragment.getActivity();
                  // A fragment detached from its activity ignores the click, because both ad paths
                  // need the activity.
                  if (activity != null) {
                     HintPlaceCallback placeCallback = new HintPlaceCallback(fragment);
                     fragment.showAdLoading();
                     // When the placement is ready, the callback is registered before the show
                     // call and the hint ad flag is stored; otherwise the placement is loaded, the
                     // same callback is registered, and hintTimer starts, leaving the outcome to
                     // that timer and the callback.
                     if (AdPlacementManager.isPlaceReady("hint")) {
                        AdPlacementManager.setPlaceFlag(placeCallback, "hint", true);
                        AdPlacementManager.INSTANCE.showPlace(null, "hint", true);
                        FlagStore.setFlag("ad_hint");
                        Analytics.logEvent("RewardVideo_Hint_show");
                     } else {
                        AdPlacementManager.INSTANCE.loadPlace(activity, "hint", false, true);
                        AdPlacementManager.setPlaceFlag(placeCallback, "hint", true);
                        fragment.hintTimer.start();
                     }
                  }
               } else {
                  FragmentActivity activity = fragment.getActivity();
                  if (activity != null) {
                     HintPlaceCallback adCallback = new HintPlaceCallback(fragment);
                     fragment.showAdLoading();
                     List<RecommendItem> hintSources = RewardAdSources.hintSources;
                     // When any hint source has an ad ready it is shown at once with the callback.
                     if (AdManager.isAnyAdReady(activity, hintSources)) {
                        AdManager.showAd(activity, "hint", hintSources, adCallback);
                        Analytics.logEvent("RewardVideo_Hint_show");
                     } else {
                        // Otherwise a preload starts and a HintAdWaitTimer is created, stored in
                        // fallbackTimer so the fragment keeps a reference, and started.
                        AdManager.preLoadAd(activity, "hint", hintSources, true);
                        (fragment.fallbackTimer = new HintAdWaitTimer(fragment, activity, adCallback)).start();
                     }
                  }
               }
            }
            break;
         }
         case 24: {
            BaseDialogFragment dialog = (InfoDialogFragment)this.target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismissAllowingStateLoss();
            break;
         }
         case 25: {
            ConstellationsFragment fragment = (ConstellationsFragment)this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
               ConstellationsTaskView taskView;
               // Only clicks on a ConstellationsTaskView that carries a task brief act; any other
               // view, or a view without a brief, is ignored.
               if (view instanceof ConstellationsTaskView) {
                  taskView = (ConstellationsTaskView)view;
               } else {
                  taskView = null;
               }

               if (taskView != null) {
                  PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                  if (taskBrief != null) {
                     // A locked task shows a toast whose message text is re-aligned when the toast
                     // exposes its message view; toasts without a custom view return null from
                     // getView and are shown unchanged.
                     if (taskView.getLocked()) {
                        android.widget.Toast toast = ToastHelper.Companion.makeText(activity, R.string.constellation_locked, 1);
                        View toastView = toast.getView();
                        TextView messageView;
                        if (toastView != null) {
                           messageView = (TextView)toastView.findViewById(android.R.id.message);
                        } else {
                           messageView = null;
                        }

                        if (!(messageView instanceof TextView)) {
                           messageView = null;
                        }

                        if (messageView != null) {
                           messageView.setGravity(17);
                        }

                        toast.show();
                     } else {
                        // An unlocked task is opened through the fragment, and its id is logged as
                        // the card name.
                        fragment.onTaskClicked(taskBrief);
                        Bundle bundle = new Bundle();
                        bundle.putString("cardName", taskBrief.getId());
                        Analytics.logEvent(bundle, "GachaEvent_Image_onClick");
                     }
                  }
               }
            }
            break;
         }
         case 26: {
            DeleteConfirmDialogFragment dialog = (DeleteConfirmDialogFragment)this.target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // The listener runs before the dialog closes, and a dialog with no listener still
            // closes.
            DeleteConfirmListener listener = dialog.listener;
            if (listener != null) {
               listener.onConfirm();
            }

            dialog.dismissAllowingStateLoss();
            break;
         }
         case 27: {
            Fragment fragment = (EventFragment)this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The history dialog is shown only while the fragment is attached, because
            // getChildFragmentManager throws on a fragment that is not added.
            if (fragment.isAdded()) {
               BaseDialogFragment historyDialog = CardEventHistoryDialog.Companion.newInstance(false);
               FragmentManager childFragmentManager = fragment.getChildFragmentManager();
               Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
               // Showing through the child fragment manager ties the dialog to this fragment,
               // under the tag card_event_history.
               historyDialog.show(childFragmentManager, "card_event_history");
            }
            break;
         }
         case 28: {
            BaseDialogFragment dialog = (EventUnlockGuideDialogFragment)this.target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismissAllowingStateLoss();
            Bundle bundle = BundleUtils.bundleOf("Button", "close");
            Analytics.logEvent(bundle, "Event_Unlockedguide_onClick");
            break;
         }
         default: {
            // Also reached for kind 1 and for any value with no case of its own, each of which
            // must pair with an FbEventFragment target.
            FbEventFragment fragment = (FbEventFragment)this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SwipeRefreshLayout swipeLayout = fragment.swipeLayout;
            if (swipeLayout == null) {
               Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
               throw null;
            }

            // The spinner is turned on before the refresh is requested, so it shows during the
            // reload.
            swipeLayout.setRefreshing(true);
            if (fragment.fbEventListViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("fbEventListViewModel");
               throw null;
            }

            // The refresh goes to the shared repository taken from Repositories, not to the
            // fragment's view model, whose only role here is the initialisation check above.
            FbEventRepository.refresh((FbEventRepository)Repositories.fbEventRepository.getValue());
         }
      }

   }

   /**
    * Logs the call, returns without starting anything for a null intent, and otherwise passes the
    * intent to BrandSafetyUtils before starting the activity; an ActivityNotFoundException from
    * startActivity propagates to the caller.
    */
   public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }

      // Inspection happens before startActivity, so each intent is reported even if the start then
      // fails.
      BrandSafetyUtils.detectAdClick(intent, "bolts");
      context.startActivity(intent);
   }
}
