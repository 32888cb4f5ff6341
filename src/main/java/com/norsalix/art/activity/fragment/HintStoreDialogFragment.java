/*
 * Runs the hint store dialog, which offers three hint tiles, a remove-ads button and a
 * rewarded-video button. onCreate builds a fragment-scoped HintViewModel and preloads the "hint"
 * ad placement through one of two loaders, chosen by AdManager.isMaxMediation. onViewCreated binds
 * the views, attaches click listeners and subscribes two observer fields to the activity-scoped
 * BillingViewModel; onDestroy removes those observers and cancels whichever timer matches the ad
 * path chosen in onCreate. onSkuPurchased checks for an existing subscription or unlimited-hints
 * entitlement before it launches billing, and HintCountDownTimer polls ad readiness for up to
 * seven seconds before it gives up. billingViewModel is assigned in onViewCreated, and both
 * onSkuPurchased and onDestroy rely on it.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.AdHelper;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.CountDownTimerCompat;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.ObserverDispatcher2;
import com.ixvonix.lib.PurchaseRequest;
import com.ixvonix.lib.RemoteConfig;
import com.ixvonix.lib.RewardNotifyJob;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.view.RewardNotifyView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public final class HintStoreDialogFragment
        extends BaseDialogFragment
{
    /**
     * Simple class name, used as the log tag in onSkuPurchased.
     */
    public static final String TAG = HintStoreDialogFragment.class.getSimpleName();

    /**
     * The three hint tiles, bound in onViewCreated: this one is titled with 12 hints, the middle
     * one with 50 and the right one with the unlimited-hints string.
     */
    public ConstraintLayout hintLeft;
    public ConstraintLayout hintMiddle;
    public ConstraintLayout hintRight;

    /**
     * The video icon and the progress bar are swapped by showAdLoading and showAdHintVideo, so
     * only one of them is visible at a time.
     */
    public AppCompatImageView adHintVideo;
    public ProgressBar adLoadingBar;
    /**
     * Made visible with a count by showRewardNotify.
     */
    public RewardNotifyView rewardNotifyView;

    /**
     * Price labels, each taken from the tv_price_normal child of its own tile.
     */
    public AppCompatTextView priceLeftText;
    public AppCompatTextView priceMiddleText;
    public AppCompatTextView priceRightText;

    public ConstraintLayout removeAdsButton;

    public AppCompatTextView removeAdsText;
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else that asks
     * the same activity for BillingViewModel.
     */
    public BillingViewModel billingViewModel;

    /**
     * Scoped to this fragment and built through HintViewModelFactory with the Application.
     */
    public HintViewModel hintViewModel;

    /**
     * Starts true and is set to true again each time the view is created with an attached
     * activity.
     */
    public boolean canShowHint = true;

    /**
     * May be null; onDestroy cancels it only on the non-MAX ad path.
     */
    @Nullable
    public CountDownTimerCompat fallbackTimer;

    public boolean hintRewarded;

    /**
     * Set when a purchase flow is launched and cleared on every onResume, so taps made while the
     * billing flow is starting do not launch a second one.
     */
    public boolean isPurchasing;

    /**
     * Kept in a final field so that onDestroy can remove the same instance that onViewCreated
     * registered on purchaseEvent.
     */
    @NotNull
    public final ObserverDispatcher2 purchaseObserver = new ObserverDispatcher2(this, 5);

    /**
     * Same pattern as purchaseObserver, but for billingState.status.
     */
    @NotNull
    public final LiveDataObserver subscriptionObserver = new LiveDataObserver(this, 4);

    /**
     * Created once per fragment instance and cancelled in onDestroy on the MAX ad path.
     */
    @NotNull
    public final HintCountDownTimer hintTimer = new HintCountDownTimer();

    public HintStoreDialogFragment()
    {
        new Handler();
    }

    /**
     * Polls the hint ad until it is ready, then shows it; restores the video button when done.
     */
    public final class HintCountDownTimer
            extends CountDownTimer
    {
        HintCountDownTimer()
        {
            // A total of 7000 ms with 700 ms ticks, so ad readiness is checked about every 0.7 s
            // for up to 7 s before onFinish makes the last attempt.
            super(7000, 700);
        }

        /**
         * The last attempt: it shows the ad if it is ready, otherwise it toasts a failure and logs
         * an error event; both branches then restore the video button.
         */
        @Override
        public final void onFinish()
        {
            FragmentActivity activity = getActivity();
            // With no activity there is nothing to show a toast on, so the method stops here.
            if (activity == null)
            {
                return;
            }

            // Once the dialog is no longer resumed, polling stops and the video button comes back
            // instead of an ad being shown behind other UI.
            if (!isResumed())
            {
                showAdHintVideo(HintStoreDialogFragment.this);
                cancel();
                return;
            }

            // When the placement is ready, the ad is shown, the "ad_hint" flag is set and the show
            // event is logged, in that order.
            if (AdPlacementManager.isPlaceReady("hint"))
            {
                AdHelper.showAd("hint", true, null, 4);
                FlagStore.INSTANCE.getClass();
                FlagStore.setFlag("ad_hint");
                Context context = Analytics.appContext;
                Analytics.logEvent("RewardVideo_Hint_show");
            }
            else
            {
                ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
                Context context = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Analytics.logEvent(bundle, "ErrorMessage_onCreate");
            }
            showAdHintVideo(HintStoreDialogFragment.this);
            cancel();
        }

        @Override
        public final void onTick(long millisUntilFinished)
        {
            // The same foreground check as in onFinish, applied on every tick.
            if (!isResumed())
            {
                showAdHintVideo(HintStoreDialogFragment.this);
                cancel();
                return;
            }

            // If the ad is not ready yet, nothing happens and the next tick tries again; when it
            // is ready, cancel() stops the later ticks and the onFinish call.
            if (AdPlacementManager.isPlaceReady("hint"))
            {
                AdHelper.showAd("hint", true, null, 4);
                FlagStore.INSTANCE.getClass();
                FlagStore.setFlag("ad_hint");
                Context context = Analytics.appContext;
                Analytics.logEvent("RewardVideo_Hint_show");

                showAdHintVideo(HintStoreDialogFragment.this);
                cancel();
            }
        }
    }

    /**
     * Starts a purchase for the requested SKU. The request needs both its SKU and its type to be
     * non-empty; otherwise nothing happens.
     */
    public final void onSkuPurchased(PurchaseRequest purchase)
    {
        Logger2.log(TAG, "notifySkuPurchased, purchase: " + purchase);

        final FragmentActivity activity = getActivity();
        // Billing needs an activity to launch from, so a detached fragment does nothing.
        if (activity == null)
        {
            return;
        }

        boolean isHintPurchase = !TextUtils.isEmpty(purchase.sku) && !TextUtils.isEmpty(purchase.skuType);
        if (isHintPurchase)
        {
            // Check if already a subscription
            String skuId = purchase.sku;
            String planId = purchase.skuType;
            // Subscription SKUs are tested first, so the unlimited-hints check runs only for SKUs
            // that are not in the subscription list.
            if (RemoteConfig.Companion.getSubscriptionSkus().contains(skuId))
            {
                // If the user is already subscribed, a toast is shown and the dialog is closed
                // instead of starting a second purchase.
                if (billingViewModel.isSubscribed())
                {
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_already_subscribe, 0).show();
                    dismissAllowingStateLoss();
                    return;
                }
            }
            else if (RemoteConfig.Companion.isUnlimitedHintsSku(skuId))
            {
                // The same pattern for unlimited hints the user already owns.
                if (billingViewModel.hasUnlimitedHints())
                {
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_already_unlimited_hints, 0).show();
                    dismissAllowingStateLoss();
                    return;
                }
            }

            // A SKU that is in neither group launches directly, without an ownership check.
            BillingViewModel.launchPurchase(billingViewModel, activity, skuId, planId, null, 56);
            // Set only after the launch call returns; onResume clears it.
            isPurchasing = true;
        }
    }

    /**
     * The reverse of showAdHintVideo: the spinner replaces the video icon.
     */
    public final void showAdLoading()
    {
        adLoadingBar.setVisibility(View.VISIBLE);
        adHintVideo.setVisibility(View.GONE);
    }

    /**
     * Static, and takes the dialog explicitly, so the inner timer can call it with
     * HintStoreDialogFragment.this.
     */
    public static final void showAdHintVideo(HintStoreDialogFragment dialog)
    {
        dialog.adLoadingBar.setVisibility(View.GONE);
        dialog.adHintVideo.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the count, then starts RewardNotifyJob in the fragment's lifecycleScope, so the job is
     * cancelled when the fragment's lifecycle is destroyed.
     */
    public static final void showRewardNotify(final HintStoreDialogFragment dialog, int count)
    {
        dialog.rewardNotifyView.setVisibility(View.VISIBLE);
        dialog.rewardNotifyView.setNotifyCount(count);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(dialog), null, 0, new RewardNotifyJob(dialog, null), 3);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        // Without an activity, neither the view model nor the ad preload is set up.
        if (activity == null)
        {
            return;
        }

        Application application = activity.getApplication();
        HintViewModelFactory factory = new HintViewModelFactory(application);
        hintViewModel = new ViewModelProvider(this, factory).get(HintViewModel.class);

        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null)
        {
            // On the MAX path the placement is loaded through AdPlacementManager, the same manager
            // whose isPlaceReady the timer polls; otherwise AdManager preloads it with the shared
            // hint ad locations.
            if (AdManager.isMaxMediation("hint"))
            {
                AdPlacementManager.INSTANCE.loadPlace(fragmentActivity, "hint", false, true);
            }
            else
            {
                AdManager.preLoadAd(fragmentActivity, "hint", BaseHintRewardActivity.adLocations, true);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The hint store uses the fragment_christmas_store layout.
        View view = inflater.inflate(R.layout.fragment_christmas_store, container);
        final Dialog dialog = getDialog();
        // getDialog() can return null, so the window setup is guarded at both levels.
        if (null != dialog)
        {
            Window window = dialog.getWindow();
            if (null != window)
            {
                WindowUtils.setupDialogWindow(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The observers were registered against the activity's lifecycle, not this fragment's, so
        // they are removed here by hand to stop the callbacks after the fragment is gone.
        billingViewModel.purchaseEvent.removeObserver(purchaseObserver);
        billingViewModel.billingState.status.removeObserver(subscriptionObserver);

        // The timer cancelled here depends on the same mediation check used in onCreate.
        if (AdManager.isMaxMediation("hint"))
        {
            hintTimer.cancel();
        }
        else if (fallbackTimer != null)
        {
            fallbackTimer.cancel();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Cleared on every resume, including the return from the billing flow.
        isPurchasing = false;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        View close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new ViewClickHandler(this, 15));

        // When the promotion feature flag is on, the promotional title replaces the default one.
        if (FeatureFlags.isPromotionEnabled())
        {
            ((AppCompatTextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.promotion_store_hint_store));
        }

        View videoContainer = view.findViewById(R.id.cl_ad_unlimited_hint_container);
        videoContainer.setOnClickListener(new ActionClickListener(this, 23));
        adHintVideo = view.findViewById(R.id.iv_ad_unlimited_hint_video);
        adLoadingBar = view.findViewById(R.id.pb_progress_bar);
        rewardNotifyView = view.findViewById(R.id.reward_notify);

        hintLeft = view.findViewById(R.id.hint1);
        hintMiddle = view.findViewById(R.id.hint2);
        hintRight = view.findViewById(R.id.hint3);

        ((AppCompatImageView) hintLeft.findViewById(R.id.cl_normal)).setBackgroundResource(R.drawable.img_premium_1);
        ((AppCompatImageView) hintMiddle.findViewById(R.id.cl_normal)).setBackgroundResource(R.drawable.img_premium_2);
        ((AppCompatImageView) hintRight.findViewById(R.id.cl_normal)).setBackgroundResource(R.drawable.img_premium_3);

        priceLeftText = hintLeft.findViewById(R.id.tv_price_normal);
        priceMiddleText = hintMiddle.findViewById(R.id.tv_price_normal);
        priceRightText = hintRight.findViewById(R.id.tv_price_normal);

        ((AppCompatTextView) hintLeft.findViewById(R.id.tv_title_normal)).setText(getString(R.string.add_n, 12));
        ((AppCompatTextView) hintMiddle.findViewById(R.id.tv_title_normal)).setText(getString(R.string.add_n, 50));
        ((AppCompatTextView) hintRight.findViewById(R.id.tv_title_normal)).setText(getResources().getString(R.string.christmas_promotion_store_btn_hint_title_unlimited));

        // Each tile gets its own listener. The right tile and the remove-ads button get listeners
        // built with the same arguments, ClickHandler(this, 20).
        hintLeft.setOnClickListener(new ClickRouter(this, 25));
        hintMiddle.setOnClickListener(new ActivityClickListener(this, 23));
        hintRight.setOnClickListener(new ClickHandler(this, 20));

        removeAdsButton = view.findViewById(R.id.cl_remove_ads_btn_container);
        removeAdsText = removeAdsButton.findViewById(R.id.tv_remove_ads);
        removeAdsButton.setOnClickListener(new ClickHandler(this, 20));

        final FragmentActivity activity = getActivity();
        if (activity != null)
        {
            canShowHint = true;
            // The observers are bound to the activity as the lifecycle owner, which is why
            // onDestroy removes them explicitly.
            billingViewModel = new ViewModelProvider(activity).get(BillingViewModel.class);
            billingViewModel.purchaseEvent.observe(activity, purchaseObserver);
            billingViewModel.billingState.status.observe(activity, subscriptionObserver);
        }
    }
}
