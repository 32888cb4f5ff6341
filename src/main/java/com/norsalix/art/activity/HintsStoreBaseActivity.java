/*
 * Runs the shared logic of store screens that sell hints, subscriptions and ad removal. onCreate
 * logs an open event, obtains a store view model and a billing view model, and registers six
 * observers on billing streams before calling the subclass's setupViews. bindPurchaseView tags a
 * view with a PurchaseItem or a HintItem and gives it a click handler. handlePurchase checks
 * current entitlements before launching a billing flow, and requestHintPurchase shows an ad before
 * a hint unless unlimited hints are owned. Two ad helpers follow the activity lifecycle, and
 * purchaseInProgress is raised by a launched purchase and cleared on every resume.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdSpace;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdEventCodes;
import com.ixvonix.lib.AdHelpers;
import com.ixvonix.lib.AdShowCallback;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppUtils;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ClickEvents;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.CommonUtils;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.DeferredAction;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.HintItem;
import com.ixvonix.lib.MerchandiseParser;
import com.ixvonix.lib.MerchandiseType;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.ObservableValue;
import com.ixvonix.lib.ObserverWrapper;
import com.ixvonix.lib.PurchaseItem;
import com.ixvonix.lib.PurchaseListener;
import com.ixvonix.lib.SkuConfig;
import com.ixvonix.lib.SkuLists;
import com.ixvonix.lib.StoreConfig;
import com.ixvonix.lib.StoreObserver;
import com.ixvonix.lib.StoreViewModel;
import com.ixvonix.lib.StoreViewModelFactory;
import com.ixvonix.lib.StringIds;
import com.ixvonix.lib.ToastSettings;
import com.ixvonix.lib.Toasts;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.HashMap;

/**
 * Subclasses provide the screen name used to build event names, an optional source name logged
 * under "from", the billing config, the view setup that runs at the end of onCreate, and a handler
 * for integer state changes.
 */
public abstract class HintsStoreBaseActivity extends BaseActivity {
    public static boolean debugEnabled = true;
    public StoreViewModel storeViewModel;
    /**
     * Raw map that exists only between onCreate and the first of finish or onDestroy; both of
     * those clear it and set it to null, and their null check makes a second cleanup harmless.
     */
    public HashMap itemTagMap;
    public BillingViewModel billingViewModel;
    /**
     * True from the moment handlePurchase launches a billing flow until the next onResume, which
     * resets it to false.
     */
    public boolean purchaseInProgress;
    /**
     * Both flags are set once in the constructor: hasSkuProducts is true when the subscription SKU
     * list is non-empty, and hasSubscriptions is true when the product SKU list is non-empty.
     */
    public boolean hasSkuProducts;
    public boolean hasSubscriptions;
    public boolean pendingFlag;

    public abstract void onStateChanged(int i);

    public void onActivityDestroyed() {
    }

    public abstract void setupViews();

    public abstract String getScreenName();

    public abstract StoreConfig getBillingConfig();

    public abstract String getSourceName();

    /**
     * Final, so each instance keeps one pair of ad helpers for its whole life; onPause, onResume
     * and onDestroy forward to both, and requestHintPurchase picks one of them per call.
     */
    public final AdSpace primaryAdHelper;
    public final AdSpace secondaryAdHelper;

    @Override
    public void finish() {
        // The map is cleared after super.finish(); onDestroy repeats the same two steps later.
        super.finish();
        HashMap hashMap = this.itemTagMap;
        if (hashMap != null) {
            hashMap.clear();
        }
        this.itemTagMap = null;
    }

    public HintsStoreBaseActivity() {
        SkuConfig skuConfig = SkuConfig.INSTANCE;
        this.hasSkuProducts = !SkuLists.getSubscriptionSkus().isEmpty();
        this.hasSubscriptions = !((Collection) SkuLists.getProductSkus()).isEmpty();
        // The primary helper comes from a factory call, while the secondary one is read through
        // getValue(); both exist before onCreate runs.
        this.primaryAdHelper = AdHelpers.createPrimaryHelper();
        this.secondaryAdHelper = (AdSpace) AdHelpers.secondaryHelper.getValue();
    }

    /**
     * True when either SKU list was non-empty at construction; it reads only the two stored flags,
     * not the current lists.
     */
    public final boolean hasAnyPurchase() {
        return this.hasSubscriptions || this.hasSkuProducts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lock to portrait on phones; Android 8.0/8.1 is skipped
        if (!AppUtils.isLargeScreen(this) && Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
            setRequestedOrientation(1);
        }
        // With a source name the event carries a one-entry bundle {from: source}, otherwise a null
        // bundle; a screen named "Store" logs "Store_onCreate".
        String sourceName = getSourceName();
        Bundle bundle = sourceName != null ? CommonUtils.singletonBundle("from", sourceName) : null;
        EventLogger tracker = Analytics.logger;
        EventLogger.logEvent(bundle, getScreenName().concat("_onCreate"));
        Application application = getApplication();
        NullChecks.checkExpressionNotNull(application, "getApplication(...)");
        // The StoreViewModel is built by a factory that receives the Application and is held in
        // this activity's ViewModelStore, so it survives configuration changes; the
        // BillingViewModel below uses the default factory.
        this.storeViewModel = (StoreViewModel) new ViewModelProvider(getViewModelStore(), new StoreViewModelFactory(application)).get(StoreViewModel.class);
        HashMap hashMap = new HashMap();
        this.itemTagMap = hashMap;
        BillingViewModel viewModelProvider = (BillingViewModel) new ViewModelProvider(this).get(BillingViewModel.class);
        this.billingViewModel = viewModelProvider;
        // Each billing stream gets a StoreObserver bound to this activity with its own index, 0
        // for purchaseUpdates through 5 for billingState.
        viewModelProvider.purchaseUpdates.observe(this, new ObserverWrapper(10, new StoreObserver(this, 0)));
        BillingViewModel ic = this.billingViewModel;
        // This check and the matching ones below only guard the field assigned just above;
        // throwUninitialized names it in the error.
        if (ic == null) {
            NullChecks.throwUninitialized("mBillingViewModel");
            throw null;
        }
        ic.productDetails.observe(this, new ObserverWrapper(10, new StoreObserver(this, 1)));
        BillingViewModel ic2 = this.billingViewModel;
        if (ic2 == null) {
            NullChecks.throwUninitialized("mBillingViewModel");
            throw null;
        }
        ic2.purchaseErrors.observe(this, new ObserverWrapper(10, new StoreObserver(this, 2)));
        BillingViewModel ic3 = this.billingViewModel;
        if (ic3 == null) {
            NullChecks.throwUninitialized("mBillingViewModel");
            throw null;
        }
        ic3.consumeResults.observe(this, new ObserverWrapper(10, new StoreObserver(this, 3)));
        BillingViewModel ic4 = this.billingViewModel;
        if (ic4 == null) {
            NullChecks.throwUninitialized("mBillingViewModel");
            throw null;
        }
        ((ObservableValue) ic4.entitlementState.data).observe(this, new ObserverWrapper(10, new StoreObserver(this, 4)));
        BillingViewModel ic5 = this.billingViewModel;
        if (ic5 != null) {
            ic5.billingState.observe(this, new ObserverWrapper(10, new StoreObserver(this, 5)));
            // setupViews runs only after every observer is registered and every field above is
            // set, so subclass view code can read both view models and itemTagMap.
            setupViews();
        } else {
            NullChecks.throwUninitialized("mBillingViewModel");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        // Order: clear the map, destroy both ad helpers, then run the subclass hook
        // onActivityDestroyed last.
        super.onDestroy();
        HashMap hashMap = this.itemTagMap;
        if (hashMap != null) {
            hashMap.clear();
        }
        this.itemTagMap = null;
        this.primaryAdHelper.destroy();
        this.secondaryAdHelper.destroy();
        onActivityDestroyed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both ad helpers are paused with the activity and resumed again in onResume.
        this.primaryAdHelper.pause();
        this.secondaryAdHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // OR-ing keeps the existing flags and adds SYSTEM_UI_FLAG_FULLSCREEN (4), LAYOUT_STABLE
        // (256) and LAYOUT_FULLSCREEN (1024); the flags are reapplied on each resume.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | 4 | 256 | 1024);
        // Clears the flag that handlePurchase sets, so the flag never outlives a return to the
        // foreground.
        this.purchaseInProgress = false;
        this.primaryAdHelper.resume(this);
        this.secondaryAdHelper.resume(this);
    }

    /**
     * Opens the string as a URI with ACTION_VIEW through startActivityLogged; when no app can
     * handle it, a short toast is shown instead of the ActivityNotFoundException propagating.
     */
    public final void openUrl(String str) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            startActivityLogged(this, intent);
        } catch (ActivityNotFoundException unused) {
            Toasts.make(this, StringIds.toast_message_no_browser, 0).show();
        }
    }

    /**
     * If unlimited hints are already owned, this only shows a toast. Otherwise a true z selects
     * the secondary ad helper and a false z the primary one. The ad is then shown with a callback
     * that holds the helper, this activity and a DeferredAction wrapping the hint item.
     */
    public final void requestHintPurchase(HintItem hintItem, boolean z) {
        BillingViewModel ic = this.billingViewModel;
        if (ic != null) {
            AdSpace adHelper;
            if (!ic.isUnlimitedHints()) {
                if (z) {
                    adHelper = this.secondaryAdHelper;
                } else {
                    adHelper = this.primaryAdHelper;
                }
                AdSpace helper = adHelper;
                DeferredAction action = new DeferredAction(12, this, hintItem);
                // onPurchaseStarted runs before the ad event is logged and the ad is shown, so
                // subclasses can react before the ad appears.
                onPurchaseStarted();
                EventLogger.logAdEventDefault(Analytics.logger, AdEventCodes.AD_EVENT_CODE_SHOULD_SHOW_AD, false, null, null, null, 30);
                helper.show(this, new AdShowCallback(helper, this, action));
                return;
            }
            Toasts.make(this, StringIds.toast_message_already_unlimited_hints, 0).show();
            return;
        }

        // Reached only when billingViewModel is still null, which is the case before onCreate.
        NullChecks.throwUninitialized("mBillingViewModel");
        throw null;
    }

    public void onPurchaseStarted() {
    }

    /**
     * Guards run in this order. A null purchase fails the parameter check. An empty or null sku or
     * skuType returns without any action, since TextUtils.isEmpty treats null as empty. An already
     * owned entitlement shows a toast and returns. Only after these is the billing flow launched
     * and purchaseInProgress set.
     */
    public final void handlePurchase(PurchaseItem purchase, PurchaseListener purchaseListener) {
        NullChecks.checkParameterNotNull(purchase, "purchase");
        String message = "notifySkuPurchased, purchase: " + purchase;
        NullChecks.checkParameterNotNull(message, "msg");
        // The message is written to the debug log only when the debug switch reports true.
        if (((Boolean) DebugLog.isEnabled.invoke()).booleanValue()) {
            Log.d("HintsStoreBaseActivity", message);
        }
        String sku = purchase.sku;
        if (!TextUtils.isEmpty(sku)) {
            String skuType = purchase.skuType;
            if (!TextUtils.isEmpty(skuType)) {
                NullChecks.checkNotNullValue(sku);
                NullChecks.checkNotNullValue(skuType);
                SkuConfig skuConfig = SkuConfig.INSTANCE;
                // These are else-if branches, so a SKU is checked against one category only:
                // subscription, then unlimited hints, then ad removal. For example, a subscription
                // SKU while isSubscribed() is true shows the already-subscribed toast and stops. A
                // SKU in none of the categories skips the ownership check and goes straight to the
                // launch.
                if (SkuLists.getSubscriptionSkus().contains(sku)) {
                    BillingViewModel ic = this.billingViewModel;
                    if (ic == null) {
                        NullChecks.throwUninitialized("mBillingViewModel");
                        throw null;
                    } else if (ic.isSubscribed()) {
                        Toasts.make(this, StringIds.toast_message_already_subscribe, 0).show();
                        return;
                    }
                } else if (SkuLists.isUnlimitedHintsSku(sku)) {
                    BillingViewModel ic2 = this.billingViewModel;
                    if (ic2 == null) {
                        NullChecks.throwUninitialized("mBillingViewModel");
                        throw null;
                    } else if (ic2.isUnlimitedHints()) {
                        Toasts.make(this, StringIds.toast_message_already_unlimited_hints, 0).show();
                        return;
                    }
                } else if (SkuLists.isRemoveAdsSku(sku)) {
                    BillingViewModel ic3 = this.billingViewModel;
                    if (ic3 == null) {
                        NullChecks.throwUninitialized("mBillingViewModel");
                        throw null;
                    } else if (ic3.isAdsRemoved()) {
                        Toasts.make(this, StringIds.toast_message_already_remove_ads, 0).show();
                        return;
                    }
                }
                BillingViewModel ic4 = this.billingViewModel;
                if (ic4 != null) {
                    BillingViewModel.launchPurchaseDefault(ic4, this, sku, skuType, purchaseListener, 24);
                    // Set after the launch call returns; onResume clears it again.
                    this.purchaseInProgress = true;
                    return;
                }
                NullChecks.throwUninitialized("mBillingViewModel");
                throw null;
            }
        }
    }

    /**
     * Logs a click with btn_text "cancel" under the screen name plus "_onClick", so a screen named
     * "Store" logs "Store_onClick".
     */
    public final void trackCancelClick() {
        EventLogger tracker = Analytics.logger;
        ClickEvents.logClick("btn_text", "cancel", getScreenName().concat("_onClick"));
    }

    /**
     * Does nothing for a null view, or for a non-empty sku that MerchandiseParser cannot parse; in
     * both cases the view keeps its old tag and listener.
     */
    public final void bindPurchaseView(View view, String sku, String skuType, PurchaseListener purchaseListener) {
        if (view != null) {
            Merchandise skuItem;
            if (TextUtils.isEmpty(sku)) {
                // An empty sku stands for the free item unlocked by watching an ad
                skuItem = new Merchandise(1, MerchandiseType.ONE_SHOT, false);
            } else {
                skuItem = MerchandiseParser.parse(sku);
                if (skuItem == null) {
                    skuItem = null;
                }
            }
            // isPaid picks the tag: a PurchaseItem holding sku, skuType and the merchandise, or a
            // HintItem holding only the merchandise. The click handler receives the same sku,
            // listener and merchandise either way.
            if (skuItem != null) {
                if (skuItem.isPaid) {
                    view.setTag(new PurchaseItem(sku, skuType, skuItem));
                } else {
                    view.setTag(new HintItem(skuItem));
                }
                view.setOnClickListener(new ClickHandler(this, sku, purchaseListener, skuItem));
            }
        }
    }

    /**
     * Logs a fixed marker first, then starts the intent from the given context; a null intent
     * returns after the log without starting anything.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
