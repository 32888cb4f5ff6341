/*
 * Runs the store screen for hint packs, a weekly subscription and ad removal. `initObservers`
 * inflates the layout, caches the price views and ties each purchase card to a product id and type
 * through `bindPurchaseButton`. `priceListener`, returned by `getStoreCallback`, writes each
 * loaded price into the view whose product id it matches. `afterRewardRequest` shows the loading
 * overlay, `hideProgress` hides it, and `onRewardGranted` runs the reward notice animation. Each
 * view access throws if the view is still unset, so `initObservers` must run before prices or
 * rewards arrive.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.DelayedAction;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LinkClickListener;
import com.ixvonix.lib.LoadingOverlay;
import com.ixvonix.lib.SkuItem;
import com.ixvonix.lib.ConsumeTouchListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HintsStoreActivity extends BaseHintRewardActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Filled by `initObservers`; `priceListener` writes into them once product details arrive.
     */
    public TextView tvWeeklyPlanPrice, mRemoveAdPrice, mHintsPlan12Price, mHintsPlan50Price, mHintsPlanUnlimitedPrice;

    public RewardNotifyView rewardNotifyView;

    /**
     * Shown by `afterRewardRequest` and hidden by `hideProgress`; set only through `setLoadView`.
     */
    public View loadView;

    // Fills in the store prices once the product details are loaded.
    @NotNull
    public final BaseHintRewardActivity.SkuListener priceListener = new BaseHintRewardActivity.SkuListener() {

        // Walks every loaded entry. Ids outside the five handled cases are ignored, and a view
        // whose id is missing from the map keeps its existing text. These ids must match the ones
        // passed to `bindPurchaseButton`, or the price never appears.
        @Override
        public final void onSkusLoaded(@NotNull HashMap<String, SkuItem> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            for (Map.Entry<String, SkuItem> entry : map.entrySet()) {
                final String s = entry.getKey();
                final SkuItem skuDetail = entry.getValue();
                switch (s) {
                    case "5.99usd_50hints": {
                        TextView mHintsPlan50Price = HintsStoreActivity.this.mHintsPlan50Price;
                        // Throws if product details arrive before `initObservers` has bound this
                        // view; the same guard repeats for each price view.
                        if (mHintsPlan50Price == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlan50Price");
                            throw null;
                        }
                        mHintsPlan50Price.setText(skuDetail.getFormattedPrice());
                        break;
                    }
                    case "4.99usd_week": {
                        TextView tvWeeklyPlanPrice = HintsStoreActivity.this.tvWeeklyPlanPrice;
                        if (tvWeeklyPlanPrice == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPrice");
                            throw null;
                        }
                        // The weekly price alone is wrapped in the `price_per_week` format string;
                        // the other cases show the raw formatted price.
                        tvWeeklyPlanPrice.setText(HintsStoreActivity.this.getString(R.string.price_per_week, skuDetail.getFormattedPrice()));
                        break;
                    }
                    case "6.99_remove_ads": {
                        TextView mRemoveAdPrice = HintsStoreActivity.this.mRemoveAdPrice;
                        if (mRemoveAdPrice == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdPrice");
                            throw null;
                        }
                        mRemoveAdPrice.setText(skuDetail.getFormattedPrice());
                        break;
                    }
                    case "29.99usd_unlimitedhints": {
                        TextView mHintsPlanUnlimitedPrice = HintsStoreActivity.this.mHintsPlanUnlimitedPrice;
                        if (mHintsPlanUnlimitedPrice == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlanUnlimitedPrice");
                            throw null;
                        }
                        mHintsPlanUnlimitedPrice.setText(skuDetail.getFormattedPrice());
                        break;
                    }
                    case "1.99usd_12hints": {
                        TextView mHintsPlan12Price = HintsStoreActivity.this.mHintsPlan12Price;
                        if (mHintsPlan12Price == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlan12Price");
                            throw null;
                        }
                        mHintsPlan12Price.setText(skuDetail.getFormattedPrice());
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * `afterRewardRequest` calls `bindViews` before `show`, and `hideProgress` calls `hide`.
     */
    @NotNull
    public LoadingOverlay billingHelper = new LoadingOverlay();

    /**
     * Passed as the callback to `startNotifyAnimation` in `onRewardGranted`.
     */
    @NotNull
    public final DelayedAction rewardListener = new DelayedAction(this, 3);

    /**
     * Returns the same listener instance every time.
     */
    @Override
    @Nullable
    public final BaseHintRewardActivity.SkuListener getStoreCallback() {
        return priceListener;
    }

    /**
     * Undoes `afterRewardRequest`: hides the loading view, then the overlay.
     */
    @Override
    public final void hideProgress() {
        View view = loadView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        }
        view.setVisibility(View.GONE);
        billingHelper.hide();
    }

    /**
     * Logs a cancel and finishes without calling super, so back is treated as an explicit
     * cancellation.
     */
    @Override
    public final void onBackPressed() {
        logCancelClick();
        finish();
    }

    /**
     * The layout is inflated here rather than in `onCreate`, so every lookup in this method
     * depends on this line coming first.
     */
    @Override
    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
    public final void initObservers() {
        setContentView(R.layout.activity_hints_store);
        // May be null; its click handler is only attached if the view exists.
        View closeView = (ImageView) findViewById(R.id.close);
        View hintUnlimited = findViewById(R.id.hint_unlimited);
        Intrinsics.checkNotNullExpressionValue(hintUnlimited, "findViewById(R.id.hint_unlimited)");
        View hint12 = findViewById(R.id.hint_12);
        Intrinsics.checkNotNullExpressionValue(hint12, "findViewById(R.id.hint_12)");
        View hint50 = findViewById(R.id.hint_50);
        Intrinsics.checkNotNullExpressionValue(hint50, "findViewById(R.id.hint_50)");
        View adHint = findViewById(R.id.ad_hint);
        Intrinsics.checkNotNullExpressionValue(adHint, "findViewById(R.id.ad_hint)");
        View weekly = findViewById(R.id.week);
        Intrinsics.checkNotNullExpressionValue(weekly, "findViewById(R.id.week)");
        View removeAdContainer = findViewById(R.id.cl_remove_ad_container);
        Intrinsics.checkNotNullExpressionValue(removeAdContainer, "findViewById(R.id.cl_remove_ad_container)");
        View view = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.loading)");
        // Goes through the setter, which rejects null.
        this.setLoadView(view);
        View current = loadView;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        } else {
            // Gives the loading view its own touch listener.
            current.setOnTouchListener(new ConsumeTouchListener(1));
            current = findViewById(R.id.reward_notify);
            Intrinsics.checkNotNullExpressionValue(current, "findViewById(R.id.reward_notify)");
            rewardNotifyView = (RewardNotifyView) current;
            // Each price view is looked up inside its own card, so the same id search is scoped to
            // that card's subtree.
            view = weekly.findViewById(R.id.week_price);
            Intrinsics.checkNotNullExpressionValue(view, "subscribe_weekly.findViewById(R.id.week_price)");
            tvWeeklyPlanPrice = (TextView) view;
            view = findViewById(R.id.tv_remove_ad_price);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_remove_ad_price)");
            mRemoveAdPrice = (TextView) view;
            view = hint12.findViewById(R.id.hint_12_price);
            Intrinsics.checkNotNullExpressionValue(view, "hint_12.findViewById(R.id.hint_12_price)");
            mHintsPlan12Price = (TextView) view;
            view = hint50.findViewById(R.id.hint_50_price);
            Intrinsics.checkNotNullExpressionValue(view, "hint_50.findViewById(R.id.hint_50_price)");
            mHintsPlan50Price = (TextView) view;
            view = hintUnlimited.findViewById(R.id.hint_unlimited_price);
            Intrinsics.checkNotNullExpressionValue(view, "hint_unlimited.findViewB\u2026.id.hint_unlimited_price)");
            mHintsPlanUnlimitedPrice = (TextView) view;
            TextView titleView = (TextView) findViewById(R.id.title);
            FontUtils.FontLoader fontState = FontUtils.FontLoader.INSTANCE;
            // The title font is loaded by asset file name.
            titleView.setTypeface(FontUtils.FontLoader.load(this, "Exo2-Black.ttf"));
            if (closeView != null) {
                closeView.setOnClickListener(new ActivityClickListener(this, 13));
            }

            findViewById(R.id.tv_privacy_policy).setOnClickListener(new LinkClickListener(this, 11));
            findViewById(R.id.tv_terms_of_service).setOnClickListener(new ClickHandler(this, 10));
            // The weekly card is bound as a subscription (`subs`) and the next four cards as
            // one-time products (`inapp`). The ad card is bound with no product id, type or third
            // argument.
            bindPurchaseButton(weekly, "4.99usd_week", "subs", null);
            bindPurchaseButton(removeAdContainer, "6.99_remove_ads", "inapp", null);
            bindPurchaseButton(hintUnlimited, "29.99usd_unlimitedhints", "inapp", null);
            bindPurchaseButton(hint50, "5.99usd_50hints", "inapp", null);
            bindPurchaseButton(hint12, "1.99usd_12hints", "inapp", null);
            bindPurchaseButton(adHint, null, null, null);
        }
    }

    @Override
    @NotNull
    public final String getScreenName() {
        // Fixed screen name for this activity.
        return "HintStore";
    }

    /**
     * Rereads the field before each step, each time throwing if it is unset. Visibility and alpha
     * are set before the count and animation, so the notice starts shown and fully opaque whatever
     * state an earlier run left it in.
     */
    @Override
    public final void onRewardGranted(int n) {
        RewardNotifyView rewardNotifyView = this.rewardNotifyView;
        if (rewardNotifyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        } else {
            rewardNotifyView.setVisibility(View.VISIBLE);
            rewardNotifyView = this.rewardNotifyView;
            if (rewardNotifyView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                throw null;
            } else {
                rewardNotifyView.setAlpha(1.0f);
                rewardNotifyView = this.rewardNotifyView;
                if (rewardNotifyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                } else {
                    rewardNotifyView.setNotifyCount(n);
                    rewardNotifyView = this.rewardNotifyView;
                    if (rewardNotifyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                        throw null;
                    } else {
                        // `rewardListener` is passed as the animation's callback.
                        rewardNotifyView.startNotifyAnimation(this.rewardListener);
                    }
                }
            }
        }
    }

    @Override
    @Nullable
    public final String getSourceName() {
        // Fixed source name, separate from the screen name.
        return "HintsStoreActivity";
    }

    /**
     * Shows the loading view, then binds and shows the overlay; `hideProgress` reverses this.
     */
    @Override
    public final void afterRewardRequest() {
        View loading = this.loadView;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        } else {
            loading.setVisibility(View.VISIBLE);
            this.billingHelper.bindViews(this);
            this.billingHelper.show(this);
        }
    }

    /**
     * Rejects null, so `loadView` is never set back to null through this setter.
     */
    public final void setLoadView(@NotNull View loadView) {
        Intrinsics.checkNotNullParameter(loadView, "<set-?>");
        this.loadView = loadView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts",ev);
        return super.dispatchTouchEvent(ev);
    }
}
