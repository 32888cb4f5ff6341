/*
 * Shows a subscription and hint-pack store screen whose prices, selected plan and decorations
 * depend on feature flags, a test-promotion switch and whether the current time falls in the
 * Halloween purchase interval. initObservers inflates one of two layouts and stores every plan,
 * price and hint-pack view in fields. It then binds the hint-pack purchase buttons and selects the
 * default plan. The SKU listener later writes store prices into those same fields, so it depends
 * on initObservers having run first. Plan selection goes through updatePlanUi, which toggles each
 * plan's normal and selected variants and records mCurrentPlan for the subscribe button, while the
 * base-class reward and progress hooks drive a hint animation and a loading overlay.
 */
package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.ActivityClickListener
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ConsumeTouchListener
import com.ixvonix.lib.DensityUtil
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FontUtils
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.LoadState
import com.ixvonix.lib.LoadingOverlay
import com.ixvonix.lib.PagedListHelper
import com.ixvonix.lib.PostRunnable
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.SkuItem
import com.ixvonix.lib.AutoScrollPaintingAdapter
import com.ixvonix.lib.PromotionConfig
import com.ixvonix.lib.RemoteConfig
import com.ixvonix.lib.Resource
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.UpdateTitleRunnable
import com.ixvonix.lib.ViewClickHandler
import com.ixvonix.lib.ViewClickListener
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.GalleryRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.norsalix.art.view.PromotionRemoveAdsView
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Store screen built on BaseHintRewardActivity: it hands the base class its SKU listener through
 * getStoreCallback and overrides the base hooks for view setup, progress and reward display.
 */
class HalloweenPromotionStoreActivity : BaseHintRewardActivity() {
    /**
     * Plan the subscribe button buys. Only updatePlanUi sets it, and a tap on the button does
     * nothing while it is null.
     */
    private var mCurrentPlan: SubscriptionPlan? = null

    private lateinit var mClosePromotionButton: AppCompatImageView

    /**
     * Title and its shadow copy get the same typeface and, in the Halloween interval, the same
     * text, so the two stay matched.
     */
    private lateinit var mTopTile: AppCompatTextView
    private var mTopTileShadow: AppCompatTextView? = null
    private var mDateTextView: AppCompatTextView? = null
    private lateinit var mLoadingView: View
    /**
     * Shown by afterRewardRequest and hidden by hideProgress, together with mLoadingView.
     */
    private val _loadingOverlay = LoadingOverlay()
    /**
     * Each plan holds a normal and a selected variant; the onWeeklyClicked, onMonthlyClicked and
     * onYearlyClicked methods toggle which of each pair shows.
     */
    private var weeklyNormal: View? = null
    private var weeklySelected: View? = null
    private var weeklyPrice: AppCompatTextView? = null
    private var weeklyPriceSelected: AppCompatTextView? = null
    /**
     * Per-plan content panels; each click handler makes only the selected plan's panel VISIBLE.
     */
    private var weeklyPlanContent: View? = null
    private var monthlyPlanContent: View? = null
    private var yearlyNormal: View? = null
    private var yearlySelected: View? = null
    private var yearlyPrice: AppCompatTextView? = null
    private var yearlyPriceSelected: AppCompatTextView? = null
    private var yearlyOriginalPrice: AppCompatTextView? = null
    private var yearlyOriginalPriceSelected: AppCompatTextView? = null
    private var yearlyPlanContent: View? = null
    private var yearlyDayPrice: AppCompatTextView? = null
    private var yearlyDayPriceSelected: AppCompatTextView? = null

    /**
     * Yearly plan shown in place of the standard yearly plan during the Halloween interval; its
     * children are found by the same ids as yearlyPlan's, looked up inside its own parent.
     */
    private var halloweenYearlyNormal: View? = null
    private var halloweenYearlySelected: View? = null
    private var halloweenYearlyPrice: AppCompatTextView? = null
    private var halloweenYearlyPriceSelected: AppCompatTextView? = null
    private var halloweenYearlyOriginalPrice: AppCompatTextView? = null
    private var halloweenYearlyOriginalPriceSelected: AppCompatTextView? = null


    /**
     * Monthly views are lateinit rather than nullable like the other plans, so any access before
     * initObservers assigns them throws.
     */
    private lateinit var monthlyNormal: View
    private lateinit var monthlySelected: View

    private lateinit var monthlyPriceNormal: AppCompatTextView
    private lateinit var monthlyPriceSelected: AppCompatTextView
    private var weeklyPlan: View? = null
    private var yearlyPlan: View? = null

    private var yearlyHalloweenPlan: View? = null
    private var monthlyDayPrice: AppCompatTextView? = null
    private var monthlyDayPriceSelected: AppCompatTextView? = null
    private var monthlyOriginalPrice: AppCompatTextView? = null
    private var monthlyOriginalPriceSelected: AppCompatTextView? = null

    private lateinit var monthlyPlan: View
    /**
     * Subscribe button: its click buys mCurrentPlan, and startPulseAnimation scales it.
     */
    private lateinit var mSubscribeButton: ShimmerFrameLayout
    private var mSubscribeButtonText: AppCompatTextView? = null
    /**
     * Text formatted from titleResId with a price; its visibility depends on the selected plan.
     */
    private var subscribeDescription: AppCompatTextView? = null
    private var renewalDescription: AppCompatTextView? = null
    private var promotionRemoveAdsView: PromotionRemoveAdsView? = null
    private lateinit var promotionHintPlan50: HalloweenPromotionStoreHintsPlanView
    private lateinit var promotionHintPlanUnlimited: HalloweenPromotionStoreHintsPlanView
    private var promotionHintPlanAd: HalloweenPromotionStoreHintsPlanView? = null
    private var promotionHintPlan12: HalloweenPromotionStoreHintsPlanView? = null
    private var promotionHintPlanRemoveAd: HalloweenPromotionStoreHintsPlanView? = null
    private var promotionHintPlan12Action: AppCompatTextView? = null
    private lateinit var promotionHintPlan50Action: AppCompatTextView
    private lateinit var promotionHintPlanUnlimitedAction: AppCompatTextView
    /**
     * Reference price for the unlimited-hints pack. initObservers writes it, and it is overwritten
     * when the SKU matching RemoteConfig.defaultUnlimitedHintsSkuId loads.
     */
    private var unlimitedOriginalPrice: AppCompatTextView? = null
    private var unlimitedSaleIcon: AppCompatImageView? = null

    private var removeAdsAction: AppCompatTextView? = null


    //animations for hint rewards (get a hint for free animation)
    private lateinit var hintAnimation: RelativeLayout
    private lateinit var hintCountText: AppCompatTextView
    private lateinit var hintImage: ImageView

    /**
     * Evaluated once when the activity object is created, so a session that crosses the interval
     * boundary keeps its starting value. Several checks below call isInHalloweenIAPInterval()
     * again and can differ from it.
     */
    private var inHalloweenInterval = HalloweenActivityInterval.isInHalloweenIAPInterval()

    override fun finish() {
        super.finish()
    }

    /**
     * Gives the base class the listener that writes loaded store prices into this screen's views.
     */
    override fun getStoreCallback(): BaseHintRewardActivity.SkuListener? = promotionListener

    override fun onBackPressed() {
        // Back behaves like the close button: the cancel is logged before the activity finishes.
        logCancelClick()
        finish()
    }

    /**
     * SkuListener implementation.
     */
    private val promotionListener: BaseHintRewardActivity.SkuListener = object : BaseHintRewardActivity.SkuListener {
        // Routes each loaded SKU by id to the views that show it and ignores unmatched ids. It
        // reads lateinit views, so it must run after initObservers. Map order only matters where
        // two ids write the same view, such as weeklyPrice in the test promotion, or
        // subscribeDescription when the test promotion runs inside the interval.
        override fun onSkusLoaded(skus: HashMap<String, SkuItem>) {
            for (mutableEntry in skus.entries) {
                when (mutableEntry.key) {
                    "4.99usd_week" -> {
                        // Base weekly SKU shows the store's own formatted price in both variants.
                        weeklyPrice?.text = mutableEntry.value.formattedPrice
                        weeklyPriceSelected?.text = mutableEntry.value.formattedPrice
                    }
                    "4.99usd_week_discount" -> {
                        // In the test promotion the discounted weekly SKU overwrites what
                        // 4.99usd_week wrote, with a price rebuilt from micros. For example,
                        // 2,990,000 micros gives 2.99, and the ×100 toInt step truncates rather
                        // than rounds to two decimals.
                        if (isTestPromotion) {
                            val micros = mutableEntry.value.priceAmountMicros
                            var price = if (micros != null) micros / 1000000f else 0f
                            // Prices at or below 0.1 skip truncation and keep their full float
                            // value.
                            if (price > 0.1) {
                                price = (price * 100).toInt() / 100.0f
                            }
                            // A missing currency code becomes an empty prefix.
                            val priceWithFormat: String = formatPrice(this@HalloweenPromotionStoreActivity, mutableEntry.value.priceCurrencyCode
                                    ?: "", price)
                            weeklyPrice?.text = priceWithFormat
                            weeklyPriceSelected?.text = priceWithFormat
                        }
                    }
                    "9.99usd_month" -> {
                        if (isTestPromotion) {
                            val micros = mutableEntry.value.priceAmountMicros
                            // With simple formatting the full monthly price is shown. Otherwise it
                            // is divided by 4 into a per-week figure that formatPrice suffixes
                            // with the weekly string: 9,990,000 micros → 9.99 / 4 = 2.4975 →
                            // 249.75 → 249 / 100 = 2.49.
                            var subscriptionPrice: Float = if (FeatureFlags.isPriceFormatSimple.value!!) {
                                if (micros == null) 0f else micros.toFloat() / 1000000f
                            } else {
                                if (micros == null) 0f else micros / 1000000f / 4.0f
                            }
                            if (subscriptionPrice > 0.1) {
                                subscriptionPrice = (subscriptionPrice * 100).toInt() / 100.0f
                            }
                            val priceWithFormat: String = formatPrice(this@HalloweenPromotionStoreActivity, mutableEntry.value.priceCurrencyCode
                                    ?: "", subscriptionPrice)
                            monthlyPriceNormal.text = priceWithFormat
                            monthlyPriceSelected.text = priceWithFormat
                            // Per-day price is the raw micros over 30 days, rounded by %.2f and
                            // prefixed with the currency code: 9,990,000 → 0.333 → "0.33". When
                            // the day views were not found, the ?. writes skip them.
                            if (mutableEntry.value.priceAmountMicros != null) {
                                monthlyDayPrice?.visibility = View.VISIBLE
                                monthlyDayPriceSelected?.visibility = View.VISIBLE
                                val oneDayPriceFormat = String.format("%.2f", mutableEntry.value.priceAmountMicros!! / 1000000.0 / 30.0)
                                monthlyDayPrice?.text = resources.getString(R.string.one_day, mutableEntry.value.priceCurrencyCode + oneDayPriceFormat)
                                monthlyDayPriceSelected?.text = resources.getString(R.string.one_day, mutableEntry.value.priceCurrencyCode + oneDayPriceFormat)
                            } else {
                                monthlyDayPrice?.visibility = View.GONE
                                monthlyDayPriceSelected?.visibility = View.GONE
                            }
                        } else {
                            // Outside the test promotion the store's formatted string is shown
                            // unchanged.
                            monthlyPriceNormal.text = mutableEntry.value.formattedPrice
                            monthlyPriceSelected.text = mutableEntry.value.formattedPrice
                        }
                    }
                    "5.99usd_50hints" -> promotionHintPlan50Action.text = mutableEntry.value.formattedPrice
                    "1.99usd_12hints" -> promotionHintPlan12Action?.text = mutableEntry.value.formattedPrice
                    "89.99usd_year" -> {
                        // The 89.99 yearly and 12.99 monthly SKUs only feed the struck-through
                        // reference prices, with the yearly or monthly suffix appended. The yearly
                        // text is shared by the standard and Halloween yearly plans.
                        val originPrice = String.format("%s%s", mutableEntry.value.formattedPrice, getString(R.string.yearly))
                        yearlyOriginalPrice?.text = originPrice
                        yearlyOriginalPriceSelected?.text = originPrice

                        halloweenYearlyOriginalPrice?.text = originPrice
                        halloweenYearlyOriginalPriceSelected?.text = originPrice

                    }
                    "12.99usd_month" -> {
                        val originPrice = String.format("%s%s", mutableEntry.value.formattedPrice, getString(R.string.monthly))
                        monthlyOriginalPrice?.text = originPrice
                        monthlyOriginalPriceSelected?.text = originPrice
                    }
                    "59.99usd_year" -> {
                        if (isTestPromotion) {
                            val micros = mutableEntry.value.priceAmountMicros
                            // Same scheme as the monthly branch but divided by 52 weeks:
                            // 59,990,000 micros → 59.99 / 52 ≈ 1.1537 → 115.37 → 115 / 100 = 1.15.
                            var subscriptionPrice: Float = if (FeatureFlags.isPriceFormatSimple.value!!) {
                                if (micros == null) 0f else micros.toFloat() / 1000000f
                            } else {
                                if (micros == null) 0f else micros / 1000000f / 52.0f
                            }
                            if (subscriptionPrice > 0.1) {
                                subscriptionPrice = (subscriptionPrice * 100f).toInt() / 100f
                            }
                            val priceWithFormat: String = formatPrice(this@HalloweenPromotionStoreActivity, mutableEntry.value.priceCurrencyCode
                                    ?: "", subscriptionPrice)
                            yearlyPrice?.text = priceWithFormat
                            yearlyPriceSelected?.text = priceWithFormat
                            val subscribeDescriptionText = String.format("%s%s%s", mutableEntry.value.priceCurrencyCode, mutableEntry.value.priceAmountMicros?.div(1000000L), getString(R.string.yearly))
                            // titleResId is used as a format string with one argument, the price
                            // text built just above.
                            subscribeDescription?.text = getString(titleResId, subscribeDescriptionText)

                            if (mutableEntry.value.priceAmountMicros != null) {
                                yearlyDayPrice?.visibility = View.VISIBLE
                                yearlyDayPriceSelected?.visibility = View.VISIBLE
                                // Per-day split over 365 days: 59,990,000 micros → 0.16436 →
                                // "0.16".
                                val oneDayPriceFormat = String.format("%.2f", mutableEntry.value.priceAmountMicros!! / 1000000.0 / 365.0)
                                yearlyDayPrice?.text = resources.getString(R.string.one_day, mutableEntry.value.priceCurrencyCode + oneDayPriceFormat)
                                yearlyDayPriceSelected?.text = resources.getString(R.string.one_day, mutableEntry.value.priceCurrencyCode + oneDayPriceFormat)
                            } else {
                                yearlyDayPrice?.visibility = View.GONE
                                yearlyDayPriceSelected?.visibility = View.GONE
                            }
                        } else {
                            yearlyPrice?.text = mutableEntry.value.formattedPrice
                            yearlyPriceSelected?.text = mutableEntry.value.formattedPrice
                            // Outside the test promotion, the standard yearly price sets the
                            // description only when the Halloween yearly plan is not in use. The
                            // 39.99 branch covers the other case, so the two do not both write it
                            // there.
                            if (!inHalloweenInterval) {
                                subscribeDescription?.text = getString(titleResId, mutableEntry.value.formattedPrice)
                            }
                        }
                    }
                    "39.99usd_year_xmas" -> {
                        // Halloween yearly price fills its own plan and also sets the description
                        // while inHalloweenInterval holds.
                        halloweenYearlyPrice?.text = mutableEntry.value.formattedPrice
                        halloweenYearlyPriceSelected?.text = mutableEntry.value.formattedPrice
                        if (inHalloweenInterval) {
                            subscribeDescription?.text = getString(titleResId, mutableEntry.value.formattedPrice)
                        }
                    }
                    "5.99usd_removeads" -> {
                        // This SKU's price is applied only in the remove-ads theme and only while
                        // a fresh interval check holds, rather than reading inHalloweenInterval.
                        if (FeatureFlags.isRemoveAdsTheme() && HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                            promotionRemoveAdsView?.setPrice(mutableEntry.value.formattedPrice)
                        }
                    }
                    "6.99_remove_ads" -> {
                        // In the test promotion the price goes to the remove-ads hint-pack row.
                        // Otherwise, in the remove-ads theme, it is passed as the original price
                        // during the interval and as the actual price outside it, pairing with the
                        // 5.99 SKU above.
                        if (isTestPromotion) {
                            removeAdsAction?.text = mutableEntry.value.formattedPrice
                        } else {
                            if (FeatureFlags.isRemoveAdsTheme()) {
                                if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                                    promotionRemoveAdsView?.setOriginalPrice(mutableEntry.value.formattedPrice)
                                } else {
                                    promotionRemoveAdsView?.setPrice(mutableEntry.value.formattedPrice)
                                }
                            }
                        }
                    }
                    "29.99usd_unlimitedhints" -> {
                        // Only the SKU currently configured as the default unlimited-hints id
                        // updates the action price; other unlimited SKUs loaded with it are
                        // skipped.
                        if (mutableEntry.key == RemoteConfig.defaultUnlimitedHintsSkuId) {
                            promotionHintPlanUnlimitedAction.text = mutableEntry.value.formattedPrice
                        }
                    }
                    "9.99usd_unlimitedhints",
                    "3.99usd_unlimitedhints",
                    "4.99usd_unlimitedhint",
                    "6.99usd_unlimitedhints_xmas" -> {
                        if (mutableEntry.key == RemoteConfig.defaultUnlimitedHintsSkuId) {
                            promotionHintPlanUnlimitedAction.text = mutableEntry.value.formattedPrice

                            // USD prices show a fixed reference string. Other currencies get a
                            // multiple of the real price, e.g. 3.99 × 3.0 = 11.97 for
                            // 3.99usd_unlimitedhints, while 4.99usd_unlimitedhint uses 1.0 and so
                            // shows its own price.
                            val originalPrice = if (mutableEntry.value.priceCurrencyCode == "USD") {
                                getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            } else {
                                val multiplier = when (mutableEntry.key) {
                                    "9.99usd_unlimitedhints" -> 3.0f
                                    "3.99usd_unlimitedhints" -> 3.0f
                                    "6.99usd_unlimitedhints_xmas" -> 4.29f
                                    else -> 1.0f
                                }

                                // Missing micros count as 0, which gives a reference price of 0.
                                val price = multiplier * ((mutableEntry.value.priceAmountMicros ?: 0L) / 1000000f)
                                BaseHintRewardActivity.StoreHelper.formatPrice(mutableEntry.value.priceCurrencyCode, price)
                            }
                            unlimitedOriginalPrice?.text = originalPrice
                            // An empty formatted result falls back to the USD reference string.
                            if (TextUtils.isEmpty(originalPrice)) {
                                unlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Phones are locked to portrait; tablets are left as they are.
        super.onCreate(savedInstanceState)

        if (!DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initObservers() {
        // Every findViewById below depends on this call. Views found through getIdentifier or kept
        // in nullable fields may be absent from the chosen layout and are then skipped by the ?.
        // calls.
        setContentView(if (isTestPromotion) R.layout.activity_halloween_promotion_store_test else R.layout.activity_halloween_promotion_store)

        mClosePromotionButton = findViewById(R.id.iv_close_btn)
        mClosePromotionButton.setOnClickListener { logCancelClick();finish() }

        // Wired only in the non-test remove-ads theme. Its state observer follows
        // BillingViewModel.removeAdState, with the view model scoped to this activity.
        if (FeatureFlags.isRemoveAdsTheme() && !isTestPromotion) {
            promotionRemoveAdsView = findViewById(resources.getIdentifier("remove_ad", "id", packageName))
            promotionRemoveAdsView?.setOnClickListener(ViewClickListener(this, 6))
            val remoteAdsViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
            promotionRemoveAdsView?.let {
                remoteAdsViewModel.removeAdState.observe(this, it.createStateObserver(remoteAdsViewModel))
            }
        }
        if (isTestPromotion) {
            val unlockAndUnlimitedHintsDescription = findViewById<TextView>(resources.getIdentifier("tv_unlock_and_unlimited_hints_description", "id", packageName))
            unlockAndUnlimitedHintsDescription?.let {
                var text = it.resources.getString(R.string.unlock_pics_and_unlimited_hints_description)
                // The first matching theme flag wins, so check order matters when several flags
                // are on. The theme's colour code replaces the default one in the resource text
                // before it is parsed as HTML, and unmatched themes keep the text as it is.
                text = when {
                    FeatureFlags.isRedTheme() -> {
                        text.replace("#F85D74", "#D23210", false)
                    }
                    FeatureFlags.isRoseTheme() -> {
                        text.replace("#F85D74", "#F63769", false)
                    }
                    FeatureFlags.isPinkTheme() -> {
                        text.replace("#F85D74", "#FF568F", false)
                    }
                    FeatureFlags.isRemoveAdsTheme() -> {
                        text.replace("#F85D74", "#D13C3D", false)
                    }
                    FeatureFlags.isGoldTheme() -> {
                        text.replace("#F85D74", "#FDC769", false)
                    }
                    FeatureFlags.isYellowTheme() -> {
                        text.replace("#F85D74", "#FFEF7D", false)
                    }
                    FeatureFlags.isMintTheme() -> {
                        text.replace("#F85D74", "#60FFDF", false)
                    }
                    FeatureFlags.isPulseTheme() -> {
                        text.replace("#F85D74", "#FFEF7D", false)
                    }
                    FeatureFlags.isBlushTheme() -> {
                        text.replace("#F85D74", "#FF97BE", false)
                    }
                    FeatureFlags.isPureRedTheme() -> {
                        text.replace("#F85D74", "#FF0000", false)
                    }
                    FeatureFlags.isLemonTheme() -> {
                        text.replace("#F85D74", "#FFF754", false)
                    }
                    FeatureFlags.isCreamTheme() -> {
                        text.replace("#F85D74", "#FEE1A9", false)
                    }
                    FeatureFlags.isCanaryTheme() -> {
                        text.replace("#F85D74", "#FFEF7D", false)
                    }
                    FeatureFlags.isMagentaTheme() -> {
                        text.replace("#F85D74", "#FD0AD6", false)
                    }
                    FeatureFlags.isScarletTheme() -> {
                        text.replace("#F85D74", "#F13D3D", false)
                    }
                    FeatureFlags.isCherryTheme() -> {
                        text.replace("#F85D74", "#F13D3D", false)
                    }
                    FeatureFlags.isRubyTheme() -> {
                        text.replace("#F85D74", "#F13D3D", false)
                    }
                    FeatureFlags.isPurpleTheme() -> {
                        text.replace("#F85D74", "#B963F0", false)
                    }
                    FeatureFlags.isOrangeTheme() -> {
                        text.replace("#F85D74", "#FF730D", false)
                    }
                    FeatureFlags.isBrickTheme() -> {
                        text.replace("#F85D74", "#DC1E0B", false)
                    }
                    FeatureFlags.isCoralTheme() -> {
                        text.replace("#F85D74", "#F13D3D", false)
                    }
                    else -> {
                        text
                    }
                }
                it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            // One adapter feeds both the auto-scroll list and the gallery, and auto-scroll starts
            // only once the adapter reports its list as loaded.
            val autoScrollRecyclerView = findViewById<AutoScrollRecyclerView>(resources.getIdentifier("rv_auto_scroll", "id", packageName))
            val adapter = AutoScrollPaintingAdapter(this)
            adapter.listener = object : AutoScrollPaintingAdapter.Listener {
                override fun onListLoaded() {
                    AutoScrollRecyclerView.start(autoScrollRecyclerView)
                }
            }
            autoScrollRecyclerView.setAdapter(adapter)
            // init gallery
            val galleryRecyclerView = findViewById<GalleryRecyclerView>(resources.getIdentifier("rv_gallery", "id", packageName))
            galleryRecyclerView?.let { recyclerView ->
                val moveLeftX = DensityUtil.dpToPx(44.5f).toInt()
                val moveUpY = 0
                recyclerView.addItemDecoration(GalleryRecyclerView.ItemDecoration().apply {
                    offsetX = -moveLeftX
                    offsetY = moveUpY
                })
                recyclerView.setAdapter(adapter)
            }

            // A gallery id from PromotionConfig overrides the theme-based choice. With neither, an
            // empty id is passed on to the view model factory.
            val galleryId = PromotionConfig.galleryId ?: when {
                FeatureFlags.isRedTheme() -> {
                    "KPfOWLlVH2"
                }
                FeatureFlags.isRoseTheme() -> {
                    "PH4sBenYH3"
                }
                FeatureFlags.isPinkTheme() -> {
                    "uZN6LTvkbP"
                }
                FeatureFlags.isRemoveAdsTheme() -> {
                    "MJiCFULJO8"
                }
                FeatureFlags.isGoldTheme() -> {
                    "DVT239SymF"
                }
                FeatureFlags.isYellowTheme() -> {
                    "D7lLHJwiDN"
                }
                FeatureFlags.isMintTheme() -> {
                    "jqYorpSRzk"
                }
                FeatureFlags.isPulseTheme() -> {
                    "8iUa7Df31O"
                }
                FeatureFlags.isBlushTheme() -> {
                    "ca2LfDZFtY"
                }
                FeatureFlags.isPureRedTheme() -> {
                    "-XNrPSpKeu"
                }
                FeatureFlags.isLemonTheme() -> {
                    "ULypFlA-Zr"
                }
                FeatureFlags.isCanaryTheme() -> {
                    "0zBHo6DD7G"
                }
                FeatureFlags.isCreamTheme() -> {
                    "RZ9-ogT8GB"
                }
                FeatureFlags.isMagentaTheme() -> {
                    "z8Z31hKTcV"
                }
                FeatureFlags.isScarletTheme() -> {
                    "r-UI1Oew7f"
                }
                FeatureFlags.isCherryTheme() -> {
                    "TWB7b08sbn"
                }
                FeatureFlags.isRubyTheme() -> {
                    "F-bie3BHQz"
                }
                else -> ""
            }
            // Only SUCCESS with a non-null list is handled; other states leave the current list in
            // place. When the gallery is visible, the list is mapped through
            // PromotionGalleryTransform before it reaches the shared adapter, so the auto-scroll
            // list also receives the mapped items.
            val pagedListObserver: (Resource<*>) -> Unit = { resource ->
                when (resource.status) {
                    LoadState.SUCCESS -> {
                        val pagedList = resource.data as PagedList<com.norsalix.art.model.PaintingTaskBrief>?
                        if (pagedList != null) {
                            adapter.submitList(
                                    if (galleryRecyclerView != null && galleryRecyclerView.visibility == View.VISIBLE)
                                        PagedListHelper.map(pagedList, PromotionGalleryTransform)
                                    else pagedList
                            )
                            if (galleryRecyclerView != null) {
                                galleryRecyclerView.post(PostRunnable(galleryRecyclerView, 7))
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // Task list view model built from the application, the gallery id and the string
            // "store"; observing with this activity ties list updates to its lifecycle.
            ViewModelProvider(
                    this, ViewModelFactory(application, galleryId, "store", 8)
            ).get(TaskListViewModel::class.java).getTaskList().observe(this, Observer(pagedListObserver))
        }
        mTopTileShadow = findViewById(R.id.tv_top_title_shadow)
        mTopTile = findViewById(R.id.tv_top_title)
        // The pink theme keeps the layout's font. Other themes load the bundled font for the title
        // and its shadow and post a title update to run on the view's queue.
        if (!FeatureFlags.isPinkTheme()) {
            mTopTile.setTypeface(FontUtils.FontLoader.load(this, "Exo2-Black.ttf"))
            mTopTile.post(UpdateTitleRunnable(this, 7))
            mTopTileShadow?.setTypeface(FontUtils.FontLoader.load(this, "Exo2-Black.ttf"))
        }

        mDateTextView = findViewById(R.id.tv_date)
        // Plan children are searched inside their own plan layout, which lets the same child ids
        // serve the weekly, yearly, Halloween yearly and monthly plans.
        weeklyPlanContent = findViewById(R.id.cl_plan_content_week)
        monthlyPlanContent = findViewById(R.id.cl_plan_content_month)
        yearlyPlanContent = findViewById(R.id.cl_plan_content_year)
        weeklyPlan = findViewById(R.id.layout_plan_week)
        weeklyNormal = weeklyPlan?.findViewById(R.id.cl_week_normal)
        weeklySelected = weeklyPlan?.findViewById(R.id.cl_week_selected)
        weeklyPrice = weeklyPlan?.findViewById(R.id.tv_price_normal)
        weeklyPriceSelected = weeklyPlan?.findViewById(R.id.tv_price_selected)
        weeklyPlan?.setOnClickListener(ActionClickListener(this, 12))

        yearlyPlan = findViewById(R.id.layout_plan_year)
        yearlyNormal = yearlyPlan?.findViewById(R.id.cl_year_normal)
        yearlySelected = yearlyPlan?.findViewById(R.id.cl_year_selected)
        yearlyPrice = yearlyPlan?.findViewById(R.id.tv_price_normal)
        yearlyPriceSelected = yearlyPlan?.findViewById(R.id.tv_price_selected)
        yearlyOriginalPrice = yearlyPlan?.findViewById(R.id.tv_original_price_normal)
        yearlyOriginalPriceSelected = yearlyPlan?.findViewById(R.id.tv_original_price_selected)
        // Standard yearly and monthly taps call updatePlanUi directly, while weekly and Halloween
        // yearly taps go through listener objects built with this activity.
        yearlyPlan?.setOnClickListener { updatePlanUi(SubscriptionPlan.YEARLY_DISCOUNT) }
        // Assigning flags replaces the paint's whole flag set rather than adding strike-through to
        // it.
        yearlyOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        yearlyOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // yearly plan in halloween interval
        yearlyHalloweenPlan = findViewById(R.id.layout_plan_year_halloween)
        halloweenYearlyNormal = yearlyHalloweenPlan?.findViewById(R.id.cl_year_normal)
        halloweenYearlySelected = yearlyHalloweenPlan?.findViewById(R.id.cl_year_selected)
        halloweenYearlyPrice = yearlyHalloweenPlan?.findViewById(R.id.tv_price_normal)
        halloweenYearlyPriceSelected = yearlyHalloweenPlan?.findViewById(R.id.tv_price_selected)
        halloweenYearlyOriginalPrice = yearlyHalloweenPlan?.findViewById(R.id.tv_original_price_normal)
        halloweenYearlyOriginalPriceSelected = yearlyHalloweenPlan?.findViewById(R.id.tv_original_price_selected)
        yearlyHalloweenPlan?.setOnClickListener(ActivityClickListener(this, 12))
        halloweenYearlyOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        halloweenYearlyOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlySelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        monthlyPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        monthlyPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        monthlyOriginalPrice = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        monthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
        monthlyOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        monthlyOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Day-price views are looked up only when showDayPrice is on. getIdentifier returns 0 for
        // an id the layout does not define, which skips the lookup and leaves the fields null.
        if (FeatureFlags.showDayPrice.value!!) {
            val dayPriceSelectedId = resources.getIdentifier("tv_price_select_day", "id", packageName)
            if (dayPriceSelectedId != 0) {
                monthlyDayPriceSelected = monthlyPlan.findViewById(dayPriceSelectedId)
                yearlyDayPriceSelected = yearlyPlan?.findViewById(dayPriceSelectedId)
            }
            val dayPriceId = resources.getIdentifier("tv_price_normal_day", "id", packageName)
            if (dayPriceId != 0) {
                monthlyDayPrice = monthlyPlan.findViewById(dayPriceId)
                yearlyDayPrice = yearlyPlan?.findViewById(dayPriceId)
            }
        }
        monthlyPlan.setOnClickListener { updatePlanUi(SubscriptionPlan.MONTHLY) }
        // Runs after yearlyPlan and yearlyHalloweenPlan are found, since it only toggles layouts
        // already stored in fields.
        showPlanLayouts()

        mSubscribeButton = findViewById(R.id.cl_subscribe_button)
        // A tap before any plan is selected does nothing; updatePlanUi near the end of
        // initObservers sets one from getDefaultPlan.
        mSubscribeButton.setOnClickListener { mCurrentPlan?.let { subscribe(it, true) } }
        mSubscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
        subscribeDescription = findViewById(R.id.tv_subscribe_description)
        renewalDescription = findViewById(R.id.iv_subscribe_renewal_description)

        // Placeholder dollar price shown until the matching yearly SKU loads and overwrites it
        // through titleResId.
        subscribeDescription?.text = getString(titleResId, if (inHalloweenInterval) "$39.99" else "$59.99")

        promotionHintPlan12 = findViewById(R.id.hint_plan12)
        promotionHintPlan50 = findViewById(R.id.hint_plan50)
        promotionHintPlanUnlimited = findViewById(R.id.hint_plan_unlimited)
        promotionHintPlanAd = findViewById(R.id.hint_plan_ad)
        promotionHintPlan12Action = promotionHintPlan12?.findViewById(R.id.tv_action)
        promotionHintPlan50Action = promotionHintPlan50.findViewById(R.id.tv_action)
        promotionHintPlanUnlimitedAction = promotionHintPlanUnlimited.findViewById(R.id.tv_action)
        unlimitedSaleIcon = promotionHintPlanUnlimited.findViewById(R.id.iv_sale)
        unlimitedSaleIcon?.visibility = if (FeatureFlags.isSaleIconHidden()) View.GONE else View.VISIBLE
        unlimitedOriginalPrice = promotionHintPlanUnlimited.findViewById(R.id.tv_uh_original_price)
        if (!FeatureFlags.isPinkTheme()) {
            unlimitedOriginalPrice?.visibility = View.VISIBLE
        }
        unlimitedSaleIcon?.visibility = View.VISIBLE
        unlimitedOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Default reference price until the unlimited-hints SKU loads.
        unlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
        promotionHintPlanRemoveAd = findViewById(R.id.hint_plan_remove_ad)
        removeAdsAction = promotionHintPlanRemoveAd?.findViewById(R.id.tv_action)
        if (FeatureFlags.isBlushTheme()) {
            promotionHintPlanRemoveAd?.setTitleTextColor(R.color.white)
        }

        // connected callbacks with plans
        bindPurchaseButton(promotionHintPlanUnlimited,
                RemoteConfig.defaultUnlimitedHintsSkuId, "inapp", null)
        // Each pack view is bound to its SKU id and purchase type. The ad pack gets no SKU, and
        // nullable views such as the 12-hint pack are passed as they are.
        bindPurchaseButton(promotionHintPlan50, "5.99usd_50hints", "inapp", null)
        bindPurchaseButton(promotionHintPlan12, "1.99usd_12hints", "inapp", null)
        bindPurchaseButton(promotionHintPlanAd, null, null, null)
        bindPurchaseButton(promotionHintPlanRemoveAd, "6.99_remove_ads", "inapp", null)

        mLoadingView = findViewById(R.id.loading)
        mLoadingView.setOnTouchListener(ConsumeTouchListener(1))

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener(ViewClickHandler(this, 8))
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener(ViewClickHandler(this, 8))

        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        hintCountText = findViewById(R.id.tv_hint_count)
        // Runs after every lookup, so each view that the plan click handlers touch is already
        // assigned; the lateinit monthly views would throw otherwise.
        updatePlanUi(getDefaultPlan())

        // Christmas decoration applies only while the flag is on and the current time lies
        // strictly between two fixed instants. It swaps the close icon, the top banner, the plan
        // container background and four hint-pack backgrounds.
        if (FeatureFlags.isChristmasDecorEnabled()) {
            val c10 = Calendar.getInstance().apply { set(2021, Calendar.DECEMBER, 1, 0, 0, 0) }
            val c11 = Calendar.getInstance().apply { set(2022, Calendar.JANUARY, 6, 0, 0, 0) }
            val now = Date()
            if (now.before(c11.time) && c10.time.before(now)) {
                mClosePromotionButton.setImageResource(R.drawable.ic_cancel_premium_christmas)
                findViewById<AppCompatImageView>(R.id.iv_top_banner).setImageResource(R.drawable.img_promotion_top_bg_christmas)
                findViewById<ConstraintLayout>(R.id.plan_btn_container).setBackgroundResource(R.drawable.christmas_promotion_section_background_img)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_unlimited).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan50).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan12).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_ad).setBackground(R.drawable.btn_bg_small_christmas)
            }
        }

        // Halloween title and date visibility come from a fresh interval check, separate from the
        // inHalloweenInterval snapshot used for plans.
        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            mTopTile.text = getString(R.string.halloween_promotion_store_premium)
            mTopTileShadow?.text = getString(R.string.halloween_promotion_store_premium)
            mDateTextView?.visibility = View.VISIBLE
        }

        // mark the Halloween promotion as shown
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsUtil.putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
        } else {
            val prefs: SharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            prefs.edit().putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true).apply()
        }
        // Called after mSubscribeButton is assigned, because the animators target it.
        startPulseAnimation()

        Analytics.logEvent("store_page_show")
    }

    /**
     * Reverses afterRewardRequest by hiding both the loading view and the overlay.
     */
    override fun hideProgress() {
        mLoadingView.visibility = View.GONE
        _loadingOverlay.hide()
    }

    /**
     * Shows the new hint total, starts the frame animation and plays the scale animation on the
     * banner, which hides itself when that animation ends. The cast requires
     * hint_animation_change_image to be an animation-list drawable, or a ClassCastException is
     * thrown.
     */
    override fun onRewardGranted(newNumHints: Int) {
        hintCountText.text = getString(R.string.achievement_task_list_get_hint_animation, newNumHints)
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        val frameAnimation: AnimationDrawable = hintImage.drawable as AnimationDrawable
        frameAnimation.start()
        hintAnimation.visibility = View.VISIBLE
        val scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })
        hintAnimation.startAnimation(scaleAnimation)
    }

    /**
     * On each reward request the overlay is bound to this activity's views before it is shown,
     * alongside the loading view.
     */
    override fun afterRewardRequest() {
        mLoadingView.visibility = View.VISIBLE
        _loadingOverlay.bindViews(this)
        _loadingOverlay.show(this)
    }

    /**
     * Returns the Halloween-priced yearly plan while inHalloweenInterval holds, and the standard
     * discounted yearly plan otherwise.
     */
    fun getDefaultPlan(): SubscriptionPlan {
        // the remote default plan index is read, but the plan only depends on the Halloween interval
        RemoteConfig.defaultPlanIndex
        return if (inHalloweenInterval) SubscriptionPlan.YEARLY_DISCOUNT_3999
        else SubscriptionPlan.YEARLY_DISCOUNT
    }

    /**
     * Resolved on first use and then cached, so later flag changes do not affect it. Each string
     * it picks is filled with one price argument.
     */
    private val titleResId: Int by lazy {
        if (FeatureFlags.showDayPrice.value!!) {
            if (FeatureFlags.useYearSubscribeTitle.value!!) {
                R.string.store_year_subscribe
            } else {
                R.string.dialog_promotion_subscribe_price
            }
        } else {
            R.string.christmas_promotion_store_btn_subscribe_description
        }
    }

    /**
     * Pulse theme only: two animators scale the subscribe button on both axes from 1.0 to 1.1 and
     * back over 1500 ms each cycle, reversing and repeating without end.
     */
    fun startPulseAnimation() {
        if (!FeatureFlags.isPulseTheme()) return

        val scaleX = ObjectAnimator.ofFloat(mSubscribeButton, "scaleX", 1.0f, 1.1f, 1.0f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 1500
            interpolator = AccelerateDecelerateInterpolator()
        }

        val scaleY = ObjectAnimator.ofFloat(mSubscribeButton, "scaleY", 1.0f, 1.1f, 1.0f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 1500
            interpolator = AccelerateDecelerateInterpolator()
        }

        scaleX.start()
        scaleY.start()
    }


    /**
     * A plan whose ordinal is not in any listed group changes no visibility but is still stored as
     * mCurrentPlan. Every plan layout is asked to lay out again after the toggle.
     */
    fun updatePlanUi(plan: SubscriptionPlan) {
        // plans are grouped by their position in the SubscriptionPlan declaration
        when (plan.ordinal) {
            2, 3 -> onWeeklyClicked()
            4, 7, 8, 9, 11 -> {
                onYearlyClicked()
            }
            6, 10, 12 -> {
                onMonthlyClicked()
            }
            else -> {
            }
        }
        weeklyPlan?.requestLayout()
        yearlyPlan?.requestLayout()
        monthlyPlan.requestLayout()
        yearlyHalloweenPlan?.requestLayout()
        mCurrentPlan = plan
    }

    /**
     * The yearly slot shows the Halloween or standard normal variant according to
     * inHalloweenInterval, matching showPlanLayouts. subscribeDescription stays INVISIBLE, keeping
     * its space, outside the test promotion and pink theme, and is GONE otherwise.
     */
    private fun onWeeklyClicked() {
        weeklyNormal?.visibility = View.INVISIBLE
        weeklySelected?.visibility = View.VISIBLE
        yearlyNormal?.visibility = if (inHalloweenInterval) View.INVISIBLE else View.VISIBLE
        yearlySelected?.visibility = View.INVISIBLE
        halloweenYearlyNormal?.visibility = if (inHalloweenInterval) View.VISIBLE else View.INVISIBLE
        halloweenYearlySelected?.visibility = View.INVISIBLE
        monthlyNormal.visibility = View.VISIBLE
        monthlySelected.visibility = View.INVISIBLE

        weeklyPlanContent?.visibility = View.VISIBLE
        monthlyPlanContent?.visibility = View.INVISIBLE
        yearlyPlanContent?.visibility = View.INVISIBLE

        mSubscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
        renewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
        subscribeDescription?.visibility = if (!isTestPromotion && !FeatureFlags.isPinkTheme()) View.INVISIBLE else View.GONE
    }

    /**
     * Same pattern as onWeeklyClicked with monthly selected. The test promotion also switches the
     * button text to capitals, and nothing here switches it back when another plan is chosen.
     */
    private fun onMonthlyClicked() {
        weeklyNormal?.visibility = View.VISIBLE
        weeklySelected?.visibility = View.INVISIBLE
        yearlyNormal?.visibility = if (inHalloweenInterval) View.INVISIBLE else View.VISIBLE
        yearlySelected?.visibility = View.INVISIBLE
        halloweenYearlyNormal?.visibility = if (inHalloweenInterval) View.VISIBLE else View.INVISIBLE
        halloweenYearlySelected?.visibility = View.INVISIBLE
        monthlyNormal.visibility = View.INVISIBLE
        monthlySelected.visibility = View.VISIBLE

        weeklyPlanContent?.visibility = View.INVISIBLE
        monthlyPlanContent?.visibility = View.VISIBLE
        yearlyPlanContent?.visibility = View.INVISIBLE

        mSubscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
        if (isTestPromotion) {
            mSubscribeButtonText?.setAllCaps(true)
        }
        renewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
        subscribeDescription?.visibility = if (!isTestPromotion && !FeatureFlags.isPinkTheme()) View.INVISIBLE else View.GONE
    }

    /**
     * Only one yearly selected variant becomes visible, picked by inHalloweenInterval. The
     * description is always shown for yearly, and useGenericSubscribeText chooses the button text.
     */
    private fun onYearlyClicked() {
        weeklyNormal?.visibility = View.VISIBLE
        weeklySelected?.visibility = View.INVISIBLE
        yearlyNormal?.visibility = View.INVISIBLE
        yearlySelected?.visibility = if (inHalloweenInterval) View.INVISIBLE else View.VISIBLE
        halloweenYearlyNormal?.visibility = View.INVISIBLE
        halloweenYearlySelected?.visibility = if (inHalloweenInterval) View.VISIBLE else View.INVISIBLE
        monthlyNormal.visibility = View.VISIBLE
        monthlySelected.visibility = View.INVISIBLE

        weeklyPlanContent?.visibility = View.INVISIBLE
        monthlyPlanContent?.visibility = View.INVISIBLE
        yearlyPlanContent?.visibility = View.VISIBLE

        if (FeatureFlags.useGenericSubscribeText.value!!) {
            mSubscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
        } else {
            mSubscribeButtonText?.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
        }
        renewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
        subscribeDescription?.visibility = View.VISIBLE
    }

    /**
     * Standard and Halloween yearly plans swap with INVISIBLE rather than GONE, so the hidden one
     * still takes up its space and the other plans keep their positions.
     */
    fun showPlanLayouts() {
        if (inHalloweenInterval) {
            yearlyPlan?.visibility = View.INVISIBLE
            yearlyHalloweenPlan?.visibility = View.VISIBLE
        } else {
            yearlyPlan?.visibility = View.VISIBLE
            yearlyHalloweenPlan?.visibility = View.INVISIBLE
        }
        weeklyPlan?.visibility = View.VISIBLE
        monthlyPlan.visibility = View.VISIBLE
    }

    /**
     * Each touch is first reported to DetectTouchUtils with a fixed tag and then dispatched
     * normally.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    override fun getSourceName(): String? {
        return null
    }


    override fun getScreenName(): String {
        return "HintStore"
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Joins the currency code and the float's default string with no separator, e.g. "USD" and
         * 2.49f give "USD2.49". Without simple formatting the weekly suffix is appended, matching
         * the per-week figures from the monthly and yearly branches; the context is used only to
         * read that string.
         */
        fun formatPrice(context: HalloweenPromotionStoreActivity, currencyCode: String, price: Float) : String {
            return if (FeatureFlags.isPriceFormatSimple.value!!) {
                String.format("%s%s", currencyCode, price)
            } else {
                String.format("%s%s%s", currencyCode, price, context.getString(R.string.weekly))
            }
        }

    }
}
