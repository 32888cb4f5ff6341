/*
 * Grants hints to the user through either a rewarded video or a store purchase, as the base for
 * the hint store screens. onCreate sets up two view models and the billing LiveData observers,
 * then calls the subclass's initObservers. Store buttons wired by bindPurchaseButton carry a
 * PurchaseRequest or RewardRequest tag, which leads to onSkuPurchased, requestRewardedHint or
 * requestAdHint. Each reward path either shows a ready ad at once or preloads and polls with a
 * countdown timer. Both paths stop when the shared resumed flag drops in onPause. A granted reward
 * adds hints through the view model, calls onRewardGranted, and on close may return a result and
 * finish, while StoreHelper picks the promotion store screen and formats prices.
 */
package com.norsalix.art.activity;

import kotlin.Unit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppFlags;
import com.ixvonix.lib.BillingErrorObserver;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.HintRewardConfig;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.MerchandiseLookup;
import com.ixvonix.lib.PurchaseObserver;
import com.ixvonix.lib.PurchaseRequest;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.RemoteConfig;
import com.ixvonix.lib.RewardRequest;
import com.ixvonix.lib.SkuDetailsObserver;
import com.ixvonix.lib.SkuItem;
import com.ixvonix.lib.StoreItemClickListener;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnaryFunction;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.EventStorePropsView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseHintRewardActivity extends BaseActivity {

    /**
     * Set in the static initializer from remote config when the class first loads;
     * createPromotionStoreIntent checks it before any other condition.
     */
    public static boolean halloweenPromotion;
    /**
     * Fixed at class load and true unless the feature flag disables the Christmas promotion; it
     * only matters in createPromotionStoreIntent when no earlier branch matches.
     */
    public static final boolean christmasPromotion = !FeatureFlags.isChristmasPromotionDisabled();

    public HintViewModel hintRewardViewModel;
    public BillingViewModel mBillingViewModel;
    /**
     * Per-activity SKU cache, created empty in onCreate and cleared then set to null in both
     * finish and onDestroy, so any reader must handle null once the activity starts finishing.
     */
    @Nullable
    public HashMap<String, SkuItem> cachedItems;
    /**
     * Both flags are evaluated once per instance at construction from remote config;
     * hasPurchasableSkus is true when either list is non-empty.
     */
    public boolean hasSubscriptionSkus = !RemoteConfig.Companion.getSubscriptionSkus().isEmpty();
    public boolean hasInAppSkus = !RemoteConfig.Companion.getInAppSkus().isEmpty();
    /**
     * True between onResume and onPause; both countdown timers check it on every tick and stop,
     * hiding the progress, once the screen is no longer in front.
     */
    public boolean resumed;
    /**
     * Set by onUserRewarded and consumed by onAdClosed, so the result-and-finish step runs once
     * per granted reward and not when an ad is closed without a reward.
     */
    public boolean rewardRequested;

    @Nullable
    public CountDownTimer hintTimer;

    /**
     * Set after a purchase flow is launched in onSkuPurchased and reset on every onResume.
     */
    public boolean skuPurchased;

    public final boolean hasPurchasableSkus() {
        return hasInAppSkus || hasSubscriptionSkus;
    }

    static {
        halloweenPromotion = FirebaseRemoteConfigManager.Companion.getInstance().isHalloweenPromotionEnabled();
    }

    // Waits up to 7 seconds for the hint placement to become ready while the activity is resumed.
    @NotNull
    public final CountDownTimer rewardTimer = new CountDownTimer(7 * 1000, 700) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!resumed) {
                hideProgress();
                cancel();
                return;
            }
            if (AdPlacementManager.isPlaceReady("hint")) {
                AdPlacementManager.INSTANCE.showPlace(null, "hint", true);
                Analytics.logEvent("RewardVideo_HintStore_show");
                Analytics.logAdShow("hint");
                hideProgress();
                cancel();
            }
        }

        @Override
        public void onFinish() {
            BaseHintRewardActivity activity = BaseHintRewardActivity.this;
            if (!resumed) {
                hideProgress();
                cancel();
                return;
            }
            if (AdPlacementManager.isPlaceReady("hint")) {
                AdPlacementManager.INSTANCE.showPlace(null, "hint", true);
                Analytics.logEvent("RewardVideo_HintStore_show");
                Analytics.logAdShow("hint");
            } else {
                ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                Analytics.logEvent(BundleUtils.bundleOf("type", "Ad is not ready"),
                        "ErrorMessage_onCreate");
            }
            hideProgress();
            cancel();
        }
    };

    /**
     * Called after hints were added; the argument is HintRewardConfig.rewardHintCount, the same
     * value passed to addHints.
     */
    public abstract void onRewardGranted(int rewardId);

    /**
     * Called at the end of onCreate, after both view models and the billing observers exist, so
     * subclasses can use them.
     */
    public abstract void initObservers();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on phones only, and not on API levels 26 and 27 (Android 8.0 and
        // 8.1), where the platform throws if a translucent activity requests a fixed orientation.
        if (!DeviceUtils.isTablet(this)
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        String source = getSourceName();
        // With no source name the event is logged without parameters; a screen name "Store" would
        // give the event "Store_onCreate".
        final Bundle bundle = source != null ? BundleUtils.bundleOf("from", source) : null;
        Analytics.logEvent(bundle, getScreenName() + "_onCreate");

        HintViewModelFactory factory = new HintViewModelFactory(getApplication());
        // Scoped to this activity's ViewModelStore through the custom factory, so like the billing
        // view model it survives configuration changes.
        hintRewardViewModel = new ViewModelProvider(getViewModelStore(), factory)
                .get(HintViewModel.class);
        cachedItems = new HashMap<>();
        mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // Subscription and unlimited-hint updates share the same observer type; every observer is
        // tied to this lifecycle, so LiveData drops them when the activity is destroyed.
        mBillingViewModel.subscriptionLiveData.observe(this, new CallbackObserver(new SubscriptionObserver(this)));
        mBillingViewModel.unlimitedHintsLiveData.observe(this, new CallbackObserver(new SubscriptionObserver(this)));
        mBillingViewModel.skuDetailsLiveData.observe(this, new CallbackObserver(new SkuDetailsObserver(this)));
        mBillingViewModel.purchaseLiveData.observe(this, new CallbackObserver(new PurchaseObserver(this)));
        mBillingViewModel.billingRepository.errorEvent.observe(this, new CallbackObserver(new BillingErrorObserver(this)));
        initObservers();
    }

    @Nullable
    public abstract String getSourceName();

    @NotNull
    public abstract String getScreenName();

    @Override
    public void finish() {
        // super.finish runs first; the cache is then dropped, so later callbacks such as onDestroy
        // see null.
        super.finish();
        if (cachedItems != null) {
            cachedItems.clear();
        }
        cachedItems = null;
    }

    /**
     * Empty hook called after either reward request starts, whether the ad was shown at once or a
     * polling timer began; it is skipped when unlimited hints cut the request short.
     */
    public void afterRewardRequest() {
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW; when none exists, startActivity throws
     * ActivityNotFoundException and a toast is shown instead.
     */
    public final void openUrl(@NotNull String url) {
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(url));
            safedkStartActivity(this, viewIntent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.Companion.makeText(this, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing for a null view or a locked EventStorePropsView. An empty or null sku gets a
     * default Merchandise, while a sku that MerchandiseLookup cannot resolve leaves the view with
     * no tag and no click listener. Paid merchandise tags the view with a PurchaseRequest,
     * otherwise with a RewardRequest, and the StoreItemClickListener receives the sku, callback
     * and merchandise.
     */
    public final void bindPurchaseButton(@Nullable View v, @Nullable String sku, @Nullable String skuType,
                                      @Nullable final UnaryFunction<? super Boolean, Unit> callback) {
        if (v == null) {
            return;
        }
        if (v instanceof EventStorePropsView) {
            if (((EventStorePropsView) v).isLocked()) {
                return;
            }
        }
        Merchandise encode = null;
        if (TextUtils.isEmpty(sku)) {
            encode = new Merchandise(1, 1, false);
        } else {
            Merchandise result = MerchandiseLookup.fromProductId(sku);
            if (result != null) {
                encode = result;
            }
        }
        if (encode != null) {
            if (encode.isPaid) {
                v.setTag(new PurchaseRequest(sku, skuType, encode));
            } else {
                v.setTag(new RewardRequest(encode));
            }
            v.setOnClickListener(new StoreItemClickListener(0, sku, this, callback, encode));
        }
    }

    @Nullable
    public abstract SkuListener getStoreCallback();

    public final void requestRewardedHint(@NotNull RewardRequest item) {
        // Users with unlimited hints get a toast and no ad.
        if (mBillingViewModel.hasUnlimitedHints()) {
            ToastHelper.Companion.makeText(this, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
            return;
        }

        // The listener is registered on the "hint" placement before the ad is shown or loaded, so
        // its callbacks reach this request; onAdLoaded shows the ad as soon as loading completes.
        AdCallbacks.AdListener2 listener = new AdCallbacks.AdListener2() {
            @Override
            public void onAdLoaded(@Nullable Object data) {
                AdPlacementManager.INSTANCE.showPlace(null, "hint", true);
                Analytics.logEvent("RewardVideo_HintStore_show");
                Analytics.logAdShow("hint");
            }

            @Override
            public void onUserRewarded(int errorType, @Nullable String message) {
                rewardRequested = true;
                final int rewardId = HintRewardConfig.rewardHintCount;
                hintRewardViewModel.addHints(rewardId);
                onRewardGranted(rewardId);
            }

            @Override
            public void onAdClosed() {
                hideProgress();
                // Only when the caller passed immediate_result does the activity return RESULT_OK
                // with make_reward and the merchandise and close; otherwise it stays open with the
                // added hints.
                if (rewardRequested) {
                    rewardRequested = false;
                    if (getIntent().getBooleanExtra("immediate_result", false)) {
                        Intent hintResult = new Intent();
                        hintResult.putExtra("make_reward", true);
                        hintResult.putExtra("merchandise_info", item.merchandise);
                        setResult(Activity.RESULT_OK, hintResult);
                        finish();
                    }
                }
            }
        };
        AdPlacementManager apm = AdPlacementManager.INSTANCE;
        if (AdPlacementManager.isPlaceReady("hint")) {
            AdPlacementManager.setPlaceFlag(listener, "hint", false);
            AdPlacementManager.INSTANCE.showPlace(null, "hint", true);
            Analytics.logEvent("RewardVideo_HintStore_show");
            Analytics.logAdShow("hint");
        } else {
            // Not ready: a load is started and rewardTimer polls for up to 7 s, showing the ad
            // once the placement becomes ready.
            apm.loadPlace(this, "hint", false, true);
            AdPlacementManager.setPlaceFlag(listener, "hint", false);
            rewardTimer.start();
        }
        afterRewardRequest();
    }

    /**
     * Same reward flow as requestRewardedHint, but through AdManager and the static adLocations
     * list, with request, show, finish and close analytics events; the "ad_hint" flag is set
     * whenever an ad is shown from here and again in onAdLoaded.
     */
    public final void requestAdHint(@NotNull RewardRequest item) {
        if (mBillingViewModel.hasUnlimitedHints()) {
            ToastHelper.Companion.makeText(this, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
            return;
        }
        AdCallbacks.AdListener2 listener = new AdCallbacks.AdListener2() {
            @Override
            public void onAdLoaded(@Nullable Object data) {
                FlagStore.setFlag("ad_hint");
                Analytics.logEvent("RewardVideo_HintStore_show");
                Bundle requestBundle = new Bundle();
                requestBundle.putString("result", "success");
                requestBundle.putString("adType", "admob");
                Analytics.logEvent(requestBundle, "RV_Hint_Request");
            }

            @Override
            public void onAdLoadFailed(@Nullable String errData) {
                Analytics.logEvent(BundleFactory2.bundleOf("result", "fail", "adType", "admob"),
                        "RV_Hint_Request");
            }

            @Override
            public void onUserRewarded(int errorType, @Nullable String message) {
                rewardRequested = true;
                final int rewardId = HintRewardConfig.rewardHintCount;
                hintRewardViewModel.addHints(rewardId);
                onRewardGranted(rewardId);
                Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"),
                        "RV_Hint_Finish");
            }

            @Override
            public void onAdClosed() {
                hideProgress();
                // A rewarded close may return a result and finish before the close event is
                // logged.
                if (rewardRequested) {
                    rewardRequested = false;
                    if (getIntent().getBooleanExtra("immediate_result", false)) {
                        Intent hintResult = new Intent();
                        hintResult.putExtra("make_reward", true);
                        hintResult.putExtra("merchandise_info", item.merchandise);
                        setResult(Activity.RESULT_OK, hintResult);
                        finish();
                    }
                    Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"),
                            "RV_Hint_Close_Rewarded");
                } else {
                    Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"),
                            "RV_Hint_Close_Rewarded");
                }
            }

            @Override
            public void onAdShown() {
                Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"),
                        "RV_Hint_Show");
            }
        };
        List<RecommendItem> locations = adLocations;
        if (AdManager.isAnyAdReady(this, locations)) {
            AdManager.showAd(this, "hint", locations, listener);
            FlagStore.setFlag("ad_hint");
            Analytics.logEvent("RewardVideo_HintStore_show");
            Analytics.logAdShow("hint");
        } else {
            AdManager.preLoadAd(this, "hint", locations, true);
            // A new timer replaces the field on each call; like rewardTimer it polls every 700 ms
            // for up to 7 s, but checks any of the ad locations rather than the single placement.
            hintTimer = new CountDownTimer(7 * 1000, 700) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!resumed) {
                        hideProgress();
                        cancel();
                        return;
                    }
                    List<RecommendItem> list = adLocations;
                    if (AdManager.isAnyAdReady(BaseHintRewardActivity.this, list)) {
                        AdManager.showAd(BaseHintRewardActivity.this, "hint", list, listener);
                        FlagStore.setFlag("ad_hint");
                        Analytics.logEvent("RewardVideo_HintStore_show");
                        Analytics.logAdShow("hint");
                        hideProgress();
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    BaseHintRewardActivity activity = BaseHintRewardActivity.this;
                    if (!resumed) {
                        hideProgress();
                        cancel();
                        return;
                    }
                    List<RecommendItem> list = adLocations;
                    if (AdManager.isAnyAdReady(BaseHintRewardActivity.this, list)) {
                        AdManager.showAd(BaseHintRewardActivity.this, "hint", list, listener);
                        FlagStore.setFlag("ad_hint");
                        Analytics.logEvent("RewardVideo_HintStore_show");
                        Analytics.logAdShow("hint");
                    } else {
                        ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                        Analytics.logEvent(BundleUtils.bundleOf("type", "Ad is not ready"),
                                "ErrorMessage_onCreate");
                    }
                    hideProgress();
                    cancel();
                }
            }.start();
        }
        afterRewardRequest();
    }

    /**
     * Nothing happens unless both sku and skuType are non-empty. A subscription SKU is refused
     * with a toast when the user is already subscribed, and an unlimited-hints SKU when unlimited
     * hints are already owned; any other SKU goes straight to launchPurchase.
     */
    public final void onSkuPurchased(@NotNull PurchaseRequest purchase,
                        @Nullable final UnaryFunction<? super Boolean, Unit> callback) {
        Logger2.debug("z", "notifySkuPurchased, purchase: " + purchase);
        if (!TextUtils.isEmpty(purchase.sku) && !TextUtils.isEmpty(purchase.skuType)) {
            String skuId = purchase.sku;
            String skuType = purchase.skuType;
            if (RemoteConfig.Companion.getSubscriptionSkus().contains(skuId)) {
                if (mBillingViewModel.isSubscribed()) {
                    ToastHelper.Companion.makeText(this, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (RemoteConfig.Companion.isUnlimitedHintsSku(skuId) && mBillingViewModel.hasUnlimitedHints()) {
                ToastHelper.Companion.makeText(this, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
                return;
            }
            BillingViewModel.launchPurchase(mBillingViewModel, this, skuId, skuType, callback, 24);
            // Marks that a purchase flow was started; onResume clears it when the screen comes
            // back.
            skuPurchased = true;
        }
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled so no tick runs against a destroyed activity, and any progress
        // left from a pending request is hidden.
        super.onDestroy();
        if (cachedItems != null) {
            cachedItems.clear();
        }
        cachedItems = null;
        if (hintTimer != null) {
            hintTimer.cancel();
        }
        rewardTimer.cancel();
        hideProgress();
    }

    /**
     * Empty by default; it is called from every timer exit, each ad close and onDestroy, so an
     * override must tolerate repeated calls.
     */
    public void hideProgress() {
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // The fullscreen flags are ORed onto the current visibility, so flags set elsewhere are
        // kept.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        skuPurchased = false;
    }

    public final void logCancelClick() {
        // Logs a "cancel" button click under the subclass screen name, for example
        // "Store_onClick".
        Analytics.logEvent(BundleUtils.bundleOf("btn_text", "cancel"), getScreenName() + "_onClick");
    }

    // Starts the activity through SafeDK's ad-click detection.
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before detection and start; otherwise detection runs first, and
        // startActivity can still throw ActivityNotFoundException, which openUrl catches.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported under the "bolts" tag before normal dispatch, and the default
        // dispatch result is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Callback for a loaded SKU map keyed by string; getStoreCallback returns one or null.
     */
    public interface SkuListener {
        void onSkusLoaded(@NotNull HashMap<String, SkuItem> skuList);
    }

    public static final class StoreHelper {

        @NotNull
        public static String formatPrice(@Nullable String currency, @Nullable Float amount) {
            String ret = "";
            try {
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                format.setCurrency(Currency.getInstance(currency));
                ret = format.format(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        @NotNull
        public static String getYearOriginalPrice(@NotNull BaseHintRewardActivity context,
                                                  @Nullable String currency) {
            int resId;
            if (currency != null) {
                switch (currency) {
                    case "INR":
                        resId = R.string.promotion_store_year_subscription_original_price_INR;
                        break;
                    case "BRL":
                        resId = R.string.promotion_store_year_subscription_original_price_BRL;
                        break;
                    case "RUB":
                        resId = R.string.promotion_store_year_subscription_original_price_RUB;
                        break;
                    case "USD":
                        resId = R.string.promotion_store_year_subscription_original_price_USD;
                        break;
                    case "EUR":
                        resId = R.string.promotion_store_year_subscription_original_price_EUR;
                        break;
                    case "GBP":
                        resId = R.string.promotion_store_year_subscription_original_price_GBP;
                        break;
                    case "AUD":
                        resId = R.string.promotion_store_year_subscription_original_price_AUD;
                        break;
                    case "JPY":
                        resId = R.string.promotion_store_year_subscription_original_price_JPY;
                        break;
                    case "CAD":
                        resId = R.string.promotion_store_year_subscription_original_price_CAD;
                        break;
                    case "SAR":
                        resId = R.string.promotion_store_year_subscription_original_price_SAR;
                        break;
                    case "AED":
                        resId = R.string.promotion_store_year_subscription_original_price_AED;
                        break;
                    case "CHF":
                        resId = R.string.promotion_store_year_subscription_original_price_CHF;
                        break;
                    case "KRW":
                        resId = R.string.promotion_store_year_subscription_original_price_KRW;
                        break;
                    case "SEK":
                        resId = R.string.promotion_store_year_subscription_original_price_SEK;
                        break;
                    default:
                        resId = R.string.promotion_store_year_subscription_original_price_USD;
                        break;
                }
            } else {
                resId = R.string.promotion_store_year_subscription_original_price_USD;
            }
            String value = context.getString(resId);
            return value;
        }

        @NotNull
        public static Intent createPromotionStoreIntent(@NotNull Context context, boolean canRequestReward) {
            Intent storeIntent;
            if (halloweenPromotion) {
                storeIntent = !AppFlags.eventStoreEnabled ? new Intent(context, HalloweenPromotionStoreActivity.class)
                        : new Intent(context, EventStoreActivity.class);
            } else if (FeatureFlags.showsDialogStyleStore() || FeatureFlags.prefersDialogStyleStore()
                    || FeatureFlags.needsDialogStyleStore()) {
                storeIntent = new Intent(context, DialogStylePromotionStoreActivity.class);
            } else if (FeatureFlags.showsChristmasStore()) {
                storeIntent = new Intent(context, ChristmasPromotionStoreActivity.class);
            } else if (AppFlags.halloweenStore.booleanValue()) {
                SharedPreferences prefs =
                        context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

                // The misc_prefs flag prefGrantUnlimitedHints selects the promotion screen over
                // its store screen and defaults to false when unset.
                if (prefs.getBoolean("prefGrantUnlimitedHints", false)) {
                    storeIntent = new Intent(context, HalloweenPromotionActivity.class);
                } else {
                    storeIntent = new Intent(context, HalloweenPromotionStoreActivity.class);
                }
            } else if (christmasPromotion) {
                SharedPreferences prefs =
                        context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

                if (prefs.getBoolean("prefGrantUnlimitedHints", false)) {
                    storeIntent = new Intent(context, ChristmasPromotionActivity.class);
                } else {
                    storeIntent = new Intent(context, ChristmasPromotionStoreActivity.class);
                }
                storeIntent.putExtra("immediate_result", canRequestReward);
            } else {
                storeIntent = new Intent(context, HintsStoreActivity.class)
                        .putExtra("immediate_result", canRequestReward);
            }
            return storeIntent;
        }
    }

    @NotNull
    public static final List<RecommendItem> adLocations =
            AdLocationProvider.getAdsForLocation("ad_location_hint");
}
