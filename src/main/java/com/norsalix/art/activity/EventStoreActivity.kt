/*
 * Runs an in-app store screen that sells prop packs, hint packs and a weekly or monthly
 * subscription through a shared BillingViewModel. initObservers binds the layout, fills prices
 * from two sources (the view model's skuDetails for packs and priceListener for the two plans),
 * and wires each button to a purchase. A boolean unlimited-props flag in the misc_prefs
 * preferences file is the shared state: applyPropsLock locks or unlocks the four prop packs from
 * it, and refreshPropsCount shows either ∞ or the stored count. Successful buys, the subscribed
 * LiveData and a preference listener all feed back into those two methods, so billingViewModel
 * must be assigned in initObservers before either runs.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ClickRouter
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.SkuItem
import com.ixvonix.lib.ViewClickHandler
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.view.EventStorePropsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class EventStoreActivity : BaseHintRewardActivity() {

    /**
     * Each plan card holds a normal and a selected layout; after setMonthlySelected or
     * setWeeklySelected runs, only one of the pair is VISIBLE.
     */
    private lateinit var monthlyView: View
    private var monthlySelectedView: View? = null
    private var monthlyNormalView: View? = null
    private var monthlyPriceNormal: AppCompatTextView? = null
    private var monthlyPriceSelected: AppCompatTextView? = null

    private lateinit var weeklyView: View
    private var weeklySelectedView: View? = null
    private var weeklyNormalView: View? = null
    private var weeklyPriceNormal: AppCompatTextView? = null
    private var weeklyPriceSelected: AppCompatTextView? = null

    private var propsCountView: AppCompatTextView? = null
    /**
     * Unlike the other pack views, the three fixed-size pack views are public and exposed as plain
     * Java fields.
     */
    @JvmField
    var props2000View: EventStorePropsView? = null
    @JvmField
    var props5000View: EventStorePropsView? = null
    @JvmField
    var props50000View: EventStorePropsView? = null
    private var propsUnlimitedView: EventStorePropsView? = null
    private var hints50View: EventStorePropsView? = null
    private var hintUnlimitedView: EventStorePropsView? = null
    private var subscribeView: AppCompatTextView? = null

    /**
     * Public and lateinit: refreshPropsCount and PurchaseListener use its viewModelScope, so
     * calling them before initObservers assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var billingViewModel: BillingViewModel
    private var pendingText = ""

    override fun initObservers() {
        setContentView(R.layout.activity_event_store)
        // Assigned first because every listener and observer set up below goes through this view
        // model.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        if (Build.VERSION.SDK_INT < 26) {
            PrefsUtil.putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
        } else {
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true).apply()
        }

        val viewWeekly = findViewById<View>(R.id.view_subscribe_weekly)
        weeklyView = viewWeekly
        weeklyNormalView = viewWeekly.findViewById(R.id.cl_week_normal)
        weeklySelectedView = viewWeekly.findViewById(R.id.cl_week_selected)
        weeklyPriceNormal = viewWeekly.findViewById(R.id.tv_price_normal)
        weeklyPriceSelected = viewWeekly.findViewById(R.id.tv_price_selected)

        val viewMonthly = findViewById<View>(R.id.view_subscribe_monthly)
        monthlyView = viewMonthly
        monthlyNormalView = viewMonthly.findViewById(R.id.cl_month_normal)
        monthlySelectedView = viewMonthly.findViewById(R.id.cl_month_selected)
        monthlyPriceNormal = viewMonthly.findViewById(R.id.tv_price_normal)
        monthlyPriceSelected = viewMonthly.findViewById(R.id.tv_price_selected)

        props2000View = findViewById(R.id.tv_props_2000)
        props5000View = findViewById(R.id.tv_props_5000)
        props50000View = findViewById(R.id.tv_props_50000)
        propsUnlimitedView = findViewById(R.id.tv_props_unlimited)
        hints50View = findViewById(R.id.tv_hints_50)
        hintUnlimitedView = findViewById(R.id.tv_hint_unlimited)
        propsCountView = findViewById(R.id.tv_props_count)
        subscribeView = findViewById(R.id.tv_subscribe)

        // Maps each known pack id to its view and sets that view's price; ids not listed here,
        // including the two plans, are ignored in this observer.
        billingViewModel.skuDetails.observe(this) { skuDetailMap ->
            for ((sku, details) in skuDetailMap) {
                // A missing formatted price shows as an empty string rather than failing.
                val text = details.formattedPrice ?: ""
                when (sku) {
                    "9.99_unlimitedcardprops" -> propsUnlimitedView?.setPrice(text)
                    "3.99_50hints" -> hints50View?.setPrice(text)
                    "1.99_5000cardprops" -> props5000View?.setPrice(text)
                    "6.99_50000cardprops" -> props50000View?.setPrice(text)
                    "29.99usd_unlimitedhints" -> hintUnlimitedView?.setPrice(text)
                    "0.99_2000cardprops" -> props2000View?.setPrice(text)
                }
            }
        }
        // Shows the current count (or ∞) as soon as the screen is built, before any purchase or
        // preference change.
        refreshPropsCount()

        // Goes through the dispatcher so any registered back callbacks still run.
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        weeklyView.setOnClickListener { setWeeklySelected(true) }
        monthlyView.setOnClickListener { setMonthlySelected(true) }
        // A locked pack (unlimited props owned) starts no purchase.
        props2000View?.setOnClickListener(ViewClickHandler(this, 5))
        // Unlike the unlimited pack below, these packs hand clicks to listener objects built from
        // this activity and an int, rather than calling billingViewModel.buy here.
        props5000View?.setOnClickListener(ActionClickListener(this, 9))
        props50000View?.setOnClickListener(ClickRouter(this, 14))
        propsUnlimitedView?.setOnClickListener {
            // On success both flags are set, then the lock is applied on the main thread, so the
            // view changes run there whatever thread the callback arrives on; a failed purchase
            // changes nothing.
            billingViewModel.buy(this, "9.99_unlimitedcardprops") { success ->
                if (success) {
                    PrefsUtil.putBoolean(this, "prefInAppUnlimitedPropsCount", true)
                    PrefsUtil.putBoolean(this, "prefIsUnlimitedPropsCount", true)
                    billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                        applyPropsLock()
                    }
                    refreshPropsCount()
                }
            }
        }
        hints50View?.setOnClickListener {
            // The result of this purchase is not acted on here.
            billingViewModel.buy(this, "3.99_50hints") { }
        }
        // Only a true result locks the button; false leaves it as it is.
        bindPurchaseButton(hintUnlimitedView, "29.99usd_unlimitedhints", "inapp") { isPurchased ->
                billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                    if (isPurchased) {
                        hintUnlimitedView?.setLock(true)
                    }
                }
            }
        subscribeView?.setOnClickListener {
            // Buys whichever plan is currently shown as selected
            val sku = if (weeklySelectedView?.visibility == View.VISIBLE) "6.99_weekly_subscribe" else "9.99usd_month"
            // Only a successful subscription sets the unlimited flag, with the write path chosen
            // by SDK level as at the top of this method; failure leaves prefs and views untouched.
            billingViewModel.buy(this, sku) { subscribed ->
                if (subscribed) {
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsUtil.putBoolean("prefIsUnlimitedPropsCount", true)
                    } else {
                        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                            .putBoolean("prefIsUnlimitedPropsCount", true).apply()
                    }
                    billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                        applyPropsLock()
                    }
                    refreshPropsCount()
                }
            }
        }

        // Only true locks the packs and refreshes the count; false or null never unlocks them
        // here.
        billingViewModel.subscribed.observe(this) { subscribed ->
            billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                if (subscribed == true) {
                    applyPropsLock()
                    refreshPropsCount()
                }
            }
        }

        // Applies the stored flag once at start, so packs already covered by unlimited props show
        // locked before any callback.
        applyPropsLock()
        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://coloring.example/terms_of_service.html")))
        }
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://coloring.example/privacy_policy.html")))
        }
        // Fires the monthly listener, so the screen opens with monthly selected and the subscribe
        // button defaults to the monthly id.
        monthlyView.performClick()
    }

    /**
     * Reads the flag with a false default, so a missing key leaves all four prop packs unlocked;
     * the hint views are not touched here.
     */
    private fun applyPropsLock() {
        val prefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val isUnlimited = prefs.getBoolean("prefIsUnlimitedPropsCount", false)
        props2000View?.setLock(isUnlimited)
        props5000View?.setLock(isUnlimited)
        props50000View?.setLock(isUnlimited)
        propsUnlimitedView?.setLock(isUnlimited)
    }

    fun refreshPropsCount() {
        // Prefs are read off the main thread and the text is set back on Main; the job lives in
        // the view model's scope, not the activity's.
        billingViewModel.viewModelScope.launch(Dispatchers.IO) {
            if (PrefsUtil.getBoolean(this@EventStoreActivity, "prefIsUnlimitedPropsCount", false)) {
                withContext(Dispatchers.Main) {
                    propsCountView?.text = "∞"
                }
            } else {
                // Defaults to 0 when no count is stored, so the label then reads "0"; a stored
                // 2000 reads "2000".
                var propsCount = PrefsUtil.getInt(this@EventStoreActivity, 0, "prefEventsPropsCount")
                withContext(Dispatchers.Main) {
                    propsCountView!!.text = "${propsCount}"
                }
            }
        }
    }

    override fun getStoreCallback(): SkuListener = priceListener

    /**
     * Fills both the normal and selected price text, so a plan shows the same price whichever of
     * its layouts is visible.
     */
    private val priceListener = object : SkuListener {
        override fun onSkusLoaded(skuDetailMap: HashMap<String, SkuItem>) {
            for ((productId, information) in skuDetailMap) {
                val text = information.formattedPrice ?: ""
                when (productId) {
                    "6.99_weekly_subscribe" -> {
                        weeklyPriceNormal?.text = text
                        weeklyPriceSelected?.text = text
                    }
                    "9.99usd_month" -> {
                        monthlyPriceNormal?.text = text
                        monthlyPriceSelected?.text = text
                    }
                }
            }
        }
    }

    override fun getScreenName(): String = ""

    override fun getSourceName(): String? = null

    override fun onRewardGranted(reward: Int) {
    }

    /**
     * Selecting one plan deselects the other: setMonthlySelected(true) calls
     * setWeeklySelected(false), which only takes the else branch, so the two methods never recurse
     * more than one level.
     */
    private fun setMonthlySelected(isSelected: Boolean) {
        if (isSelected) {
            monthlySelectedView?.visibility = View.VISIBLE
            monthlyNormalView?.visibility = View.GONE
            weeklyView.isSelected = false
            setWeeklySelected(false)
        } else {
            monthlySelectedView?.visibility = View.GONE
            monthlyNormalView?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of setMonthlySelected; a tap on the weekly card makes the subscribe button buy the
     * weekly id.
     */
    private fun setWeeklySelected(isSelected: Boolean) {
        if (isSelected) {
            weeklySelectedView?.visibility = View.VISIBLE
            weeklyNormalView?.visibility = View.GONE
            monthlyView.isSelected = false
            setMonthlySelected(false)
        } else {
            weeklySelectedView?.visibility = View.GONE
            weeklyNormalView?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so the listener only fires while this activity
        // exists.
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * Reacts only to the unlimited flag and the props count in misc_prefs, re-running both
     * refreshes so a change from anywhere shows at once.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "prefIsUnlimitedPropsCount" || key == "prefEventsPropsCount") {
            applyPropsLock()
            refreshPropsCount()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Each touch is reported to DetectTouchUtils with a fixed tag before normal dispatch, and
        // the return value is left to the superclass.
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    /** Hears the end of a props purchase: a bought pack shows in the props count at once. */
    class PurchaseListener(private val activity: EventStoreActivity) : (Boolean) -> Unit {
        /**
         * A failed purchase is ignored; only success triggers a count refresh.
         */
        override fun invoke(success: Boolean) {
            if (success) {
                activity.refreshPropsCount()
            }
        }
    }
}
