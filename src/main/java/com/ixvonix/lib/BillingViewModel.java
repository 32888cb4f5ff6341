/*
 * Connects to Google Play Billing as soon as the view model is built, and once setup succeeds
 * reads product prices and both kinds of owned purchases. Every read or finished purchase adds to
 * one growing set of owned ids, and addOwned recomputes and publishes all ownership flags from
 * that whole set. A purchase goes through buy, which needs the product details from the price
 * query and keeps one pending callback. When the flow ends, onPurchasesUpdated credits consumable
 * packs, publishes the result and hands the outcome to that callback.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The store of the app over Google Play Billing: the prices of the app's products (BillingHolder, RemoteConfig), what
 * the user owns (a subscription, unlimited hints, ad removal ...) and the purchase flows. The
 * screens read the same state under several names; each group of names below is one LiveData.
 */
public final class BillingViewModel extends AndroidViewModel implements PurchasesUpdatedListener {
    /** Whether the billing client is connected, so purchases and owned products can be read. */
    @NotNull
    public final MutableLiveData<Boolean> billingReady = new MutableLiveData<>(false);

    /** The SKUs the user owns, each time they are read or a purchase adds one. */
    @NotNull
    public final MutableLiveData<AchievementResult> ownedSkus = new MutableLiveData<>();

    /** Whether the user has an active subscription. */
    @NotNull
    public final MutableLiveData<Boolean> subscribed = new MutableLiveData<>(false);
    /**
     * The aliases below point at the same LiveData object, so a value set through one is seen
     * through all of them.
     */
    public final MutableLiveData<Boolean> subscribedState = subscribed;
    public final MutableLiveData<Boolean> subscriptionState = subscribed;
    public final MutableLiveData<Boolean> subscriptionLiveData = subscribed;

    /** Whether the user owns unlimited hints. */
    @NotNull
    public final MutableLiveData<Boolean> unlimitedHintsLiveData = new MutableLiveData<>(false);

    /** Whether the user bought the removal of ads. */
    @NotNull
    public final MutableLiveData<Boolean> removeAdState = new MutableLiveData<>(false);

    /** Whether the painting watermark is lifted: by a subscription or the removal of ads. */
    @NotNull
    public final MutableLiveData<Boolean> watermarkUnlocked = new MutableLiveData<>(false);

    /** The prices of the app's products, by product id. */
    @NotNull
    public final MutableLiveData<Map<String, SkuItem>> skuDetails = new MutableLiveData<>();
    /**
     * These names are the same object as skuDetails; despite its name, purchaseEvent carries the
     * price map, not purchase results.
     */
    public final MutableLiveData<Map<String, SkuItem>> skuDetailsLiveData = skuDetails;
    public final MutableLiveData<Map<String, SkuItem>> skuLiveData = skuDetails;
    public final MutableLiveData<Map<String, SkuItem>> productDetails = skuDetails;
    public final MutableLiveData<Map<String, SkuItem>> purchaseEvent = skuDetails;

    /** The result of the last purchase flow, once it has ended one way or the other. */
    @NotNull
    public final MutableLiveData<BillingResult> purchaseState = new MutableLiveData<>();
    /**
     * Both aliases are purchaseState itself, which is set after every flow, including cancelled,
     * failed and never-launched ones.
     */
    public final MutableLiveData<BillingResult> purchaseLiveData = purchaseState;
    public final MutableLiveData<BillingResult> purchaseUpdates = purchaseState;

    @NotNull
    public final BillingRepository billingRepository = new BillingRepository();
    @NotNull
    public final HintsRepository hintsRepository = new HintsRepository();
    @NotNull
    public final BillingState billingState = new BillingState();

    /**
     * Built with this view model as its purchases listener, so every flow's outcome arrives in
     * onPurchasesUpdated.
     */
    private final BillingClient billingClient;
    /**
     * Filled only by the product query; buy looks products up here, so it cannot start a flow
     * before that query has returned.
     */
    private final Map<String, ProductDetails> details = new HashMap<>();
    /**
     * Only ever grows: ids from both purchase queries and from finished flows are merged, and none
     * is removed here.
     */
    private final Set<String> owned = new HashSet<>();
    /**
     * Holds one callback at a time; a second buy before the first flow ends replaces it, and the
     * first never hears back.
     */
    @Nullable
    private Function1<? super Boolean, Unit> pendingCallback;

    public BillingViewModel(@NotNull Application application) {
        super(application);
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NotNull BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingReady.setValue(true);
                    // The queries run only after a successful setup, because the client cannot
                    // serve them before then.
                    queryProducts();
                    queryPurchases(BillingClient.ProductType.INAPP);
                    queryPurchases(BillingClient.ProductType.SUBS);
                } else {
                    // On a failed setup billingReady stays false and no prices or purchases are
                    // read; only the debug message is published.
                    billingRepository.errorEvent.setValue(result.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Prices and owned ids already read are kept; only the ready flag drops.
                billingReady.setValue(false);
            }
        });
    }

    private void queryProducts() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // The one-time product ids come from RemoteConfig and the subscription ids from
        // BillingHolder; both kinds go into a single query.
        for (String sku : RemoteConfig.Companion.getInAppSkus()) {
            products.add(product(sku, BillingClient.ProductType.INAPP));
        }
        for (String sku : BillingHolder.getSubscriptionSkus()) {
            products.add(product(sku, BillingClient.ProductType.SUBS));
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, list) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        billingRepository.errorEvent.setValue(result.getDebugMessage());
                        return;
                    }
                    // A new map is published whole each time, while details keeps older entries
                    // that a later query does not return.
                    Map<String, SkuItem> prices = new HashMap<>();
                    for (ProductDetails item : list) {
                        details.put(item.getProductId(), item);
                        prices.put(item.getProductId(), skuItem(item));
                    }
                    skuDetails.setValue(prices);
                });
    }

    private static QueryProductDetailsParams.Product product(String sku, String type) {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(type).build();
    }

    private static SkuItem skuItem(ProductDetails item) {
        // A one-time price is used when present; otherwise the subscription's offers are read.
        if (item.getOneTimePurchaseOfferDetails() != null) {
            ProductDetails.OneTimePurchaseOfferDetails offer = item.getOneTimePurchaseOfferDetails();
            return new SkuItem(item.getProductId(), offer.getFormattedPrice(), offer.getPriceAmountMicros(), offer.getPriceCurrencyCode());
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = item.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            // Takes the first offer and its last pricing phase. For phases [a free trial, then
            // 59.99 a year] this gives the recurring 59.99, not the trial.
            List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
            if (!phases.isEmpty()) {
                ProductDetails.PricingPhase phase = phases.get(phases.size() - 1);
                return new SkuItem(item.getProductId(), phase.getFormattedPrice(), phase.getPriceAmountMicros(), phase.getPriceCurrencyCode());
            }
        }
        // A product without any price still gets an entry, with null price fields.
        return new SkuItem(item.getProductId(), null, null, null);
    }

    private void queryPurchases(String type) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(),
                (result, purchases) -> {
                    // A query that fails leaves the owned flags as they were.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        addOwned(purchases);
                    }
                });
    }

    private void addOwned(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Pending or otherwise unfinished purchases are not counted as owned.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                owned.addAll(purchase.getProducts());
            }
        }
        // The flags are recomputed from the whole set rather than from this batch, so the in-app
        // query returning after the subscription query cannot clear the subscription flag.
        boolean subscription = false;
        boolean unlimitedHints = false;
        boolean removeAds = false;
        for (String sku : owned) {
            // Subscriptions match the list exactly, while hints and ad removal match by substring.
            subscription |= BillingHolder.getSubscriptionSkus().contains(sku);
            unlimitedHints |= BillingHolder.isUnlimitedHintsSku(sku);
            removeAds |= BillingHolder.isRemoveAdsSku(sku);
        }
        subscribed.setValue(subscription);
        // The subscription is also mirrored into a static flag and the hints flag into
        // preferences, for code that does not observe this model.
        AppConfig.isSubscribed = subscription;
        unlimitedHintsLiveData.setValue(unlimitedHints);
        WalletPrefs.setFlag(getApplication(), WalletPrefs.UNLIMITED_HINTS, unlimitedHints);
        removeAdState.setValue(removeAds);
        // For example, owning only "6.99_remove_ads" gives subscribed false, removeAdState true
        // and watermarkUnlocked true.
        watermarkUnlocked.setValue(subscription || removeAds);
        // A copy of the set is published, so observers do not see later additions through it.
        ownedSkus.setValue(new AchievementResult(new ArrayList<>(owned)));
    }

    @Override
    public void onPurchasesUpdated(@NotNull BillingResult result, @Nullable List<Purchase> purchases) {
        // An OK code with a null list counts as a failure.
        boolean success = result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null;
        if (success) {
            addOwned(purchases);
            // addOwned runs first, so a pack's id also enters the owned set before its goods are
            // credited.
            creditPacks(purchases);
        }
        // The callback is cleared before it is invoked, so a callback that starts another buy
        // keeps the new callback it sets.
        purchaseState.setValue(result);
        Function1<? super Boolean, Unit> callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.invoke(success);
        }
    }

    /** The goods a pack's product id names with their count: "0.99usd_100diamonds", "2.99usd_600diamonds_20hints", "0.99_2000cardprops". */
    private static final Pattern PACK_GOODS = Pattern.compile("_(\\d+)(diamonds|hints|cardprops)");

    /** Credits the goods of each pack just bought and consumes the pack, so that it can be bought again. */
    private void creditPacks(List<Purchase> purchases) {
        // For "2.99usd_600diamonds_20hints" the loop finds two matches and adds 600 diamonds and
        // 20 hints. "59.99usd_year" has no match, so it is not a pack and is not consumed.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            boolean pack = false;
            for (String sku : purchase.getProducts()) {
                Matcher goods = PACK_GOODS.matcher(sku);
                while (goods.find()) {
                    pack = true;
                    int count = Integer.parseInt(goods.group(1));
                    if ("diamonds".equals(goods.group(2))) {
                        WalletPrefs.set(getApplication(), WalletPrefs.DIAMONDS, WalletPrefs.get(getApplication(), WalletPrefs.DIAMONDS) + count);
                    } else if ("hints".equals(goods.group(2))) {
                        WalletPrefs.set(getApplication(), WalletPrefs.HINTS, WalletPrefs.get(getApplication(), WalletPrefs.HINTS) + count);
                    } else {
                        // Card props are counted under their own preference key rather than in
                        // WalletPrefs.
                        PrefsUtil.putInt(getApplication(), PrefsUtil.getInt(getApplication(), 0, "prefEventsPropsCount") + count, "prefEventsPropsCount");
                    }
                }
            }
            if (pack) {
                // A pack is consumed only after its goods have been credited above, and the
                // consume result is not read.
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (r, token) -> { });
            }
        }
    }

    // What the user owns.

    public boolean isSubscribed() {
        // An unset value reads as not subscribed.
        return Boolean.TRUE.equals(subscribed.getValue());
    }

    public boolean hasSubscription() {
        return isSubscribed();
    }

    public boolean isVip() {
        return isSubscribed();
    }

    public boolean isPremium() {
        return isSubscribed();
    }

    /** Whether the user pays for the app, which opens every painting. */
    public boolean isPurchased() {
        return isSubscribed();
    }

    public boolean hasUnlimitedHints() {
        return Boolean.TRUE.equals(unlimitedHintsLiveData.getValue());
    }

    public boolean isUnlimitedHints() {
        return hasUnlimitedHints();
    }

    public boolean isUnlimitedHintsPurchased() {
        return hasUnlimitedHints();
    }

    /** Whether the user bought a product of the Halloween promotion. */
    public boolean isHalloweenPurchased() {
        // This is a substring test on the owned set, so it answers false until the purchase
        // queries have returned.
        for (String sku : owned) {
            if (sku.contains("halloween")) {
                return true;
            }
        }
        return false;
    }

    // Purchases.

    /** Starts the purchase flow of the product; the callback hears whether it was bought. */
    public void buy(@NotNull Activity activity, @NotNull String sku, @Nullable Function1<? super Boolean, Unit> callback) {
        ProductDetails item = details.get(sku);
        // An unknown id, or any id before prices are loaded, ends at once with false and leaves
        // purchaseState untouched.
        if (item == null) {
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(item);
        List<ProductDetails.SubscriptionOfferDetails> offers = item.getSubscriptionOfferDetails();
        // A subscription needs an offer token, and the first offer is the same one skuItem priced.
        if (offers != null && !offers.isEmpty()) {
            params.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams flow = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params.build())).build();
        // The callback is stored before launching, because a failed launch reports back
        // synchronously through onPurchasesUpdated below.
        pendingCallback = callback;
        BillingResult result = billingClient.launchBillingFlow(activity, flow);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // A launch that fails goes through the same path as a finished flow, so purchaseState
            // gets the error and the callback hears false.
            onPurchasesUpdated(result, null);
        }
    }

    /** Starts the purchase flow of the product (of the given product type). */
    public void launchBillingFlow(@NotNull Activity activity, @NotNull String sku, @NotNull String type) {
        // The type is not used; buy finds the product's kind from its loaded details.
        buy(activity, sku, null);
    }

    public void launchPurchase(@NotNull Activity activity, @NotNull String sku, @NotNull String type) {
        buy(activity, sku, null);
    }

    public void purchase(@NotNull Activity activity, @NotNull String sku, @NotNull String type) {
        buy(activity, sku, null);
    }

    /**
     * Starts the purchase flow of the product for the view model, as Kotlin's default-argument
     * call of purchase(activity, sku, type, callback) does; the mask is of the arguments left out,
     * and the callback, when given, hears whether the product was bought.
     */
    public static void purchase(@NotNull BillingViewModel viewModel, @NotNull Activity activity, @NotNull String sku,
                                @NotNull String type, @Nullable Function1<? super Boolean, Unit> callback, int defaults) {
        // The mask is not read; the callback is passed on as given, and null means no one is told
        // the outcome.
        viewModel.buy(activity, sku, callback);
    }

    public static void launchPurchase(@NotNull BillingViewModel viewModel, @NotNull Activity activity, @NotNull String sku,
                                      @NotNull String type, @Nullable Function1<? super Boolean, Unit> callback, int defaults) {
        viewModel.buy(activity, sku, callback);
    }

    public static void launchPurchaseDefault(@NotNull BillingViewModel viewModel, @NotNull Activity activity, @NotNull String sku,
                                             @NotNull String type, @Nullable Function1<? super Boolean, Unit> callback, int defaults) {
        viewModel.buy(activity, sku, callback);
    }

    @Override
    protected void onCleared() {
        // Ends the connection started in the constructor, together with the model's lifetime.
        billingClient.endConnection();
    }

    /** Errors of the connection to the store. */
    public static final class BillingRepository {
        @NotNull
        public final MutableLiveData<String> errorEvent = new MutableLiveData<>();
    }

    /** The hint products the user owns. */
    public final class HintsRepository {
        @NotNull
        public final MutableLiveData<Boolean> unlimitedHintsLiveData = BillingViewModel.this.unlimitedHintsLiveData;
    }

    /** The subscription status. */
    public final class BillingState {
        @NotNull
        public final MutableLiveData<Boolean> status = BillingViewModel.this.subscribed;
    }
}
