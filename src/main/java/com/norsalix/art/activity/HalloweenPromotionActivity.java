/*
 * Builds a subscription store screen with weekly, monthly and yearly plan cards and, under some
 * feature-flag variants, a remove-ads offer. initObservers inflates the layout, caches each card
 * and label in fields, wires the click listeners, and uses useHalloweenPricing to show either the
 * regular or the discounted yearly card before choosing a starting plan. selectPlan then switches
 * each card between its normal and selected child and swaps the content panel and button texts.
 * Store prices come through the SKU listener, which writes into the cached labels. It therefore
 * relies on initObservers having run first. LaunchGate decides from config, remote flags and a
 * stored key whether the screen should show on launch.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.AnalyticsTracker;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BannerPaintingObserver;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.CommonUtils;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.HalloweenActionClickListener;
import com.ixvonix.lib.HalloweenClickListener;
import com.ixvonix.lib.HalloweenPlanClickListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.PromotionConfig;
import com.ixvonix.lib.ViewModelFactory;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.ObserverDispatcher2;
import com.ixvonix.lib.RemoteConfig;
import com.ixvonix.lib.SkuItem;
import com.ixvonix.lib.SubscribeClickHandler;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.PromotionRemoveAdsView;
import com.norsalix.art.view.StoreBannerView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Halloween promotion store screen with weekly, monthly and yearly subscription plans
 * and an optional remove-ads offer.
 */
public final class HalloweenPromotionActivity extends BaseHintRewardActivity {
    /**
     * Static gate that can be used without an activity instance; it only reads config, remote
     * flags, a static field and preferences, and returns a boolean.
     */
    public static final class LaunchGate {
        /**
         * When the new event tab is on, a disabled remote Halloween event returns false at once.
         * Otherwise all four conditions must hold: the store flag is on, isOpen is false, the
         * launch-shown key in misc_prefs is still false (a missing key counts as false), and the
         * remote launch flag is enabled. Example: with every flag on and the key unset, the result
         * is true; once prefHalloweenPromotionShownWhenLaunchApp reads true, it is false.
         */
        public static boolean shouldShowOnLaunch(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (AppConfig.enableNewEventTab
                    && !FirebaseRemoteConfigManager.Companion.getInstance(context).isHalloweenEventEnabled()) {
                return false;
            }
            // The && chain stops at the first false term, so the remote launch flag is only
            // queried after the local config, isOpen and preference checks have passed.
            return AppConfig.halloweenStore && !HalloweenPromotionActivity.isOpen
                    && !context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                            .getBoolean("prefHalloweenPromotionShownWhenLaunchApp", false)
                    && FirebaseRemoteConfigManager.Companion.getInstance(context).isHalloweenPromotionOnLaunchEnabled();
        }
    }

    /**
     * Root views of the three plan cards. Each holds a normal and a selected child that selectPlan
     * shows in turn, and each gets its own click listener in initObservers.
     */
    public View weeklyPlan;
    public View yearlyPlan;
    public View monthlyPlan;

    /**
     * Children of the weekly card: after any plan that selectPlan handles, exactly one of the two
     * is visible.
     */
    public View weeklyPlanNormal;
    public View weeklyPlanSelected;

    /**
     * Children of the regular yearly card. When useHalloweenPricing is true, selectPlan keeps both
     * of them hidden in every branch.
     */
    public View yearlyPlanNormal;
    public View yearlyPlanSelected;

    /**
     * Discounted yearly card, shown instead of yearlyPlan when useHalloweenPricing is true. It
     * reuses the regular card's child ids, so its children must be looked up through this view.
     */
    public View yearlyPlanHalloween;
    public View yearlyPlanHalloweenNormal;
    public View yearlyPlanHalloweenSelected;
    public View monthlyPlanNormal;
    public View monthlyPlanSelected;

    /**
     * Filled by the SKU listener from the weekly key. The normal and selected labels always get
     * the same text, so changing the selection never changes the price shown.
     */
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;

    /**
     * Current prices come from the 59.99 yearly key and original prices from the 89.99 key with a
     * yearly suffix. The original-price labels also get a paint flag in initObservers.
     */
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;
    /**
     * Filled from the 39.99 yearly key. That key also sets the subscribe description when the
     * discounted card is in use.
     */
    public AppCompatTextView tvYearlyPlanHalloweenPriceNormal;
    public AppCompatTextView tvYearlyPlanHalloweenPriceSelected;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceSelected;
    /**
     * Filled from the 9.99 monthly key, which also feeds the per-day labels below when those
     * exist.
     */
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;
    /**
     * Per-day labels are looked up only in the daily-price variant, and only if the layout defines
     * them by name, so they may stay null. Every write to them is null-checked.
     */
    @Nullable
    public AppCompatTextView tvDaysPriceSelected;
    @Nullable
    public AppCompatTextView tvDaysPriceNormal;
    /**
     * Optional in the layout: findViewById may return null here, unlike most labels, which pass
     * through checkNotNullExpressionValue.
     */
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceNormal;
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceSelected;

    /**
     * Its icon is set in initObservers and replaced with a Christmas drawable when the skin flag
     * and the time window both apply.
     */
    public AppCompatImageView ivCloseBtn;
    public AppCompatTextView tvTopTitle;
    public AppCompatTextView tvTopTitleShadow;
    /**
     * Made visible at the end of initObservers, and only inside the Halloween IAP interval.
     */
    public AppCompatTextView tvDate;
    public AppCompatTextView tvSubscribeBtnText;
    public AppCompatTextView tvSubscribeBtnDescription;

    /**
     * Text swapped by selectPlan to the weekly, monthly or yearly renewal string.
     */
    public AppCompatTextView tvSubscribeRenewalDescription;

    /**
     * Static flag shared across instances. LaunchGate returns false while it is true.
     */
    public static boolean isOpen = false;
    /**
     * Assigned only under the four remove-ads or yearly-promo variants. The SKU listener reads it
     * under the same flags, so it is not read while unassigned.
     */
    public PromotionRemoveAdsView removeAdView;
    /**
     * Content panels below the cards. For each handled plan type, selectPlan shows exactly one
     * panel and hides the other two.
     */
    public View planContentWeek;
    public View planContentMonth;
    public View planContentYear;

    public SubscriptionPlan selectedPlan;

    /**
     * Found by resource name, so it is null for layouts without a banner. When present, it is
     * added as a lifecycle observer in initObservers and removed in finish.
     */
    @Nullable
    public StoreBannerView storeBannerView;

    /**
     * Computed once, when the activity object is created, so it stays fixed for the life of the
     * screen even if the interval or flags change later. True selects the discounted yearly card,
     * the 39.99 key for the subscribe description and YEARLY_DISCOUNT_3999 as the default plan.
     * False selects the regular card, the 59.99 key and YEARLY_DISCOUNT.
     */
    public boolean useHalloweenPricing = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()
            || FeatureFlags.isYearlyPromoVariant() || FeatureFlags.isAlternateYearlyPromoVariant();

    /**
     * Maps each product key in the received map to the labels it fills, using the store-formatted
     * price, and ignores keys it does not know. Most label fields are read through
     * uninitialised-field checks, so a map that arrives before initObservers has cached the views
     * stops with an exception.
     */
    @NotNull
    public final BaseHintRewardActivity.SkuListener listener = new BaseHintRewardActivity.SkuListener() {
        @Override
        public final void onSkusLoaded(@NotNull HashMap<String, SkuItem> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            HalloweenPromotionActivity activity = HalloweenPromotionActivity.this;
            // Entries are handled one at a time in map iteration order. Each known key writes only
            // its own labels, except the two yearly keys that both target the subscribe
            // description; for a given useHalloweenPricing value, only one of those two writes it.
            for (Map.Entry<String, SkuItem> entry : map.entrySet()) {
                String key = entry.getKey();
                SkuItem details = entry.getValue();
                // The hashCode switch narrows the key to one case, and the equals check inside
                // rejects any other string with the same hash. Such a key leaves through break
                // without changing anything.
                switch (key.hashCode()) {
                    case -1506692057: {
                        if (!key.equals("4.99usd_week")) break;
                        TextView current6 = activity.tvWeeklyPlanPriceNormal;
                        // A null field means initObservers has not cached this view yet. The
                        // helper receives the field name, and the throw null after it guarantees
                        // the loop never goes on with a null label.
                        if (current6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceNormal");
                            throw null;
                        }
                        // The same formatted string goes to the normal and the selected label, so
                        // both card states agree.
                        current6.setText(details.getFormattedPrice());
                        TextView current7 = activity.tvWeeklyPlanPriceSelected;
                        if (current7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPriceSelected");
                            throw null;
                        }
                        current7.setText(details.getFormattedPrice());
                        break;
                    }
                    case -938756814: {
                        if (!key.equals("9.99usd_month")) break;
                        TextView current4 = activity.tvMonthlyPlanPriceNormal;
                        if (current4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceNormal");
                            throw null;
                        }
                        current4.setText(details.getFormattedPrice());
                        TextView current5 = activity.tvMonthlyPlanPriceSelected;
                        if (current5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvMonthlyPlanPriceSelected");
                            throw null;
                        }
                        current5.setText(details.getFormattedPrice());
                        // Skipped when the store gives no micros amount, which leaves the per-day
                        // labels as they were. Example: 30,000,000 micros is divided as a long by
                        // 1,000,000 to give 30, then by 30.0 to give 1.0. That formats as 1.00 and
                        // is placed after the currency symbol inside the one_day string.
                        if (details.getPriceAmountMicros() != null) {
                            // Price per day of a 30-day month
                            Object[] args4 = new Object[]{details.getPriceAmountMicros() / 1000000L / 30.0};
                            String format4 = CommonUtils.formatChecked(args4, 1, "%.2f", "format(format, *args)");
                            // Both per-day labels can be null outside the daily-price variant, so
                            // each write is guarded instead of being treated as an uninitialised
                            // field.
                            TextView current6 = activity.tvDaysPriceSelected;
                            if (current6 != null) {
                                current6.setText(activity.getResources().getString(R.string.one_day, details.getCurrencySymbol() + format4));
                            }
                            TextView current7 = activity.tvDaysPriceNormal;
                            if (current7 != null) {
                                current7.setText(activity.getResources().getString(R.string.one_day, details.getCurrencySymbol() + format4));
                                // This break and the one below both leave the switch, so the
                                // result is the same whether or not the normal label exists.
                                break;
                            }
                        }
                        break;
                    }
                    case -566559428: {
                        if (!key.equals("6.99_remove_ads")) break;
                        // The same four flags decide in initObservers whether removeAdView is
                        // assigned, so outside them this key is ignored. Inside the IAP interval,
                        // this price becomes the remove-ads view's original price; outside it,
                        // this price is the price itself.
                        if (FeatureFlags.isRemoveAdsVariant() || FeatureFlags.isRemoveAdsDiscountVariant()
                                || FeatureFlags.isYearlyPromoVariant() || FeatureFlags.isAlternateYearlyPromoVariant()) {
                            if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                                PromotionRemoveAdsView current3 = activity.removeAdView;
                                if (current3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("removeAdView");
                                    throw null;
                                }
                                current3.setOriginalPrice(details.getFormattedPrice());
                                break;
                            } else {
                                PromotionRemoveAdsView current1 = activity.removeAdView;
                                if (current1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("removeAdView");
                                    throw null;
                                }
                                current1.setPrice(details.getFormattedPrice());
                                break;
                            }
                        }
                        break;
                    }
                    case -111918205: {
                        if (!key.equals("89.99usd_year")) break;
                        // The %s%s format joins the formatted price directly to the localized
                        // yearly suffix, with no separator added here. The result goes to both
                        // original-price labels of the regular yearly card.
                        Object[] args3 = new Object[]{details.getFormattedPrice(), activity.getString(R.string.yearly)};
                        String format3 = CommonUtils.formatChecked(args3, 2, "%s%s", "format(format, *args)");
                        TextView current4 = activity.tvYearlyPlanOriginalPriceNormal;
                        if (current4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
                            throw null;
                        }
                        // Only the regular yearly card gets this original price; the listener
                        // writes no text to the discounted card's original-price labels.
                        current4.setText(format3);
                        TextView current5 = activity.tvYearlyPlanOriginalPriceSelected;
                        if (current5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
                            throw null;
                        }
                        current5.setText(format3);
                        break;
                    }
                    case 458421082: {
                        if (!key.equals("5.99usd_removeads")) break;
                        // Used only by the discount variant inside the interval, as the current
                        // price next to the original price set from the 6.99 key. In every other
                        // case this entry is ignored.
                        if (FeatureFlags.isRemoveAdsDiscountVariant() && HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                            PromotionRemoveAdsView current3 = activity.removeAdView;
                            if (current3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("removeAdView");
                                throw null;
                            }
                            current3.setPrice(details.getFormattedPrice());
                            break;
                        }
                        break;
                    }
                    case 768290816: {
                        if (!key.equals("59.99usd_year")) break;
                        TextView current5 = activity.tvYearlyPlanPriceNormal;
                        if (current5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceNormal");
                            throw null;
                        }
                        current5.setText(details.getFormattedPrice());
                        TextView current6 = activity.tvYearlyPlanPriceSelected;
                        if (current6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanPriceSelected");
                            throw null;
                        }
                        current6.setText(details.getFormattedPrice());
                        // The description follows this price only when the discounted card is not
                        // in use. It replaces the fixed $59.99 text set in initObservers with the
                        // store-formatted price.
                        if (!activity.useHalloweenPricing) {
                            TextView current7 = activity.tvSubscribeBtnDescription;
                            if (current7 != null) {
                                current7.setText(activity.getString(R.string.christmas_promotion_store_btn_subscribe_description, details.getFormattedPrice()));
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                throw null;
                            }
                        }
                        break;
                    }
                    case 1355096830: {
                        if (!key.equals("39.99usd_year")) break;
                        TextView current5 = activity.tvYearlyPlanHalloweenPriceNormal;
                        if (current5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanHalloweenPriceNormal");
                            throw null;
                        }
                        current5.setText(details.getFormattedPrice());
                        TextView current6 = activity.tvYearlyPlanHalloweenPriceSelected;
                        if (current6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanHalloweenPriceSelected");
                            throw null;
                        }
                        current6.setText(details.getFormattedPrice());
                        // The reverse of the 59.99 case: this key replaces the fixed $39.99
                        // description only when the discounted card is in use.
                        if (activity.useHalloweenPricing) {
                            TextView current7 = activity.tvSubscribeBtnDescription;
                            if (current7 != null) {
                                current7.setText(activity.getString(R.string.christmas_promotion_store_btn_subscribe_description, details.getFormattedPrice()));
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                                throw null;
                            }
                        }
                        break;
                    }
                    case 2112495386: {
                        // Same %s%s joining as the yearly original price, with the monthly suffix.
                        // Both monthly original-price labels are optional, so each write is
                        // null-checked.
                        if (!key.equals("12.99usd_month")) break;
                        Object[] args5 = new Object[]{details.getFormattedPrice(), activity.getString(R.string.monthly)};
                        String format5 = CommonUtils.formatChecked(args5, 2, "%s%s", "format(format, *args)");
                        TextView current3 = activity.tvMonthlyPlanOriginalPriceNormal;
                        if (current3 != null) {
                            current3.setText(format5);
                        }
                        TextView current4 = activity.tvMonthlyPlanOriginalPriceSelected;
                        if (current4 != null) {
                            current4.setText(format5);
                            break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Returns the listener field, so every call gives the same instance, and its writes always go
     * to this activity's labels.
     */
    @Override
    @Nullable
    public final BaseHintRewardActivity.SkuListener getStoreCallback() {
        return listener;
    }

    @Override
    public final void onRewardGranted(int amount) {

    }

    @Override
    @Nullable
    public final String getSourceName() {
        // Reads the from extra. The result is null when there is no intent or no such extra.
        // initObservers compares it against first_open and openscreen.
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    @Override
    public final void onBackPressed() {
        // When disable_back is true, the back press is swallowed and the screen stays open. A
        // missing extra reads as false, so normal back handling applies.
        if (getIntent().getBooleanExtra("disable_back", false)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void finish() {
        // super.finish runs first. The follow-up screen then gets a copy of every extra of this
        // intent, including launch_task_list_activity itself.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            Intent intent = new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent());
            startActivitySafely(this, intent);
        }
        // Undoes the addObserver from initObservers. The field is null when the layout had no
        // banner, and in that case nothing was registered.
        StoreBannerView view = storeBannerView;
        if (view != null) {
            getLifecycle().removeObserver(view);
        }
    }

    @Override
    @NotNull
    public final String getScreenName() {
        return "ChristmasPage";
    }

    @Override
    public final void initObservers() {
        // Must come before every lookup below, since each findViewById searches the content view
        // set here.
        setContentView(R.layout.activity_halloween_promotion);

        // Only under this flag is the store gallery's paged task list created and observed for the
        // activity's lifetime through ObserverDispatcher2.
        if (FeatureFlags.shouldObservePaintingList()) {
            TaskListViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), PromotionConfig.getGalleryId(), "store", 8)).get(TaskListViewModel.class);
            viewModel.getTaskList().observe(this, new ObserverDispatcher2(this, 2));
        }

        View findViewById = findViewById(R.id.iv_close_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close_btn)");
        AppCompatImageView iv_close_btn = (AppCompatImageView) findViewById;
        ivCloseBtn = iv_close_btn;
        iv_close_btn.setOnClickListener(new HalloweenActionClickListener(this, 0));

        AppCompatImageView current = ivCloseBtn;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCloseBtn");
            throw null;
        }
        // The Christmas block at the end of this method replaces this icon when the skin flag is
        // on and the current time is inside its window.
        current.setImageResource(2131231879);

        View findViewById2 = findViewById(R.id.tv_top_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_top_title)");
        tvTopTitle = (AppCompatTextView) findViewById2;

        // The title and its shadow load the same font asset. In the Halloween interval they also
        // get the same text, so the two stay matched.
        Typeface typeface = FontUtils.FontLoader.load(this, "Exo2-Black.ttf");
        AppCompatTextView current2 = tvTopTitle;
        if (current2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
            throw null;
        }
        current2.setTypeface(typeface);
        // post queues the runnable on the view's message queue, so it runs after this method has
        // finished its remaining setup.
        current2.post(new ActionRunnable(this, 2));

        View findViewById3 = findViewById(R.id.tv_top_title_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_top_title_shadow)");
        AppCompatTextView tv_top_title_shadow = (AppCompatTextView) findViewById3;
        tvTopTitleShadow = tv_top_title_shadow;
        Typeface typeface2 = FontUtils.FontLoader.load(this, "Exo2-Black.ttf");
        tv_top_title_shadow.setTypeface(typeface2);

        View findViewById4 = findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_date)");
        tvDate = (AppCompatTextView) findViewById4;
        // The week, month and year content panels are cached here because selectPlan toggles their
        // visibility on every selection.
        View findViewById5 = findViewById(R.id.cl_plan_content_week);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.cl_plan_content_week)");
        View cl_plan_content_week = findViewById5;
        planContentWeek = cl_plan_content_week;
        View findViewById6 = findViewById(R.id.cl_plan_content_month);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.cl_plan_content_month)");
        View cl_plan_content_month = findViewById6;
        planContentMonth = cl_plan_content_month;
        View findViewById7 = findViewById(R.id.cl_plan_content_year);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.cl_plan_content_year)");
        View cl_plan_content_year = findViewById7;
        planContentYear = cl_plan_content_year;
        // getIdentifier returns 0 for a name the resources don't define, and the lookup then finds
        // no view. storeBannerView therefore stays null for layouts without the banner.
        StoreBannerView view = findViewById(getResources().getIdentifier("store_banner_view", "id", getPackageName()));
        storeBannerView = view;
        if (view != null) {
            // The task list feeds the banner through BannerPaintingObserver. The banner also joins
            // the activity lifecycle, and finish later removes it.
            TaskListViewModel viewModel3 = new ViewModelProvider(this, new ViewModelFactory(getApplication(), PromotionConfig.getGalleryId(), "store", 8)).get(TaskListViewModel.class);
            viewModel3.getTaskList().observe(this, new BannerPaintingObserver(0, this, view));
            getLifecycle().addObserver(view);
        }

        View findViewById9 = findViewById(R.id.layout_plan_week);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.layout_plan_week)");
        weeklyPlan = findViewById9;

        // Lookups are scoped to the card because the weekly, yearly and monthly cards reuse child
        // ids such as tv_price_normal. A search from the activity root would return the first
        // match anywhere in the layout.
        View current6 = weeklyPlan.findViewById(R.id.cl_week_normal);
        Intrinsics.checkNotNullExpressionValue(current6, "weeklyPlan.findViewById(R.id.cl_week_normal)");
        weeklyPlanNormal = current6;
        View current7 = weeklyPlan;
        if (current7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }

        View current8 = current7.findViewById(R.id.cl_week_selected);
        Intrinsics.checkNotNullExpressionValue(current8, "weeklyPlan.findViewById(R.id.cl_week_selected)");
        weeklyPlanSelected = current8;
        View current9 = weeklyPlan;
        if (current9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }

        View current10 = current9.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(current10, "weeklyPlan.findViewById(R.id.tv_price_normal)");
        tvWeeklyPlanPriceNormal = (AppCompatTextView) current10;
        View current11 = weeklyPlan;
        if (current11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }

        View current12 = current11.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(current12, "weeklyPlan.findViewById(R.id.tv_price_selected)");
        tvWeeklyPlanPriceSelected = (AppCompatTextView) current12;
        View current13 = weeklyPlan;
        if (current13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        // Each card is itself the click target, so a tap anywhere on the card, whether its normal
        // or selected child is showing, reaches this listener.
        current13.setOnClickListener(new ClickHandler(this, 9));
        View findViewById10 = findViewById(R.id.layout_plan_year);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.layout_plan_year)");
        yearlyPlan = findViewById10;

        View current14 = yearlyPlan.findViewById(R.id.cl_year_normal);
        Intrinsics.checkNotNullExpressionValue(current14, "yearlyPlan.findViewById(R.id.cl_year_normal)");
        yearlyPlanNormal = current14;
        View current15 = yearlyPlan;
        if (current15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }

        View current16 = current15.findViewById(R.id.cl_year_selected);
        Intrinsics.checkNotNullExpressionValue(current16, "yearlyPlan.findViewById(R.id.cl_year_selected)");
        yearlyPlanSelected = current16;
        View current17 = yearlyPlan;
        if (current17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }

        View current18 = current17.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(current18, "yearlyPlan.findViewById(R.id.tv_price_normal)");
        tvYearlyPlanPriceNormal = (AppCompatTextView) current18;
        View current19 = yearlyPlan;
        if (current19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }

        View current20 = current19.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(current20, "yearlyPlan.findViewById(R.id.tv_price_selected)");
        tvYearlyPlanPriceSelected = (AppCompatTextView) current20;
        View current21 = yearlyPlan;
        if (current21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }

        View current22 = current21.findViewById(R.id.tv_original_price_normal);
        Intrinsics.checkNotNullExpressionValue(current22, "yearlyPlan.findViewById(…tv_original_price_normal)");
        tvYearlyPlanOriginalPriceNormal = (AppCompatTextView) current22;
        View current23 = yearlyPlan;
        if (current23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }

        View current24 = current23.findViewById(R.id.tv_original_price_selected);
        Intrinsics.checkNotNullExpressionValue(current24, "yearlyPlan.findViewById(…_original_price_selected)");
        tvYearlyPlanOriginalPriceSelected = (AppCompatTextView) current24;
        View current25 = yearlyPlan;
        if (current25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        current25.setOnClickListener(new ViewClickListener(this, 5));
        AppCompatTextView appCompatTextView = tvYearlyPlanOriginalPriceSelected;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceSelected");
            throw null;
        }
        // The same paint flag value is applied to both original-price labels of the regular yearly
        // card, so the normal and selected states draw the old price the same way.
        appCompatTextView.getPaint().setFlags(16);
        AppCompatTextView appCompatTextView2 = tvYearlyPlanOriginalPriceNormal;
        if (appCompatTextView2 != null) {
            appCompatTextView2.getPaint().setFlags(16);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanOriginalPriceNormal");
            throw null;
        }


        View findViewById11 = findViewById(R.id.layout_plan_year_halloween);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.layout_plan_year_halloween)");
        yearlyPlanHalloween = findViewById11;

        // The regular yearly card uses the same child ids, so searching from yearlyPlanHalloween
        // is what keeps these fields pointing at this card's own children.
        View current26 = yearlyPlanHalloween.findViewById(R.id.cl_year_normal);
        Intrinsics.checkNotNullExpressionValue(current26, "yearlyPlanHalloween.find…ById(R.id.cl_year_normal)");
        yearlyPlanHalloweenNormal = current26;
        View current27 = yearlyPlanHalloween;
        if (current27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
            throw null;
        }

        View current28 = current27.findViewById(R.id.cl_year_selected);
        Intrinsics.checkNotNullExpressionValue(current28, "yearlyPlanHalloween.find…Id(R.id.cl_year_selected)");
        yearlyPlanHalloweenSelected = current28;
        View current29 = yearlyPlanHalloween;
        if (current29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
            throw null;
        }

        View current30 = current29.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(current30, "yearlyPlanHalloween.find…yId(R.id.tv_price_normal)");
        tvYearlyPlanHalloweenPriceNormal = (AppCompatTextView) current30;
        View current31 = yearlyPlanHalloween;
        if (current31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
            throw null;
        }

        View current32 = current31.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(current32, "yearlyPlanHalloween.find…d(R.id.tv_price_selected)");
        tvYearlyPlanHalloweenPriceSelected = (AppCompatTextView) current32;
        View current33 = yearlyPlanHalloween;
        if (current33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
            throw null;
        }

        View current34 = current33.findViewById(R.id.tv_original_price_normal);
        Intrinsics.checkNotNullExpressionValue(current34, "yearlyPlanHalloween.find…tv_original_price_normal)");
        tvYearlyPlanHalloweenOriginalPriceNormal = (AppCompatTextView) current34;
        View current35 = yearlyPlanHalloween;
        if (current35 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
            throw null;
        }

        View findViewById12 = current35.findViewById(R.id.tv_original_price_selected);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "yearlyPlanHalloween.find…_original_price_selected)");
        tvYearlyPlanHalloweenOriginalPriceSelected = (AppCompatTextView) findViewById12;
        View current36 = yearlyPlanHalloween;
        if (current36 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
            throw null;
        }
        current36.setOnClickListener(new HalloweenPlanClickListener(this, 1));
        AppCompatTextView appCompatTextView3 = tvYearlyPlanHalloweenOriginalPriceSelected;
        if (appCompatTextView3 != null) {
            // The same paint treatment is given to the discounted card's original-price labels; a
            // missing label in either state stops the method.
            appCompatTextView3.getPaint().setFlags(16);
            AppCompatTextView appCompatTextView4 = tvYearlyPlanHalloweenOriginalPriceNormal;
            if (appCompatTextView4 != null) {
                appCompatTextView4.getPaint().setFlags(16);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanHalloweenOriginalPriceNormal");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvYearlyPlanHalloweenOriginalPriceSelected");
            throw null;
        }

        View findViewById13 = findViewById(R.id.layout_plan_month);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.layout_plan_month)");
        monthlyPlan = findViewById13;

        // The monthly card follows the same normal/selected pattern. Its daily-price and
        // original-price children are optional extras.
        View monthlyNormalView = monthlyPlan.findViewById(R.id.cl_month_normal);
        Intrinsics.checkNotNullExpressionValue(monthlyNormalView, "monthlyPlan.findViewById(R.id.cl_month_normal)");
        monthlyPlanNormal = monthlyNormalView;
        View monthlyPlanView = monthlyPlan;
        if (monthlyPlanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }

        View current37 = monthlyPlanView.findViewById(R.id.cl_month_selected);
        Intrinsics.checkNotNullExpressionValue(current37, "monthlyPlan.findViewById(R.id.cl_month_selected)");
        monthlyPlanSelected = current37;
        // In this variant the per-day labels are found by name. An id of 0 means the layout lacks
        // them, so the fields stay null and the listener skips them.
        if (FeatureFlags.isDailyPriceVariant()) {
            View current38 = monthlyPlanView;
            int id4 = getResources().getIdentifier("tv_price_days_select", "id", getPackageName());
            if (id4 != 0) {
                tvDaysPriceSelected = current38.findViewById(id4);
            }
            int id5 = getResources().getIdentifier("tv_price_days_normal", "id", getPackageName());
            if (id5 != 0) {
                tvDaysPriceNormal = (AppCompatTextView) current38.findViewById(id5);
            }
        }

        View current39 = monthlyPlan;
        if (current39 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }

        View current40 = current39.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(current40, "monthlyPlan.findViewById(R.id.tv_price_normal)");
        tvMonthlyPlanPriceNormal = (AppCompatTextView) current40;
        View current41 = monthlyPlan;
        if (current41 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }

        View current42 = current41.findViewById(R.id.tv_price_selected);
        Intrinsics.checkNotNullExpressionValue(current42, "monthlyPlan.findViewById(R.id.tv_price_selected)");
        tvMonthlyPlanPriceSelected = (AppCompatTextView) current42;
        View current43 = monthlyPlan;
        if (current43 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }

        // There is no non-null check here because the layout may omit these labels. The paint
        // changes below apply only to the labels that were found.
        tvMonthlyPlanOriginalPriceNormal = (AppCompatTextView) current43.findViewById(R.id.tv_original_price_normal);
        View current44 = monthlyPlan;
        if (current44 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }

        tvMonthlyPlanOriginalPriceSelected = (AppCompatTextView) current44.findViewById(R.id.tv_original_price_selected);
        Paint paint6 = tvMonthlyPlanOriginalPriceNormal != null ? tvMonthlyPlanOriginalPriceNormal.getPaint() : null;
        if (paint6 != null) {
            paint6.setFlags(16);
        }
        Paint current46 = tvMonthlyPlanOriginalPriceSelected != null ? tvMonthlyPlanOriginalPriceSelected.getPaint() : null;
        if (current46 != null) {
            current46.setFlags(16);
        }

        View current47 = monthlyPlan;
        if (current47 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        current47.setOnClickListener(new HalloweenClickListener(this, 1));

        // Exactly one yearly card is shown. INVISIBLE rather than GONE keeps the hidden card's
        // space, so the layout doesn't shift between the two pricing modes.
        if (useHalloweenPricing) {
            View current48 = yearlyPlan;
            if (current48 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
                throw null;
            }
            current48.setVisibility(View.INVISIBLE);
            View current49 = yearlyPlanHalloween;
            if (current49 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
                throw null;
            }
            current49.setVisibility(View.VISIBLE);
        } else {
            View current50 = yearlyPlan;
            if (current50 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
                throw null;
            }
            current50.setVisibility(View.VISIBLE);
            View current51 = yearlyPlanHalloween;
            if (current51 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
                throw null;
            }
            current51.setVisibility(View.INVISIBLE);
        }

        // In the daily-price variant the weekly card keeps whatever visibility the layout gives
        // it; otherwise it is forced to VISIBLE.
        if (!FeatureFlags.isDailyPriceVariant()) {
            View current52 = weeklyPlan;
            if (current52 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
                throw null;
            }
            current52.setVisibility(View.VISIBLE);
        }
        View current53 = monthlyPlan;
        if (current53 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        current53.setVisibility(View.VISIBLE);
        // Same four flags as the listener's 6.99 check, which keeps removeAdView assigned whenever
        // the listener reads it. The view is found by name and is then fed the billing view
        // model's purchase state through an observer it builds itself.
        if (FeatureFlags.isRemoveAdsDiscountVariant() || FeatureFlags.isYearlyPromoVariant()
                || FeatureFlags.isRemoveAdsVariant() || FeatureFlags.isAlternateYearlyPromoVariant()) {
            View findViewById14 = findViewById(getResources().getIdentifier("remove_ad", "id", getPackageName()));
            Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(resources.g…_ad\", \"id\", packageName))");
            PromotionRemoveAdsView promotionRemoveAdsView = (PromotionRemoveAdsView) findViewById14;
            removeAdView = promotionRemoveAdsView;
            promotionRemoveAdsView.setOnClickListener(new HalloweenActionClickListener(this, 1));
            BillingViewModel viewModel4 = new ViewModelProvider(this).get(BillingViewModel.class);
            PromotionRemoveAdsView current54 = removeAdView;
            if (current54 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("removeAdView");
                throw null;
            }
            viewModel4.purchaseState.observe(this, current54.createStateObserver(viewModel4));
        }
        View findViewById15 = findViewById(R.id.cl_subscribe_button);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(R.id.cl_subscribe_button)");
        ((ShimmerFrameLayout) findViewById15).setOnClickListener(new SubscribeClickHandler(this, 11));
        View findViewById16 = findViewById(R.id.tv_subscribe_button_text);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(R.id.tv_subscribe_button_text)");
        tvSubscribeBtnText = (AppCompatTextView) findViewById16;
        View findViewById18 = findViewById(R.id.iv_subscribe_description);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.iv_subscribe_description)");
        // The description below the subscribe button is shown only for yearly plans; selectPlan
        // toggles it.
        tvSubscribeBtnDescription = (AppCompatTextView) findViewById18;
        View findViewById19 = findViewById(R.id.iv_subscribe_renewal_description);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(R.id.iv_sub…ribe_renewal_description)");
        tvSubscribeRenewalDescription = (AppCompatTextView) findViewById19;

        AppCompatTextView appCompatTextView6 = tvSubscribeBtnDescription;
        if (appCompatTextView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
            throw null;
        }
        // Holds a fixed placeholder price until the SKU listener writes the store-formatted price
        // of the matching yearly key into this same view.
        appCompatTextView6.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, useHalloweenPricing ? "$39.99" : "$59.99"));
        View findViewById20 = findViewById(R.id.tv_terms_of_service);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "findViewById(R.id.tv_terms_of_service)");
        ((AppCompatTextView) findViewById20).setOnClickListener(new HalloweenPlanClickListener(this, 0));
        View findViewById21 = findViewById(R.id.tv_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "findViewById(R.id.tv_privacy_policy)");
        ((AppCompatTextView) findViewById21).setOnClickListener(new HalloweenClickListener(this, 0));

        // A caller can request a starting plan by product key. Several of these keys, such as the
        // xmas and discount ones, are not handled by the SKU listener, because selecting a plan
        // only needs the enum and not a price.
        String stringExtra3 = getIntent().getStringExtra("highlight_sku");
        // Falls back to the yearly plan when no known sku is requested
        boolean highlighted = false;
        if (stringExtra3 != null) {
            switch (stringExtra3) {
                case "4.99usd_week":
                    selectPlan(SubscriptionPlan.WEEKLY);
                    highlighted = true;
                    break;
                case "5.99usd_month_discount":
                    selectPlan(SubscriptionPlan.MONTHLY_XMAS_DISCOUNT);
                    highlighted = true;
                    break;
                case "9.99usd_month":
                    selectPlan(SubscriptionPlan.MONTHLY_DISCOUNT);
                    highlighted = true;
                    break;
                case "39.99usd_year_xmas":
                    selectPlan(SubscriptionPlan.YEARLY_XMAS_DISCOUNT_3999);
                    highlighted = true;
                    break;
                case "9.99usd_year_discount":
                    selectPlan(SubscriptionPlan.YEARLY_XMAS_DISCOUNT);
                    highlighted = true;
                    break;
                case "59.99usd_year":
                    selectPlan(SubscriptionPlan.YEARLY_DISCOUNT);
                    highlighted = true;
                    break;
                case "39.99usd_year":
                    selectPlan(SubscriptionPlan.YEARLY_DISCOUNT_3999);
                    highlighted = true;
                    break;
                default:
                    break;
            }
        }
        // RemoteConfig.update is called only on this default path, not when a recognised key has
        // already chosen the plan.
        if (!highlighted) {
            RemoteConfig.Companion.update();
            selectPlan(useHalloweenPricing ? SubscriptionPlan.YEARLY_DISCOUNT_3999 : SubscriptionPlan.YEARLY_DISCOUNT);
        }
        // The timestamp and the tracking event are recorded every time initObservers runs,
        // whatever the entry point.
        PrefsUtil.putLong(this, "prefLastChristmasPromotionTimestamp", System.currentTimeMillis());
        AnalyticsTracker.track(this, "type_shared_preference");

        // Only visits opened from first_open or openscreen set the key name that LaunchGate
        // checks. After the first such visit, the launch gate returns false; other entry points
        // leave the key unchanged.
        if (Intrinsics.areEqual(getSourceName(), "first_open") || Intrinsics.areEqual(getSourceName(), "openscreen")) {
            PrefsUtil.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true);
        }

        if (FeatureFlags.isChristmasSkinEnabled()) {
            // Calendar.getInstance starts from the current time, and set overwrites the fields
            // down to seconds. Months are zero-based, so 11 and 0 name the twelfth and the first
            // month.
            Calendar start = Calendar.getInstance();
            start.set(2021, 11, 1, 0, 0, 0);
            Calendar end = Calendar.getInstance();
            end.set(2022, 0, 6, 0, 0, 0);
            Date inTime = new Date();
            Date endDate = end.getTime();
            Date startDate = start.getTime();
            // True only when the current time is strictly after start and strictly before end.
            // Example: a time exactly equal to start makes !startDate.before(inTime) true, so
            // inChristmas is false.
            boolean inChristmas = !((endDate != null && !inTime.before(endDate))
                    || (startDate != null && !startDate.before(inTime)));
            if (inChristmas) {
                AppCompatImageView current55 = ivCloseBtn;
                if (current55 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivCloseBtn");
                    throw null;
                }
                // The window swaps both the close icon and the top banner image; outside it, the
                // close icon set near the top of the method stays.
                current55.setImageResource(R.drawable.ic_back_premium_christmas);
                View findViewById22 = findViewById(R.id.iv_top_banner);
                AppCompatImageView current63 = (AppCompatImageView) findViewById22;
                current63.setImageResource(R.drawable.img_promotion_top_banner_christmas);
            }
        }

        // The interval is checked again here instead of reading useHalloweenPricing, because that
        // field can also be true through feature variants outside the interval.
        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
            AppCompatTextView current64 = tvTopTitle;
            if (current64 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                throw null;
            }
            current64.setText(getString(R.string.halloween_promotion_store_premium));
            AppCompatTextView current65 = tvTopTitleShadow;
            if (current65 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTopTitleShadow");
                throw null;
            }
            current65.setText(getString(R.string.halloween_promotion_store_premium));
            AppCompatTextView current66 = tvDate;
            if (current66 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDate");
                throw null;
            }
            // Only turned visible here; outside the interval, the date view is left as the layout
            // defines it.
            current66.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the chosen card's selected child and every other card's normal child, then swaps the
     * content panel and the button texts. It re-lays out all four cards and records the plan. The
     * yearly cards follow useHalloweenPricing: in the weekly and monthly branches, only the active
     * yearly card shows its normal child; in the yearly branch, only the active one shows its
     * selected child. An ordinal outside the handled ones changes no visibility but is still
     * stored.
     */
    public final void selectPlan(SubscriptionPlan type) {
        // Ordinal 2 selects the weekly plan, 6 the monthly plan, 4 and 7 to 9 the yearly plan
        int ordinal = type.ordinal();
        if (ordinal == 2) {
            View current30 = weeklyPlanNormal;
            if (current30 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                throw null;
            }
            current30.setVisibility(View.INVISIBLE);
            View current31 = weeklyPlanSelected;
            if (current31 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                throw null;
            }
            current31.setVisibility(View.VISIBLE);
            View current32 = yearlyPlanNormal;
            if (current32 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                throw null;
            }
            // Whichever yearly card is hidden by useHalloweenPricing keeps both of its children
            // invisible, so only the active card shows an unselected state here.
            current32.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);
            View current33 = yearlyPlanSelected;
            if (current33 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                throw null;
            }
            current33.setVisibility(View.INVISIBLE);
            View current34 = yearlyPlanHalloweenNormal;
            if (current34 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloweenNormal");
                throw null;
            }
            current34.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);
            View current35 = yearlyPlanHalloweenSelected;
            if (current35 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloweenSelected");
                throw null;
            }
            current35.setVisibility(View.INVISIBLE);
            View current36 = monthlyPlanNormal;
            if (current36 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                throw null;
            }
            current36.setVisibility(View.VISIBLE);
            View current37 = monthlyPlanSelected;
            if (current37 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                throw null;
            }
            current37.setVisibility(View.INVISIBLE);
            View current38 = tvSubscribeBtnDescription;
            if (current38 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                throw null;
            }
            // GONE, not INVISIBLE, so the description's space collapses under the button for
            // weekly and monthly plans; only yearly plans set it back to VISIBLE.
            current38.setVisibility(View.GONE);
            View current39 = planContentWeek;
            if (current39 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentWeek");
                throw null;
            }
            current39.setVisibility(View.VISIBLE);
            View current40 = planContentMonth;
            if (current40 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentMonth");
                throw null;
            }
            current40.setVisibility(View.INVISIBLE);
            View current41 = planContentYear;
            if (current41 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentYear");
                throw null;
            }
            current41.setVisibility(View.INVISIBLE);
            AppCompatTextView current42 = tvSubscribeBtnText;
            if (current42 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                throw null;
            }
            current42.setText(getString(R.string.christmas_promotion_btn_subscribe));
            TextView current43 = tvSubscribeRenewalDescription;
            if (current43 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                throw null;
            }
            // The renewal text is switched together with the button text, so the two always
            // describe the same plan.
            current43.setText(R.string.promotion_store_subscribe_button_description_weekly);
        } else if (ordinal == 6) {
            View current16 = weeklyPlanNormal;
            if (current16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                throw null;
            }
            current16.setVisibility(View.VISIBLE);
            View current17 = weeklyPlanSelected;
            if (current17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                throw null;
            }
            current17.setVisibility(View.INVISIBLE);
            View current18 = yearlyPlanNormal;
            if (current18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                throw null;
            }
            current18.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);
            View current19 = yearlyPlanSelected;
            if (current19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                throw null;
            }
            current19.setVisibility(View.INVISIBLE);
            View current20 = yearlyPlanHalloweenNormal;
            if (current20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloweenNormal");
                throw null;
            }
            current20.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);
            View current21 = yearlyPlanHalloweenSelected;
            if (current21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloweenSelected");
                throw null;
            }
            current21.setVisibility(View.INVISIBLE);
            View current22 = monthlyPlanNormal;
            if (current22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                throw null;
            }
            // Mirror of the weekly branch: the monthly card shows its selected child, and the
            // weekly card returns to normal.
            current22.setVisibility(View.INVISIBLE);
            View current23 = monthlyPlanSelected;
            if (current23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                throw null;
            }
            current23.setVisibility(View.VISIBLE);
            View current24 = tvSubscribeBtnDescription;
            if (current24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                throw null;
            }
            current24.setVisibility(View.GONE);
            View current25 = planContentWeek;
            if (current25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentWeek");
                throw null;
            }
            current25.setVisibility(View.INVISIBLE);
            View current26 = planContentMonth;
            if (current26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentMonth");
                throw null;
            }
            current26.setVisibility(View.VISIBLE);
            View current27 = planContentYear;
            if (current27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentYear");
                throw null;
            }
            current27.setVisibility(View.INVISIBLE);
            AppCompatTextView current28 = tvSubscribeBtnText;
            if (current28 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                throw null;
            }
            current28.setText(getString(R.string.christmas_promotion_btn_subscribe));
            TextView current29 = tvSubscribeRenewalDescription;
            if (current29 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                throw null;
            }
            current29.setText(R.string.promotion_store_subscribe_button_description_monthly);
        } else if (ordinal == 4 || ordinal == 7 || ordinal == 8 || ordinal == 9) {
            View current = weeklyPlanNormal;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanNormal");
                throw null;
            }
            current.setVisibility(View.VISIBLE);
            View current2 = weeklyPlanSelected;
            if (current2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPlanSelected");
                throw null;
            }
            current2.setVisibility(View.INVISIBLE);
            View current3 = yearlyPlanNormal;
            if (current3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanNormal");
                throw null;
            }
            // In the yearly branch both yearly normal children are hidden, and only the selected
            // child of the card matching useHalloweenPricing is shown.
            current3.setVisibility(View.INVISIBLE);
            View current4 = yearlyPlanSelected;
            if (current4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanSelected");
                throw null;
            }
            current4.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);
            View current5 = yearlyPlanHalloweenNormal;
            if (current5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloweenNormal");
                throw null;
            }
            current5.setVisibility(View.INVISIBLE);
            View current6 = yearlyPlanHalloweenSelected;
            if (current6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloweenSelected");
                throw null;
            }
            current6.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);
            View current7 = monthlyPlanNormal;
            if (current7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanNormal");
                throw null;
            }
            current7.setVisibility(View.VISIBLE);
            View current8 = monthlyPlanSelected;
            if (current8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthlyPlanSelected");
                throw null;
            }
            current8.setVisibility(View.INVISIBLE);
            View current9 = tvSubscribeBtnDescription;
            if (current9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnDescription");
                throw null;
            }
            // Brings back the subscribe description that the weekly and monthly branches collapse.
            current9.setVisibility(View.VISIBLE);
            View current10 = planContentWeek;
            if (current10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentWeek");
                throw null;
            }
            current10.setVisibility(View.INVISIBLE);
            View current11 = planContentMonth;
            if (current11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentMonth");
                throw null;
            }
            current11.setVisibility(View.INVISIBLE);
            View current12 = planContentYear;
            if (current12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planContentYear");
                throw null;
            }
            current12.setVisibility(View.VISIBLE);
            // The daily-price variant uses the larger yearly button string. The renewal text below
            // is the same in both cases.
            if (FeatureFlags.isDailyPriceVariant()) {
                AppCompatTextView current13 = tvSubscribeBtnText;
                if (current13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                current13.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year_large));
            } else {
                AppCompatTextView current14 = tvSubscribeBtnText;
                if (current14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeBtnText");
                    throw null;
                }
                current14.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
            }
            TextView current15 = tvSubscribeRenewalDescription;
            if (current15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubscribeRenewalDescription");
                throw null;
            }
            current15.setText(R.string.promotion_store_subscribe_button_description_yearly);
        }
        // Runs for every plan, including unhandled ones, so each card is measured again after its
        // children have changed visibility.
        View current44 = weeklyPlan;
        if (current44 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPlan");
            throw null;
        }
        current44.requestLayout();
        View current45 = yearlyPlan;
        if (current45 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlan");
            throw null;
        }
        current45.requestLayout();
        View current46 = monthlyPlan;
        if (current46 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthlyPlan");
            throw null;
        }
        current46.requestLayout();
        View current47 = yearlyPlanHalloween;
        if (current47 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearlyPlanHalloween");
            throw null;
        }
        current47.requestLayout();
        // Assigned only after all view updates. If a missing view stops the method with an
        // exception, the previously recorded plan is kept.
        selectedPlan = type;
    }

    /**
     * Logs the call first, then returns without starting anything if the intent is null. Otherwise
     * it passes the intent to BrandSafetyUtils.detectAdClick and starts it from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Every touch event goes to DetectTouchUtils before normal dispatch. The superclass result is
     * returned unchanged, so event handling is otherwise the same.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

}
