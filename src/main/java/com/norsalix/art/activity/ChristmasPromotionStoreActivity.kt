/*
 * Shows a holiday store screen where the user picks a weekly, monthly or yearly subscription and
 * can buy hint packs or ad removal. initObservers inflates the layout, looks up and caches every
 * view, wires click handlers and selects the default yearly plan. Prices arrive later through
 * PriceUpdateListener, which writes each recognised product's price into the cached views. Tapping
 * a plan calls updatePlanSelection, which swaps that plan's normal and selected layers and records
 * currentPlan for the subscribe button. The lateinit views are only assigned in initObservers, so
 * every other method that touches them must run after it.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AutoScrollPaintingAdapter
import com.ixvonix.lib.BillingHolder
import com.ixvonix.lib.DensityUtil
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FontUtils
import com.ixvonix.lib.LoadState
import com.ixvonix.lib.LoadingOverlay
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.SkuItem
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.UpdateTitleRunnable
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.HashMap

/**
 * Several feature flags (weekly price, yearly discount, promotion test with isTestPromotion)
 * change which views are looked up, which plan is chosen by default and how the per-week and
 * original prices are derived.
 */
class ChristmasPromotionStoreActivity : BaseHintRewardActivity() {

    private lateinit var tvTopTitle: AppCompatTextView

    /**
     * Nullable, and every use goes through ?., so a layout without the weekly plan still works and
     * weekly writes are skipped.
     */
    private var weeklyPlan: View? = null
    private lateinit var yearlyPlan: View
    private lateinit var monthlyPlan: View

    private var weeklyPlanNormal: View? = null
    private var weeklyPlanSelected: View? = null
    private var tvWeeklyPlanPriceNormal: AppCompatTextView? = null
    private var tvWeeklyPlanPriceSelected: AppCompatTextView? = null

    private lateinit var yearlyPlanNormal: View
    private lateinit var yearlyPlanSelected: View
    private lateinit var tvYearlyPlanPriceNormal: AppCompatTextView
    private lateinit var tvYearlyPlanPriceSelected: AppCompatTextView
    private lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView
    private lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView

    private lateinit var monthlyPlanNormal: View
    private lateinit var monthlyPlanSelected: View
    private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    /**
     * Assigned only in the weekly-price flavor or the yearly-discount and test-promotion flavors;
     * otherwise it stays null and writes to it are skipped.
     */
    private var tvMonthlyPlanOriginalPriceNormal: AppCompatTextView? = null
    private var tvMonthlyPlanOriginalPriceSelected: AppCompatTextView? = null

    private var tvSubscribeButtonText: AppCompatTextView? = null

    /**
     * Resolved by name at run time, so both are nullable; the yearly plans show the svip layout
     * and every other handled plan shows the vip layout.
     */
    private var vipContentLayout: View? = null
    private var svipContentLayout: View? = null

    private var tvSubscribeRenewalDescription: AppCompatTextView? = null

    private var hintPlan12View: HalloweenPromotionStoreHintsPlanView? = null
    private var hintPlan50View: HalloweenPromotionStoreHintsPlanView? = null
    private var hintPlanUnlimitedView: HalloweenPromotionStoreHintsPlanView? = null
    private var tvHintPlan12Action: AppCompatTextView? = null
    private var tvHintPlan50Action: AppCompatTextView? = null
    private var tvHintPlanUnlimitedAction: AppCompatTextView? = null
    private var tvUnlimitedOriginalPrice: AppCompatTextView? = null

    private var hintPlanAdView: HalloweenPromotionStoreHintsPlanView? = null
    private var hintPlanRemoveAdView: HalloweenPromotionStoreHintsPlanView? = null
    private var tvRemoveAdAction: AppCompatTextView? = null

    /**
     * Shown together with loadView in afterRewardRequest and hidden together with it in
     * hideProgress.
     */
    private var billing = LoadingOverlay()
    private lateinit var loadView: View
    private lateinit var hintImage: ImageView
    private lateinit var hintAnimation: RelativeLayout
    private lateinit var tvHintCount: AppCompatTextView

    /**
     * Written only by updatePlanSelection; the subscribe button does nothing while it is still
     * null.
     */
    @JvmField var currentPlan: SubscriptionPlan? = null
    /**
     * Stays true unless the promotion-test flavor reads false from remote config; it is passed to
     * subscribe along with the plan.
     */
    @JvmField var yearlyFreeTrialEnabled: Boolean = true

    public override fun getScreenName(): String = "HintStore"

    override fun finish() {
        super.finish()
    }

    /**
     * Undoes afterRewardRequest: it hides the touch-blocking overlay and the loading overlay
     * together.
     */
    override fun hideProgress() {
        loadView.visibility = View.GONE
        billing.hide()
    }

    /**
     * Created with the activity, so the base class can get it from getStoreCallback before
     * initObservers has run; its callbacks must still wait until the views are looked up.
     */
    private val storeCallback: BaseHintRewardActivity.SkuListener? = PriceUpdateListener()

    override fun getStoreCallback(): BaseHintRewardActivity.SkuListener? = storeCallback

    /**
     * Takes the same path as the close button: it logs the cancel and finishes without calling
     * super.
     */
    override fun onBackPressed() {
        logCancelClick()
        finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initObservers() {

        setContentView(R.layout.activity_christmas_promotion_store)

        (findViewById<View>(R.id.iv_close_btn) as AppCompatImageView).setOnClickListener {
            logCancelClick()
            finish()
        }

        tvTopTitle = findViewById<AppCompatTextView>(R.id.tv_top_title).apply {
            typeface = FontUtils.FontLoader.load(this@ChristmasPromotionStoreActivity, "Exo2-Black.ttf")
            if (!FeatureFlags.isWeeklyPriceFlavor()) {
                // Posted to the view's queue, so the runnable runs on the main thread after this
                // setup pass instead of immediately.
                post(UpdateTitleRunnable(this@ChristmasPromotionStoreActivity, 7))
            }
        }
        findViewById<AppCompatTextView>(R.id.tv_top_title_shadow)?.apply {
            typeface = FontUtils.FontLoader.load(this@ChristmasPromotionStoreActivity, "Exo2-Black.ttf")
        }

        // getIdentifier returns 0 when the layout has no such id, so the lookup can come back
        // empty; this is why these fields are nullable.
        vipContentLayout =
            findViewById(resources.getIdentifier("cl_plan_content_vip", "id", packageName))

        svipContentLayout =
            findViewById(resources.getIdentifier("cl_plan_content_svip", "id", packageName))

        weeklyPlan = findViewById(R.id.layout_plan_week)
        weeklyPlanNormal = weeklyPlan?.findViewById(R.id.cl_week_normal)
        weeklyPlanSelected = weeklyPlan?.findViewById(R.id.cl_week_selected)
        tvWeeklyPlanPriceNormal = weeklyPlan?.findViewById(R.id.tv_price_normal)
        tvWeeklyPlanPriceSelected = weeklyPlan?.findViewById(R.id.tv_price_selected)

        // The weekly plan always selects WEEKLY, with no flavor variants.
        weeklyPlan?.setOnClickListener {
            updatePlanSelection(SubscriptionPlan.WEEKLY)
        }

        yearlyPlan = findViewById(R.id.layout_plan_year)
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal)
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected)
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal)
        tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected)

        yearlyPlan.setOnClickListener {
            // The test promotion wins over the yearly discount when both flags hold. This choice
            // must match the default selection made at the end of initObservers.
            val plan = if (FeatureFlags.isPromotionTestFlavor() && isTestPromotion) {
                SubscriptionPlan.YEARLY_DISCOUNT_TEST
            } else if (FeatureFlags.isYearlyDiscountFlavor()) {
                SubscriptionPlan.YEARLY_DISCOUNT
            } else {
                SubscriptionPlan.YEARLY
            }
            updatePlanSelection(plan)
        }
        if (!FeatureFlags.isWeeklyPriceFlavor()) {
            // Draws the original yearly price with a strike-through line; in the weekly-price
            // flavor these views instead hold a per-week figure, which is left unstruck.
            tvYearlyPlanOriginalPriceNormal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvYearlyPlanOriginalPriceSelected.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // With the free trial switched off remotely, the yearly card is restyled like the monthly
        // card. Its free-trial labels are hidden and both prices are pushed down to fill the
        // space.
        if (FeatureFlags.isPromotionTestFlavor()) {
            val remoteConfig = FirebaseRemoteConfigManager.getInstance()
            yearlyFreeTrialEnabled = remoteConfig.getBoolean(
                "yearly_subscription_freetrial_enable",
                remoteConfig.defaults["yearly_subscription_freetrial_enable"] as Boolean
            )
            if (!yearlyFreeTrialEnabled) {
                val yearlyFreeTrial =
                    yearlyPlan.findViewById<View>(
                        resources.getIdentifier("tv_free_trial", "id", packageName)
                    )
                val yearlyPlanNormalFreeTrial =
                    yearlyPlan.findViewById<View>(
                        resources.getIdentifier("tv_free_trial_normal", "id", packageName)
                    )

                val normalBg =
                    yearlyPlan.findViewById<View>(
                        resources.getIdentifier("cl_year_normal", "id", packageName),
                    )
                normalBg.setBackgroundResource(R.drawable.bg_promotion_store_monthly_normal)

                val selectedBg =
                    yearlyPlan.findViewById<View>(
                        resources.getIdentifier("cl_year_selected", "id", packageName)
                    )
                selectedBg.setBackgroundResource(R.drawable.bg_promotion_store_monthly_selected)

                val normalPrice = yearlyPlan.findViewById<View>(
                    resources.getIdentifier("tv_price_normal", "id", packageName),
                )
                // The pixel value depends on screen density: 25 dp becomes 75 px on a density-3
                // screen.
                val normalPriceMarginTop = DensityUtil.dpToPx(25F).toInt()
                // The margin is only changed when the parent supplies margin-aware layout params;
                // otherwise the price keeps its layout position.
                if (normalPrice.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = normalPrice.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, normalPriceMarginTop, 0, 0)
                    normalPrice.requestLayout()
                }
                val selectedPrice = yearlyPlan.findViewById<View>(
                    resources.getIdentifier("tv_price_selected", "id", packageName),
                )
                val selectPriceMarginTop = DensityUtil.dpToPx(25F).toInt()
                if (selectedPrice.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = selectedPrice.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, selectPriceMarginTop, 0, 0)
                    selectedPrice.requestLayout()
                }
                yearlyFreeTrial.visibility = View.GONE
                yearlyPlanNormalFreeTrial.visibility = View.GONE

                yearlyPlan.invalidate()
            }
        }

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)

        // In the yearly-discount and test-promotion flavors the monthly original-price fields
        // point at the monthly price views themselves. Any later write to them replaces the
        // monthly price text.
        if (FeatureFlags.isWeeklyPriceFlavor()) {
            tvMonthlyPlanOriginalPriceNormal =
                monthlyPlan.findViewById(R.id.tv_original_price_normal)
            tvMonthlyPlanOriginalPriceSelected =
                monthlyPlan.findViewById(R.id.tv_original_price_selected)
        } else if (FeatureFlags.isYearlyDiscountFlavor() ||
            (FeatureFlags.isPromotionTestFlavor() && isTestPromotion)
        ) {
            tvMonthlyPlanOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
            tvMonthlyPlanOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        }
        monthlyPlan.setOnClickListener {
            updatePlanSelection(SubscriptionPlan.MONTHLY)
        }

        (findViewById<View>(R.id.cl_subscribe_button) as ShimmerFrameLayout)
            .setOnClickListener {
                // Subscribes with whatever plan was last selected; the initial updatePlanSelection
                // at the end of this method makes sure one is set.
                currentPlan?.let { subscribe(it, yearlyFreeTrialEnabled) }
            }
        tvSubscribeButtonText =
            findViewById(R.id.tv_subscribe_button_text)

        tvSubscribeRenewalDescription =
            findViewById(R.id.iv_subscribe_renewal_description)

        hintPlan12View = findViewById(R.id.hint_plan12)
        hintPlan50View = findViewById(R.id.hint_plan50)
        hintPlanUnlimitedView = findViewById(R.id.hint_plan_unlimited)
        hintPlanAdView = findViewById(R.id.hint_plan_ad)
        hintPlanRemoveAdView =
            findViewById(resources.getIdentifier("hint_plan_remove_ad", "id", packageName))

        tvHintPlan12Action = hintPlan12View?.findViewById(R.id.tv_action)
        tvHintPlan50Action = hintPlan50View?.findViewById(R.id.tv_action)
        tvHintPlanUnlimitedAction = hintPlanUnlimitedView?.findViewById(R.id.tv_action)
        // The unlimited pack always shows its sale badge and a struck-through original price,
        // whose text is filled in later by onSkusLoaded.
        hintPlanUnlimitedView?.findViewById<AppCompatImageView>(R.id.iv_sale)?.visibility =
            View.VISIBLE
        tvUnlimitedOriginalPrice =
            hintPlanUnlimitedView?.findViewById<AppCompatTextView>(R.id.tv_uh_original_price)
                ?.apply {
                    visibility = View.VISIBLE
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }

        tvRemoveAdAction = hintPlanRemoveAdView?.findViewById(R.id.tv_action)

        // Each hint card is bound to its product id as an in-app item; the ad card is bound with
        // no product id or type.
        hintPlanUnlimitedView?.let { bindPurchaseButton(it, BillingHolder.skuUnlimited, "inapp", null) }
        hintPlan50View?.let { bindPurchaseButton(it, "5.99usd_50hints", "inapp", null) }
        hintPlan12View?.let { bindPurchaseButton(it, "1.99usd_12hints", "inapp", null) }
        hintPlanAdView?.let { bindPurchaseButton(it, null, null, null) }
        hintPlanRemoveAdView?.let { bindPurchaseButton(it, BillingHolder.skuRemoveAd, "inapp", null) }

        loadView = findViewById(R.id.loading)
        // The loading overlay swallows touches so the store below can't be used
        loadView.setOnTouchListener { _, _ -> true }

        (findViewById<View>(R.id.tv_terms_of_service) as AppCompatTextView).setOnClickListener {
            startActivity(
                SubscriptionTextActivity.getSubscriptionTextActivityIntent(
                    0,
                    this@ChristmasPromotionStoreActivity
                )
            )
        }
        (findViewById<View>(R.id.tv_privacy_policy) as AppCompatTextView).setOnClickListener {
            startActivity(
                SubscriptionTextActivity.getSubscriptionTextActivityIntent(
                    1,
                    this@ChristmasPromotionStoreActivity
                )
            )
        }

        // Used by onRewardGranted to play the reward animation and show the granted hint count.
        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)

        // Selects the default yearly variant with the same precedence as the yearly click handler,
        // so currentPlan is never null after setup.
        updatePlanSelection(
            if (FeatureFlags.isPromotionTestFlavor() && isTestPromotion) {
                SubscriptionPlan.YEARLY_DISCOUNT_TEST
            } else if (FeatureFlags.isYearlyDiscountFlavor()) {
                SubscriptionPlan.YEARLY_DISCOUNT
            } else {
                SubscriptionPlan.YEARLY
            }
        )
        // Only these flavors show the formatted unlock description and the auto-scrolling painting
        // list.
        if (FeatureFlags.isYearlyDiscountFlavor() ||
            (FeatureFlags.isPromotionTestFlavor() && isTestPromotion)
        ) {
            val tvUnlockImage =
                findViewById<TextView>(
                    resources.getIdentifier(
                        "tv_unlock_and_unlimited_hints_description",
                        "id",
                        packageName
                    )
                )

            tvUnlockImage?.let { textView ->
                val description =
                    textView.resources.getString(R.string.unlock_pics_and_unlimited_hints_description)
                val formattedDescription = HtmlCompat.fromHtml(
                    if (FeatureFlags.isPromotionTestFlavor()) {
                        // In the promotion-test flavor one colour literal inside the HTML string
                        // is swapped for another before parsing, which recolours the highlighted
                        // text.
                        description.replace("#F85D74", "#FFF754", false)
                    } else {
                        description
                    }, HtmlCompat.FROM_HTML_MODE_LEGACY)
                textView.text = formattedDescription
            }

            val recyclerView = findViewById<AutoScrollRecyclerView>(
                resources.getIdentifier("rv_auto_scroll", "id", packageName)
            )
            val adapter = AutoScrollPaintingAdapter(this)
            // Scrolling starts only after the adapter reports that its list has loaded, so it
            // never runs over an empty list.
            adapter.listener = object : AutoScrollPaintingAdapter.Listener {
                override fun onListLoaded() {
                    AutoScrollRecyclerView.start(recyclerView)
                }
            }
            recyclerView.adapter = adapter
            // The enclosing condition means one of the first two branches always matches. The
            // promotion-test tag takes precedence when both flags are set.
            val tag = when {
                FeatureFlags.isPromotionTestFlavor() -> {
                    "ULypFlA-Zr"
                }

                FeatureFlags.isYearlyDiscountFlavor() -> {
                    "0zBHo6DD7G"
                }

                else -> {
                    ""
                }
            }
            // The view model is scoped to this activity and observed with this activity's
            // lifecycle. Only SUCCESS results reach the adapter; loading and error states are
            // ignored.
            ViewModelProvider(
                this,
                ViewModelFactory(application, tag, "store", 8)
            )
                .get(TaskListViewModel::class.java)
                .getTaskList()
                .observe(this) { resource ->
                    when (resource.status) {
                        LoadState.SUCCESS -> resource.data?.let { adapter.submitList(it) }
                        else -> {}
                    }
                }
        }

        // Marks the promotion as shown. Below API 26 the flag goes through PrefsUtil, otherwise it
        // goes directly into the "misc_prefs" file with the same key.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsUtil.putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
        } else {
            val pref = applicationContext.getSharedPreferences(
                "misc_prefs", MODE_PRIVATE
            )
            pref.edit().putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true).apply()
        }
    }

    /**
     * Plays a one-off reward effect. It shows the granted count, starts the frame animation and
     * reveals the overlay, then hides it again when the scale animation ends.
     */
    override fun onRewardGranted(hintsGive: Int) {
        tvHintCount.text = getString(R.string.achievement_task_list_get_hint_animation, hintsGive)
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        (hintImage.drawable as AnimationDrawable).start()
        hintAnimation.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        hintAnimation.startAnimation(anim)
    }

    /**
     * Shows a full-screen overlay that swallows touches plus the loading overlay; hideProgress is
     * what removes both.
     */
    override fun afterRewardRequest() {
        loadView.visibility = View.VISIBLE
        billing.bindViews(this)
        billing.show(this)
    }

    override fun getSourceName(): String? {
        return null
    }

    /**
     * Routes each loaded product to the views that show it, keyed by product id. Unknown ids are
     * ignored. Some ids write to the same views ("89.99usd_year" and "59.99usd_year" both set the
     * yearly price), so whichever comes later in the map's iteration order decides the final text.
     */
    inner class PriceUpdateListener : BaseHintRewardActivity.SkuListener {
        override fun onSkusLoaded(skus: HashMap<String, SkuItem>) {
            run {
                for ((key, value) in skus) {
                    when (key) {
                        "1.99usd_12hints" -> {
                            tvHintPlan12Action?.text =
                                value.formattedPrice
                        }

                        "5.99usd_50hints" -> {
                            tvHintPlan50Action?.text =
                                value.formattedPrice

                        }

                        "4.99usd_week" -> {
                            tvWeeklyPlanPriceNormal?.text =
                                value.formattedPrice
                            tvWeeklyPlanPriceSelected?.text =
                                value.formattedPrice
                        }

                        "89.99usd_year" -> {
                            tvYearlyPlanPriceNormal.text =
                                value.formattedPrice
                            tvYearlyPlanPriceSelected.text =
                                value.formattedPrice
                            // The weekly-price flavor turns the yearly price into a per-week
                            // figure: 89,990,000 micros gives 89.99 / 52 ≈ 1.73, formatted as
                            // currency code, "1.73" and the weekly suffix. Other flavors get the
                            // original price from StoreHelper.
                            val originalPrice: String
                            if (FeatureFlags.isWeeklyPriceFlavor()) {
                                originalPrice = String.format(
                                    "%s%.2f%s",
                                    value.priceCurrencyCode,
                                    value.priceAmountMicros?.let { it / 1000000f / 52f },
                                    getString(R.string.weekly)
                                )
                            } else {
                                originalPrice = BaseHintRewardActivity.StoreHelper.getYearOriginalPrice(
                                    this@ChristmasPromotionStoreActivity,
                                    value.priceCurrencyCode
                                )
                            }
                            tvYearlyPlanOriginalPriceNormal.text = originalPrice
                            tvYearlyPlanOriginalPriceSelected.text = originalPrice
                        }

                        "9.99usd_month" -> {
                            // In this flavor the target fields point at the monthly price views,
                            // so the per-week figure replaces the monthly price. For example, 9.99
                            // / 4 = 2.4975 is shown as "2.50".
                            if (FeatureFlags.isYearlyDiscountFlavor()) {
                                val originalPriceS = String.format(
                                    "%s%.2f%s",
                                    value.priceCurrencyCode,
                                    value.priceAmountMicros?.let { it / 1000000f / 4f },
                                    getString(R.string.weekly)
                                )
                                tvMonthlyPlanOriginalPriceNormal?.text = originalPriceS
                                tvMonthlyPlanOriginalPriceSelected?.text = originalPriceS
                            }
                        }

                        "29.99usd_unlimitedhints" -> {
                            // Only the unlimited product currently configured in BillingHolder
                            // updates the view, so several candidate ids can be loaded without
                            // overwriting each other.
                            if (key == BillingHolder.skuUnlimited) {
                                tvHintPlanUnlimitedAction?.text =
                                    value.formattedPrice
                            }
                        }

                        "4.99usd_unlimitedhint",
                        "9.99usd_unlimitedhints_test_1",
                        "3.99usd_unlimitedhints",
                        "9.99usd_unlimitedhints",
                        "6.99usd_unlimitedhints_xmas" -> {
                            if (key == BillingHolder.skuUnlimited) {
                                tvHintPlanUnlimitedAction?.text =
                                    value.formattedPrice
                                // For USD a fixed original-price string is used. Otherwise the
                                // price is tripled from whole currency units, with cents truncated
                                // by the Long division. For example, 6,990,000 micros becomes 6,
                                // then 18.0; missing micros give 0.0.
                                val originalPrice = if (value.priceCurrencyCode == "USD") {
                                    getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                                } else {
                                    BaseHintRewardActivity.StoreHelper.formatPrice(
                                        value.priceCurrencyCode,
                                        (3 * (value.priceAmountMicros?.div(1000000L) ?: 0L)).toFloat()
                                    )
                                }
                                tvUnlimitedOriginalPrice?.text = originalPrice
                                // Falls back to the USD string when formatPrice returns an empty
                                // result.
                                if (TextUtils.isEmpty(originalPrice)) {
                                    tvUnlimitedOriginalPrice?.text =
                                        getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                                }
                            }
                        }

                        "9.99usd_month_test_1" -> {
                            // Only in the promotion-test flavor, and only when remote config asks
                            // for weekly pricing, is the per-week monthly figure shown.
                            if (FeatureFlags.isPromotionTestFlavor()) {
                                if (FirebaseRemoteConfigManager.getInstance(this@ChristmasPromotionStoreActivity)
                                        .shouldShowWeeklyPrice()
                                ) {
                                    val originalPriceS = String.format(
                                        "%s%.2f%s",
                                        value.priceCurrencyCode,
                                        value.priceAmountMicros?.let { it / 1000000f / 4f },
                                        getString(R.string.weekly)
                                    )
                                    tvMonthlyPlanOriginalPriceNormal?.text = originalPriceS
                                    tvMonthlyPlanOriginalPriceSelected?.text = originalPriceS
                                }
                            }
                        }

                        "59.99usd_year" -> {
                            // Here the yearly price itself is replaced by a per-week figure: 59.99
                            // / 52 ≈ 1.15.
                            if (FeatureFlags.isYearlyDiscountFlavor() ||
                                (FeatureFlags.isPromotionTestFlavor() && isTestPromotion)
                            ) {
                                val originalPrice = String.format(
                                    "%s%.2f%s",
                                    value.priceCurrencyCode,
                                    value.priceAmountMicros?.let { it / 1000000f / 52f },
                                    getString(R.string.weekly)
                                )
                                tvYearlyPlanPriceNormal.text = originalPrice
                                tvYearlyPlanPriceSelected.text = originalPrice
                            }
                        }

                        "12.99usd_month" -> {
                            // Always sets the monthly price. The weekly-price flavor also fills
                            // the original-price views with the per-week figure, for example 12.99
                            // / 4 ≈ 3.25.
                            tvMonthlyPlanPriceNormal.text = value.formattedPrice
                            tvMonthlyPlanPriceSelected.text =
                                value.formattedPrice
                            if (FeatureFlags.isWeeklyPriceFlavor()) {
                                val originalPriceS = String.format(
                                    "%s%.2f%s",
                                    value.priceCurrencyCode,
                                    value.priceAmountMicros?.let { it / 1000000f / 4f },
                                    getString(R.string.weekly)
                                )
                                tvMonthlyPlanOriginalPriceNormal?.text = originalPriceS
                                tvMonthlyPlanOriginalPriceSelected?.text = originalPriceS
                            }
                        }

                        "6.99_remove_ads" -> {
                            tvRemoveAdAction?.text = value.formattedPrice
                        }

                    }
                }
            }
        }
    }

    /**
     * Makes exactly one plan card show its selected layer and sets the button text and renewal
     * note for that plan family. INVISIBLE is used instead of GONE so the swapped layers keep
     * their space and the cards do not shift. Plans without a branch leave the views unchanged but
     * are still stored in currentPlan.
     */
    fun updatePlanSelection(plan: SubscriptionPlan) {

        when (plan) {
            SubscriptionPlan.WEEKLY -> {
                weeklyPlanNormal?.visibility = View.INVISIBLE
                weeklyPlanSelected?.visibility = View.VISIBLE

                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE

                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                vipContentLayout?.visibility = View.VISIBLE
                svipContentLayout?.visibility = View.INVISIBLE

                tvSubscribeButtonText?.text =
                    getString(R.string.christmas_promotion_store_btn_subscribe)
                tvSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
            }

            SubscriptionPlan.MONTHLY,
            SubscriptionPlan.MONTHLY_TEST_SHOW_YEARLY_FIRST,
            SubscriptionPlan.MONTHLY_DISCOUNT_TEST -> {
                weeklyPlanNormal?.visibility = View.VISIBLE
                weeklyPlanSelected?.visibility = View.INVISIBLE

                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE

                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE

                vipContentLayout?.visibility = View.VISIBLE
                svipContentLayout?.visibility = View.INVISIBLE

                tvSubscribeButtonText?.text =
                    getString(R.string.christmas_promotion_store_btn_subscribe)
                tvSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
            }

            SubscriptionPlan.YEARLY,
            SubscriptionPlan.YEARLY_DISCOUNT,
            SubscriptionPlan.YEARLY_DISCOUNT_TEST -> {
                weeklyPlanNormal?.visibility = View.VISIBLE
                weeklyPlanSelected?.visibility = View.INVISIBLE

                yearlyPlanNormal.visibility = View.INVISIBLE
                yearlyPlanSelected.visibility = View.VISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                vipContentLayout?.visibility = View.INVISIBLE
                svipContentLayout?.visibility = View.VISIBLE

                tvSubscribeButtonText?.text =
                    getString(R.string.christmas_promotion_store_btn_subscribe_year)
                tvSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
            }

            else -> {}
        }

        // The cards are re-laid out after their layers are swapped.
        weeklyPlan?.requestLayout()
        yearlyPlan.requestLayout()
        monthlyPlan.requestLayout()

        // Recorded last and for every plan, including unhandled ones, so the subscribe button
        // always uses the most recent selection.
        currentPlan = plan

    }

    /**
     * Every touch on this screen passes through here before reaching any view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // 放在 super.dispatchTouchEvent 前面调
        DetectTouchUtils.activityOnTouch("bolts", ev)
        // Returning super's result keeps normal touch delivery unchanged after the touch is
        // reported.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
