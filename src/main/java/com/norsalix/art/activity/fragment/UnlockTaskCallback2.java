/*
 * Implements UnlockTaskDialog's reward callback for one task shown by a PaintingTaskAdapter inside
 * a TaskDetailDialogFragment. The unlockAll flag splits the ad methods: true uses the shared
 * unlock locations and acts only under Max mediation, false goes through the "unlock" placement or
 * the adapter's rewarded ad. Granting the reward spends an ad ticket or diamonds and, on success,
 * marks the task unlocked, sets its flag in FlagStore and notifies the adapter. Retry may open the
 * promotion store, and an unlock request opens the promotion activity for a result.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.DiamondCost;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.UnlockTaskDialog.RewardCallback;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class UnlockTaskCallback2 implements RewardCallback {
  public final PaintingTaskAdapter host;
  public final PaintingTaskBrief brief;
  public final TaskDetailDialogFragment owner;
  public final FragmentActivity activity;
  public final FragmentManager manager;

  public UnlockTaskCallback2(
      PaintingTaskAdapter host,
      PaintingTaskBrief brief,
      TaskDetailDialogFragment owner,
      int taskTotalCount,
      FragmentActivity activity,
      FragmentManager manager
  ) {
    this.host = host;
    this.brief = brief;
    this.owner = owner;
    this.activity = activity;
    this.manager = manager;
  }

  @Override
  public void onRetry() {
    // The store dialog is shown only when canShow allows it for this activity, under the tag
    // "promotion_store_dialog".
    if (PromotionStoreDialog.Companion.canShow(activity)) {
      PromotionStoreDialog.Companion.newInstance("purchase")
          .show(manager, "promotion_store_dialog");
    }
  }

  @Override
  public boolean isAdReady(boolean unlockAll) {
    // For unlock-all, the result is true only when the adapter's owner has an activity, mediation
    // is Max and some unlock location has an ad ready; every other case gives false.
    if (unlockAll) {
      FragmentActivity activity = host.owner.getActivity();
      boolean result = false;
      if (activity != null) {
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
          result =
              AdManager.isAnyAdReady(activity, TaskFinishedWithRecommendListActivity.unlockAdLocations);
        }
      }

      return result;
    } else {
      return host.isRewardAdReady();
    }
  }

  @Override
  public void onAdAvailabilityChanged(boolean unlockAll) {
    // Unlock-all preloads only under Max mediation; a single unlock loads the placement under Max
    // and otherwise preloads the shared locations.
    if (unlockAll) {
      FragmentActivity activity = host.owner.getActivity();
      if (activity != null) {
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
          AdManager.preLoadAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations, false);
        }
      }
    } else {
      FragmentActivity activity = host.owner.getActivity();
      if (activity != null) {
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
          AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
        } else {
          AdManager.preLoadAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations, false);
        }
      }
    }
  }

  @Override
  public void onUnlockRequested() {
    // The owner fragment starts the promotion activity, so the result for request code 102 is
    // delivered to that fragment.
    startActivityForResultWithBrandSafety(owner,
        ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(
            activity, false, null, null, "unlock_all", 56
        ), 102);
  }

  @Override
  public void onPurchaseChecked(boolean unlockAll) {
    if (unlockAll) {
      PaintingTaskAdapter host = this.host;
      PaintingTaskBrief brief = this.brief;
      FragmentActivity activity = host.owner.getActivity();
      if (activity != null) {
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
          TaskDetailDialogFragment owner = host.owner;
          // The OR means a successful show sets isAdShown to true, while a failed show keeps its
          // earlier value instead of clearing it.
          owner.isAdShown =
              AdManager.showAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations, new UnlockAllAdListener(owner, host, brief)) || host.owner.isAdShown;
        }
      }
    } else {
      PaintingTaskAdapter host = this.host;
      PaintingTaskBrief brief = this.brief;
      FragmentActivity activity = host.owner.getActivity();
      if (activity != null) {
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
          // Under Max mediation, remote config chooses between the placement API and the adapter's
          // own rewarded ad.
          boolean isNewAppShowRewardByPlacement =
              FirebaseRemoteConfigManager.Companion.getInstance(host.owner.getActivity()).isNewAppShowRewardByPlacement();
          if (isNewAppShowRewardByPlacement) {
            Intrinsics.checkNotNullParameter(brief, "task");
            UnlockPaintingTask unlockTask = new UnlockPaintingTask(host, brief, host.owner, activity);
            AdPlacementManager adPlacementManager = AdPlacementManager.INSTANCE;
            // A ready placement is shown at once; otherwise it is requested and a countdown timer
            // is started to show it later.
            if (AdPlacementManager.isPlaceReady("unlock")) {
              adPlacementManager.showPlace(unlockTask, "unlock", false);
            } else {
              // Placement not ready yet: load it and retry on a countdown
              AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
              TaskDetailDialogFragment owner = host.owner;
              // 7000 / 10 gives a 700 ms duration for the timer, which is stored on the owner
              // before being started from there.
              long duration = 7000L / 10;
              UnlockAdCountdownTimer countDownTimer =
                  new UnlockAdCountdownTimer(unlockTask, host.owner, activity, duration);
              owner.countDownTimer = countDownTimer;
              CountDownTimer countDownTimer2 = host.owner.countDownTimer;
              if (countDownTimer2 != null) {
                countDownTimer2.start();
              }
            }
          } else {
            host.showRewardedAd(activity, brief);
          }
          // Set to true unconditionally in the Max branch, even while the countdown is still
          // waiting for the placement to load.
          host.owner.isAdShown = true;
        } else {
          TaskDetailDialogFragment owner = host.owner;
          owner.isAdShown =
              AdManager.showAd(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations, new UnlockTaskAdListener(owner, host, brief)) || host.owner.isAdShown;
        }
      }
    }
  }

  @Override
  public boolean isRewardGranted() {
    boolean result;
    // Same currency choice as the journey callback: a ticket when enabled, otherwise
    // DiamondCost.UNLOCK diamonds from the owner's data view model.
    if (FeatureFlags.enableAdTicket) {
      result = owner.adViewModel.useTicket();
    } else {
      result = owner.dataViewModel.spend(DiamondCost.UNLOCK);
    }

    // On success, the order is: mark the task unlocked, persist the flag under the adapter's key
    // for this task, then notify the adapter.
    if (result) {
      host.markTaskUnlocked(brief.getId(), true);
      FlagStore flagStore = FlagStore.INSTANCE;
      String flag = host.getFlagKey(brief);
      flagStore.getClass();
      FlagStore.setFlag(flag);
      PaintingTaskAdapter.onTaskUnlocked(host, brief);
    }
    return result;
  }

  @Override
  public void onAnimationFinished() {
    // Both the end of the unlock animation and a remove-ad purchase continue straight into the
    // task.
    PaintingTaskAdapter.continueTask(host, brief);
  }

  @Override
  public void onRemoveAdPurchased() {
    PaintingTaskAdapter.continueTask(host, brief);
  }

    /**
     * Logs the call, returns without starting anything when the intent is null, and otherwise
     * reports the intent to BrandSafetyUtils under "bolts" before the fragment starts it for a
     * result.
     */
    public static void startActivityForResultWithBrandSafety(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivityForResult(intent, requestCode);
    }
}
