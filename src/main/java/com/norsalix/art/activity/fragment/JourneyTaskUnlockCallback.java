/*
 * Connects an UnlockTaskDialog to a JourneyTaskListFragment for one task. Ad readiness comes from
 * the fragment, availability changes preload the "unlock" ad, and a checked purchase shows the
 * unlock ad for this task. Granting the reward spends an ad ticket or diamonds and marks the task
 * unlocked only on success. The unlockAll and success arguments are ignored, and retry, unlock
 * request and remove-ad purchase do nothing.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.DiamondCost;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.AdPlacementManager;
import com.norsalix.art.activity.fragment.UnlockTaskDialog.RewardCallback;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

public final class JourneyTaskUnlockCallback implements RewardCallback {

  public final JourneyTaskListFragment fragment;
  public final PaintingTaskBrief brief;

  public JourneyTaskUnlockCallback(JourneyTaskListFragment fragment, PaintingTaskBrief brief) {
    this.fragment = fragment;
    this.brief = brief;
  }

  @Override
  public void onRetry() {
  }

  @Override
  public boolean isAdReady(boolean unlockAll) {
    return JourneyTaskListFragment.isUnlockAdReady(fragment);
  }

  @Override
  public void onAdAvailabilityChanged(boolean unlockAll) {
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      AdManager.INSTANCE.getClass();
      // Under Max mediation the "unlock" placement is loaded through AdPlacementManager; otherwise
      // the list fragment's shared unlock locations are preloaded.
      if (AdManager.isMaxMediation("unlock")) {
        AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
      } else {
        AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
      }
    }
  }

  @Override
  public void onUnlockRequested() {
  }

  @Override
  public void onPurchaseChecked(boolean success) {
    JourneyTaskListFragment.showUnlockAd(fragment, brief);
  }

  @Override
  public boolean isRewardGranted() {
    boolean result;
    // The flag picks the currency: one ad ticket when set, otherwise DiamondCost.UNLOCK diamonds;
    // a failed spend returns false and leaves the task locked.
    if (FeatureFlags.enableAdTicket) {
      result = fragment.adTicketViewModel.useTicket();
    } else {
      result = fragment.diamondViewModel.spend(DiamondCost.UNLOCK);
    }

    if (result) {
      fragment.markTaskUnlocked(brief.getId(), true);
    }
    return result;
  }

  @Override
  public void onAnimationFinished() {
    JourneyTaskListFragment.onUnlockAnimationFinished(fragment, brief);
  }

  @Override
  public void onRemoveAdPurchased() {
  }
}
