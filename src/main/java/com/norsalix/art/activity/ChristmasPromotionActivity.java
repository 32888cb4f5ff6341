/*
 * Shows a holiday subscription offer with weekly, monthly and yearly plan cards, fills in store
 * prices as they load, and builds the intent that picks which store screen to open. initObservers
 * inflates the layout, binds every view field, wires the click listeners and calls selectPlan once
 * to highlight the plan named in the launch intent. After that, selectedPlan holds the current
 * choice. The price listener writes into the same view fields, so it needs initObservers to have
 * bound them first. LaunchIntentBuilder writes the launch extras, and onBackPressed,
 * getSourceName, finish and initObservers read them back.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.AnalyticsTracker;
import com.ixvonix.lib.ButtonClickListener;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.CommonUtils;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.IndexedClickListener;
import com.ixvonix.lib.IndexedRunnable;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.SkuItem;
import com.ixvonix.lib.SubscriptionPlan;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Christmas promotion page offering weekly, monthly and yearly subscription plans.
 */
public final class ChristmasPromotionActivity extends BaseHintRewardActivity {

    /**
     * Blank final constant that gets its value of 0 in the static initializer at the bottom of the
     * class.
     */
    public static final int DEFAULT_CODE;

    /**
     * Extra keys shared by LaunchIntentBuilder, which writes them, and the readers in this
     * activity; renaming a key on one side only silently breaks the link, since a missing extra
     * just reads as its default.
     */
    private static final String EXTRA_DISABLE_BACK = "disable_back";
    private static final String EXTRA_HIGHLIGHT_SKU = "highlight_sku";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_LAUNCH_TASK_LIST_ACTIVITY = "launch_task_list_activity";

    public AppCompatTextView tvTopTitle;
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;
    /**
     * Bound only when weekly prices are enabled, so both stay null otherwise; the price listener
     * checks them for null before writing.
     */
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceNormal;
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceSelected;

    public AppCompatTextView tvSubscribeBtnText;
    public AppCompatTextView tvSubscribeBtnDescription;
    public AppCompatTextView tvSubscribeRenewalDescription;

    public View planContentVip;
    public View planContentSvip;

    public View weeklyPlan;
    public View weeklyPlanNormal;
    public View weeklyPlanSelected;

    public View yearlyPlan;
    public View yearlyPlanNormal;
    public View yearlyPlanSelected;

    public View monthlyPlan;
    public View monthlyPlanNormal;
    public View monthlyPlanSelected;

    /**
     * Null until initObservers calls selectPlan; afterwards it holds the plan whose card is shown
     * as selected.
     */
    public SubscriptionPlan selectedPlan;

    /**
     * Writes each loaded SKU price into the matching plan card and relies on the view fields that
     * initObservers bound.
     */
    @NotNull
    public final SkuListener priceUpdateListener = new SkuListener() {

        /** Shows the loaded prices on the plan views. */
        @Override
        public void onSkusLoaded(@NotNull HashMap<String, SkuItem> map) {
            // Each entry is keyed by store SKU id; ids other than the three cases below fall
            // through the switch and change nothing.
            for (Map.Entry<String, SkuItem> e : map.entrySet()) {
                String sku = e.getKey();
                SkuItem details = e.getValue();

                // Divisors that turn a period price into a per-week figure. windowSize equals the
                // number of entries in each argument array built below.
                int weeksPerMonth = 4;
                int weeksPerYear = 52;
                int windowSize = 3;


                switch (sku) {
                    // Yearly price, for example 89,990,000 micros: dividing by 1,000,000 gives
                    // 89.99, and dividing by 52 gives about 1.73, which "%s%.2f%s" joins between
                    // the currency symbol and the weekly label.
                    case "89.99usd_year":
                        tvYearlyPlanPriceNormal.setText(details.getFormattedPrice());
                        tvYearlyPlanPriceSelected.setText(details.getFormattedPrice());

                        String yearlyPriceTxt;
                        if (FeatureFlags.isWeeklyPriceEnabled()) {
                            // When the amount is missing, null is passed in place of the weekly
                            // figure.
                            Long yearlyPriceMicros = details.getPriceAmountMicros();
                            yearlyPriceTxt = CommonUtils.formatChecked(
                                new Object[] {details.getCurrencySymbol(), yearlyPriceMicros != null ? yearlyPriceMicros / 1000000F / weeksPerYear : null, getString(R.string.weekly)},
                                windowSize,
                                "%s%.2f%s",
                                "format(format, *args)"
                            );
                        }
                        else {
                            // Without weekly prices, the line shows the original price looked up
                            // from the currency code; initObservers gives these views a
                            // strikethrough under the same flag.
                            yearlyPriceTxt = StoreHelper.getYearOriginalPrice(ChristmasPromotionActivity.this, details.getPriceCurrencyCode());
                        }

                        tvYearlyPlanOriginalPriceNormal.setText(yearlyPriceTxt);
                        tvYearlyPlanOriginalPriceSelected.setText(yearlyPriceTxt);

                        // Replaces the "$59.99" placeholder set in initObservers with the real
                        // yearly price.
                        tvSubscribeBtnDescription.setText(getString(
                            R.string.christmas_promotion_store_btn_subscribe_description,
                            details.getFormattedPrice()
                        ));
                        break;

                    // Monthly price, for example 12,990,000 micros: 12.99 divided by 4 gives about
                    // 3.25 per week.
                    case "12.99usd_month":
                        tvMonthlyPlanPriceNormal.setText(details.getFormattedPrice());
                        tvMonthlyPlanPriceSelected.setText(details.getFormattedPrice());

                        if (FeatureFlags.isWeeklyPriceEnabled()) {
                            Long monthlyPriceMicros = details.getPriceAmountMicros();
                            String monthlyPriceTxt = CommonUtils.formatChecked(
                                new Object[] {details.getCurrencySymbol(), monthlyPriceMicros != null ? monthlyPriceMicros / 1000000F / weeksPerMonth : null, getString(R.string.weekly)},
                                windowSize,
                                "%s%.2f%s",
                                "format(format, *args)"
                            );

                            TextView topView = tvMonthlyPlanOriginalPriceNormal;
                            if (topView != null) {
                                topView.setText(monthlyPriceTxt);
                            }

                            TextView lowerView = tvMonthlyPlanOriginalPriceSelected;
                            if (lowerView != null) {
                                lowerView.setText(monthlyPriceTxt);
                            }
                        }
                        break;

                    // The weekly plan shows only its own price and has no per-week line.
                    case "4.99usd_week":
                        tvWeeklyPlanPriceNormal.setText(details.getFormattedPrice());
                        tvWeeklyPlanPriceSelected.setText(details.getFormattedPrice());
                        break;
                }
            }
        }
    };

    @Nullable
    @Override
    public final SkuListener getStoreCallback() {
        // Returns the same listener instance every time, so each price load updates this
        // activity's views.
        return priceUpdateListener;
    }

    @Nullable
    @Override
    public final String getSourceName() {
        // Returns null when there is no intent or no "from" extra; LaunchIntentBuilder sets it to
        // "vip" when mask bit 0x40 is given.
        Intent intent = getIntent();
        return intent != null ? intent.getStringExtra(EXTRA_FROM) : null;
    }

    /** Also opens the PaintingTaskListActivity when the launching intent asks for it. */
    @Override
    public final void finish() {
        // The activity finishes first and the task list opens afterwards, receiving a copy of
        // every extra from this screen's launch intent.
        super.finish();

        Intent intent = getIntent();
        boolean launchTaskListActivity = intent.getBooleanExtra(EXTRA_LAUNCH_TASK_LIST_ACTIVITY, false);

        if (launchTaskListActivity) {
            Intent taskListIntent = new Intent(ChristmasPromotionActivity.this, PaintingTaskListActivity.class);
            taskListIntent.putExtras(intent);
            startActivityWithBrandSafety(this, taskListIntent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports each touch to the touch-detection helper before normal dispatch; returning
        // super's result keeps touch handling unchanged.
        DetectTouchUtils.activityOnTouch("bolts",ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ignores back presses when "disable_back" was set on the launching intent.
     */
    @Override
    public final void onBackPressed() {
        // The extra defaults to false when absent, so back works normally unless the launcher
        // asked to disable it.
        boolean disableBack = getIntent().getBooleanExtra(EXTRA_DISABLE_BACK, false);

        if (!disableBack) {
            super.onBackPressed();
        }
    }

    @Override
    public final void initObservers() {
        // Every view field is bound here, so this must run before selectPlan or the price listener
        // touches any of them.
        setContentView(R.layout.activity_christmas_promotion);

        AppCompatImageView ivCloseBtn = findViewById(R.id.iv_close_btn);
        ivCloseBtn.setOnClickListener(new IndexedClickListener(this, 0));

        tvTopTitle = findViewById(R.id.tv_top_title);
        tvTopTitle.setTypeface(FontUtils.FontLoader.load(this, "Exo2-Black.ttf"));
        // post queues the runnable on the view's message queue, so it runs after this method
        // returns rather than during binding.
        tvTopTitle.post(new IndexedRunnable(this, 6));
        ((AppCompatTextView) findViewById(R.id.tv_top_title_shadow)).setTypeface(FontUtils.FontLoader.load(this, "Exo2-Black.ttf"));

        // These two containers are found by resource name at runtime, so renaming their layout ids
        // gives no compile error; the lookup just stops finding them.
        planContentVip = findViewById(getResources().getIdentifier("cl_plan_content_vip", "id", getPackageName()));
        planContentSvip = findViewById(getResources().getIdentifier("cl_plan_content_svip", "id", getPackageName()));

        weeklyPlan = findViewById(R.id.layout_plan_week);
        // The three plan layouts share child ids such as tv_price_normal, so each lookup is scoped
        // to its own plan view rather than the activity.
        weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_week_normal);
        weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_week_selected);
        tvWeeklyPlanPriceNormal = weeklyPlan.findViewById(R.id.tv_price_normal);
        tvWeeklyPlanPriceSelected = weeklyPlan.findViewById(R.id.tv_price_selected);
        weeklyPlan.setOnClickListener(new ActionClickListener(this, 4));

        yearlyPlan = findViewById(R.id.layout_plan_year);
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal);
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected);
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal);
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected);
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal);
        tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected);
        yearlyPlan.setOnClickListener(new ClickRouter(this, 7));

        /*
            Adds a strikethrough to the yearly plan's original prices only when weekly prices are not shown.
         */
        if (!FeatureFlags.isWeeklyPriceEnabled()) {
            tvYearlyPlanOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvYearlyPlanOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        monthlyPlan = findViewById(R.id.layout_plan_month);
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal);
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected);
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal);
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected);
        // The monthly original-price views are bound only under this flag, which is why the
        // listener has to check them for null.
        if (FeatureFlags.isWeeklyPriceEnabled()) {
            tvMonthlyPlanOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal);
            tvMonthlyPlanOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected);
        }
        monthlyPlan.setOnClickListener(new ActivityClickListener(this, 6));

        ShimmerFrameLayout subscribeButton = findViewById(R.id.cl_subscribe_button);
        subscribeButton.setOnClickListener(new ButtonClickListener(this, 6));

        tvSubscribeBtnText = findViewById(R.id.tv_subscribe_button_text);
        tvSubscribeBtnDescription = findViewById(R.id.iv_subscribe_description);
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description);
        // Placeholder text shown until the yearly SKU loads and the listener overwrites it with
        // the store price.
        tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, "$59.99"));

        findViewById(R.id.tv_terms_of_service).setOnClickListener(new ClickHandler(this, 6));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new IndexedClickListener(this, 1));

        Intent intent = getIntent();
        // Holds the SKU id requested by the launcher; these ids must match the listener's switch
        // cases for the right card to be highlighted.
        String updatedSku = intent.getStringExtra(EXTRA_HIGHLIGHT_SKU);

        // highlight the requested plan, the yearly one otherwise
        if (updatedSku != null) {
            switch (updatedSku) {
                case "4.99usd_week":
                    selectPlan(SubscriptionPlan.WEEKLY);
                    break;
                case "12.99usd_month":
                    selectPlan(SubscriptionPlan.MONTHLY);
                    break;
                case "89.99usd_year":
                    selectPlan(SubscriptionPlan.YEARLY);
                    break;
                default:
                    selectPlan(SubscriptionPlan.YEARLY);
                    break;
            }
        } else {
            // update as default selected
            selectPlan(SubscriptionPlan.YEARLY);
        }

        // Remember when the christmas promotion was last shown
        long currentTimeMillis = System.currentTimeMillis();
        // Below API 26 the timestamp goes through PrefsUtil, and on newer versions into the
        // "misc_prefs" file directly; code that reads it back has to use the same store for the
        // same API level.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsUtil.putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis);
        } else {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis).apply();
        }

        AnalyticsTracker.track(this, "type_shared_preference");
    }

    /**
     * Marks one plan as chosen: each card has a normal and a selected layout, and exactly one of
     * each pair is made visible. Passing null throws a NullPointerException at the switch, since
     * switching on a null enum always does.
     */
    public final void selectPlan(SubscriptionPlan value) {
        switch (value) {
            case MONTHLY:
                // INVISIBLE rather than GONE keeps both layouts' space reserved, so the cards
                // don't change size when the selection moves.
                weeklyPlanNormal.setVisibility(View.VISIBLE);
                weeklyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanNormal.setVisibility(View.VISIBLE);
                yearlyPlanSelected.setVisibility(View.INVISIBLE);
                monthlyPlanNormal.setVisibility(View.INVISIBLE);
                monthlyPlanSelected.setVisibility(View.VISIBLE);
                // The price description under the button is shown only for the yearly plan; the
                // monthly and weekly cases hide it with GONE, so it takes no space.
                tvSubscribeBtnDescription.setVisibility(View.GONE);
                // The monthly and weekly plans show the vip content block and the yearly plan
                // shows the svip block, with the unused block kept INVISIBLE.
                planContentVip.setVisibility(View.VISIBLE);
                planContentSvip.setVisibility(View.INVISIBLE);
                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly);
                break;
            case WEEKLY:
                weeklyPlanNormal.setVisibility(View.INVISIBLE);
                weeklyPlanSelected.setVisibility(View.VISIBLE);
                yearlyPlanNormal.setVisibility(View.VISIBLE);
                yearlyPlanSelected.setVisibility(View.INVISIBLE);
                monthlyPlanNormal.setVisibility(View.VISIBLE);
                monthlyPlanSelected.setVisibility(View.INVISIBLE);
                tvSubscribeBtnDescription.setVisibility(View.GONE);
                planContentVip.setVisibility(View.VISIBLE);
                planContentSvip.setVisibility(View.INVISIBLE);
                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly);
                break;
            case YEARLY:
                weeklyPlanNormal.setVisibility(View.VISIBLE);
                weeklyPlanSelected.setVisibility(View.INVISIBLE);
                yearlyPlanNormal.setVisibility(View.INVISIBLE);
                yearlyPlanSelected.setVisibility(View.VISIBLE);
                monthlyPlanNormal.setVisibility(View.VISIBLE);
                monthlyPlanSelected.setVisibility(View.INVISIBLE);
                tvSubscribeBtnDescription.setVisibility(View.VISIBLE);
                planContentVip.setVisibility(View.INVISIBLE);
                planContentSvip.setVisibility(View.VISIBLE);
                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly);
                break;
        }

        // refresh
        weeklyPlan.requestLayout();
        yearlyPlan.requestLayout();
        monthlyPlan.requestLayout();
        // Stored only after every view reflects the new plan, so the field and the screen agree
        // once the method returns.
        selectedPlan = value;
    }

    /**
     * Starts the intent after passing it to the brand-safety click detector. The debug log line is
     * written even when the intent is null, and a null intent then returns without starting
     * anything.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public final void onRewardGranted(int reward) { /* no-op */ }

    @NotNull
    @Override
    public final String getScreenName() {
        return "ChristmasPage";
    }

    /**
     * Static holder for the launch-intent factory; the private constructor keeps other classes
     * from creating instances.
     */
    public static final class LaunchIntentBuilder {

        private LaunchIntentBuilder() {}

        /**
         * Bits of defaultsMask replace arguments with their defaults: 0x8 clears highlightSku,
         * 0x20 clears intent and 0x40 sets from to "vip".
         */
        public static Intent createIntent(Context context, boolean disableBack, String highlightSku, Intent intent, String from, int defaultsMask) {
            // Example: a mask of 0x48 sets bits 8 and 0x40, so highlightSku becomes null and from
            // becomes "vip", while intent is kept.
            int code = DEFAULT_CODE;
            if ((defaultsMask & 8) != 0) {
                highlightSku = null;
            }
            if ((defaultsMask & 0x20) != 0) {
                intent = null;
            }
            if ((defaultsMask & 0x40) != 0) {
                from = "vip";
            }
            Intent creationIntent;

            // Checked in order: the halloween promotion flag, then the regular store, then the
            // Christmas store, then the fallback. Only the last branch copies disableBack, from,
            // highlightSku and the extra intent into the result; the earlier branches ignore them.
            if (BaseHintRewardActivity.halloweenPromotion) {
                if (AppConfig.enableNewEventTab) {
                    creationIntent = new Intent(context, EventStoreActivity.class);
                } else {
                    creationIntent = new Intent(context, HalloweenPromotionStoreActivity.class);
                }
            } else {
                if (FeatureFlags.isRegularStoreEnabled()) {
                    creationIntent = StoreHelper.createPromotionStoreIntent(context, true);
                } else {
                    if (FeatureFlags.isChristmasStoreEnabled()) {
                        creationIntent = new Intent(context, ChristmasPromotionStoreActivity.class);
                        creationIntent.putExtra("immediate_result", true);
                    } else {
                        // The fallback opens this activity unless the halloween store flag is set.
                        Class<?> activityClass = AppConfig.halloweenStore ? HalloweenPromotionActivity.class : ChristmasPromotionActivity.class;
                        creationIntent = new Intent(context, activityClass);
                        creationIntent.putExtra("immediate_result", true);
                        creationIntent.putExtra(EXTRA_DISABLE_BACK, disableBack);
                        creationIntent.putExtra(EXTRA_FROM, from);
                        // The task-list extra always starts out false here, which keeps finish
                        // from opening the task list unless an extra copied below sets it.
                        creationIntent.putExtra(EXTRA_LAUNCH_TASK_LIST_ACTIVITY, false);
                        if (highlightSku != null) {
                            creationIntent.putExtra(EXTRA_HIGHLIGHT_SKU, highlightSku);
                        }
                        // The passed intent's extras are merged last, so any of its keys overwrite
                        // the disable_back, from, highlight and task-list values put above.
                        if (intent != null) {
                            creationIntent.putExtras(intent);
                        }
                    }
                }
            }
            return creationIntent;
        }

    }

    static {
        // The constant gets its value while the class loads. Constructing the builder runs only
        // its empty constructor, so it changes no state.
        new LaunchIntentBuilder();
        DEFAULT_CODE = 0;
    }

}
