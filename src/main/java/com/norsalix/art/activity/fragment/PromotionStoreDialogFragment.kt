/*
 * Shows a full-screen store dialog that sells diamonds or coins (depending on jigsaw mode),
 * premium and unlimited hints, and offers a rewarded-video entry on the "hint" ad placement.
 * onCreate sets the style, builds the fragment-scoped view models, logs the open with the caller's
 * "extra_from" argument and preloads that placement; onCreateView picks one of two layouts, and
 * onViewCreated binds views, attaches click listeners and subscribes to the activity-scoped
 * BillingViewModel. Purchase requests go through notifySkuPurchased, which stops an already-owned
 * subscription or unlimited-hints sku before calling purchase. The ad countdown or RewardHintTimer
 * switches between showAdLoading and showAdReady, and onDestroy detaches the billing observers and
 * cancels whichever timer matches the mediation branch chosen in onCreate.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnalyticsTracker
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingHolder
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.CoinsClickListener
import com.ixvonix.lib.DiamondClickListener
import com.ixvonix.lib.DiamondPriceClickListener
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FlagStore
import com.ixvonix.lib.FragmentClickDispatcher
import com.ixvonix.lib.HintViewModel
import com.ixvonix.lib.HintViewModelFactory
import com.ixvonix.lib.LiveDataObserver
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.MerchandiseLookup
import com.ixvonix.lib.PremiumClickListener
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.PromotionViewModel
import com.ixvonix.lib.PromotionViewModelFactory
import com.ixvonix.lib.PurchaseObserver
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.RewardHintTimer
import com.ixvonix.lib.ObserverDispatcher2
import com.ixvonix.lib.TipsClickListener
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlimitedHintsClickListener
import com.ixvonix.lib.WindowUtils
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.BaseHintRewardActivity
import com.norsalix.art.ad.AdManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.DmfCantellBookTextView
import java.util.Calendar
import java.util.Date

class PromotionStoreDialogFragment : BaseDialogFragment() {
    /**
     * Handler() with no argument binds to the looper of the thread that builds the fragment; in
     * this class it only hides the "+n" label after a delay in showAddingDiamond.
     */
    val handler = Handler()
    /**
     * Computed once per instance and used as the analytics prefix, so the open event becomes
     * "CoinStore_onCreate" in jigsaw mode and "DiamondStore_onCreate" otherwise.
     */
    val storeType = if (FeatureFlags.isJigsawMode()) "CoinStore" else "DiamondStore"
    /**
     * Set in onViewCreated with findViewById and always read through ?., so a layout without the
     * id leaves the field null instead of crashing.
     */
    @JvmField var tv100DiamondsPrice: AppCompatTextView? = null
    @JvmField var tv300DiamondsPrice: AppCompatTextView? = null
    @JvmField var tv800DiamondsPrice: AppCompatTextView? = null
    @JvmField
    var clUnlimitedHints: ConstraintLayout? = null
    @JvmField var tvUnlimitedHintsPrice: AppCompatTextView? = null
    @JvmField var tvUnlimitedHintsOriginPrice: AppCompatTextView? = null
    @JvmField
    var cl600Diamonds20Hints: ConstraintLayout? = null
    var tv600Diamonds20HintsDate: AppCompatTextView? = null
    /**
     * Assigned in onViewCreated; calling showAddingDiamond before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvAddingDiamondView: AppCompatTextView

    var cl400Coins: ConstraintLayout? = null
    @JvmField var tv400CoinsPrice: AppCompatTextView? = null
    var cl1000Coins: ConstraintLayout? = null
    @JvmField var tv1000CoinsPrice: AppCompatTextView? = null
    var cl2000Coins: ConstraintLayout? = null
    @JvmField var tv2000CoinsPrice: AppCompatTextView? = null

    /**
     * Assigned in onCreate only after the activity null check, so it stays uninitialized if the
     * fragment was not attached then.
     */
    lateinit var viewModel: PromotionViewModel
    /**
     * Both ad views are lateinit and set in onViewCreated, so showAdReady and showAdLoading,
     * including calls from the countdown, need the view to exist.
     */
    lateinit var ivAdDiamondVideo: AppCompatImageView
    lateinit var pbAdLoading: ProgressBar
    /**
     * Used on the non-mediation path and cancelled through ?. in onDestroy, so a timer that was
     * never created is skipped.
     */
    var timer: RewardHintTimer? = null

    /**
     * Obtained from the host activity's ViewModelProvider, so billing state is shared with the
     * activity and lives longer than this dialog.
     */
    lateinit var mBillingViewModel: BillingViewModel
    var isBillingObserved = false
    var isPremiumDialogShown = false

    /**
     * Observers are kept in fields so onDestroy can remove the same instances that onViewCreated
     * registered.
     */
    val purchaseObserver = PurchaseObserver(this, 9)

    val unlimitedHintsObserver = LiveDataObserver(this, 10)

    val skuObserver = ObserverDispatcher2(this, 9)

    /**
     * Polls the "hint" placement until it is ready or the time runs out. Android's CountDownTimer
     * also calls onTick once right after start, so the first readiness check is immediate.
     */
    val adCountDownTimer = object : CountDownTimer(7000L, 700L) {
        //一共7秒 毎700毫秒弹一次

        // 计时过程显示
        override fun onTick(l: Long) {
            // If the dialog is no longer resumed, the spinner is cleared and polling stops without
            // showing an ad over whatever screen is now in front.
            if (!isResumed) {
                showAdReady()
                cancel()
                return
            }
            //如果ad已经ready，那么立即显示ad
            if (AdPlacementManager.isPlaceReady("hint")) {
                AdPlacementManager.showPlace(null, "hint", true)
                FlagStore.setFlag("ad_hint")
                Analytics.logEvent("RewardVideo_Hint_show")
                showAdReady()
                // Cancelling after the first show stops later ticks from calling showPlace again
                // while the placement still reports ready.
                cancel()
            }

        }

        // 计时完毕时触发
        override fun onFinish() {
            val activity = activity ?: return
            if (!isResumed) {
                showAdReady()
                cancel()
                return
            }

            // Last readiness check at the end of the seven seconds: show the ad if it is ready,
            // otherwise toast the failure and log an "Ad is not ready" error event.
            if (AdPlacementManager.isPlaceReady("hint")) {
                AdPlacementManager.showPlace(null, "hint", true)
                FlagStore.setFlag("ad_hint")
                Analytics.logEvent("RewardVideo_Hint_show")
            } else {
                ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show()
                Analytics.logEvent(BundleUtils.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate")
            }
            // Both branches restore the video icon, so the spinner never stays visible after the
            // countdown ends.
            showAdReady()
            cancel()
        }
    }

    companion object {
        @JvmField
        val TAG = PromotionStoreDialogFragment::class.java.simpleName
    }

    /**
     * Starts a billing flow for the requested sku. It returns early with no action when the
     * fragment is detached or when the sku or skuType is empty. A subscription sku while a
     * subscription is active, or an unlimited-hints sku while those are owned, only shows a toast
     * and dismisses the dialog. Any other sku goes straight to purchase.
     */
    fun notifySkuPurchased(purchase: PurchaseRequest) {
        Logger2.info(TAG, "notifySkuPurchased, purchase: $purchase")

        val activity = activity ?: return
        if (TextUtils.isEmpty(purchase.sku) || TextUtils.isEmpty(purchase.skuType)) {
            return
        }

        // The isEmpty check above returns on null or empty values, so these non-null assertions
        // hold here.
        val sku = purchase.sku!!
        // Holds the purchase's skuType, which is passed as the third argument to purchase.
        val purchaseToken = purchase.skuType!!
        if (BillingHolder.subscriptionSkus.contains(sku)) {
            if (mBillingViewModel.hasSubscription()) {
                ToastHelper.makeText(activity, R.string.toast_message_already_subscribe, 0).show()
                dismissAllowingStateLoss()
                return
            }
        } else if (BillingHolder.isUnlimitedHintsSku(sku)) {
            if (mBillingViewModel.hasUnlimitedHints()) {
                ToastHelper.makeText(activity, R.string.toast_message_already_unlimited_hints, 0).show()
                dismissAllowingStateLoss()
                return
            }
        }
        // dismissAllowingStateLoss is used in the branches above so the dialog can close even
        // after the activity has saved its state.
        mBillingViewModel.purchase(activity, sku, purchaseToken)
    }

    /**
     * showAdReady and showAdLoading set opposite visibilities, so exactly one of spinner and video
     * icon is shown.
     */
    fun showAdReady() {
        pbAdLoading.visibility = android.view.View.GONE
        ivAdDiamondVideo.visibility = android.view.View.VISIBLE
    }

    fun showAdLoading() {
        pbAdLoading.visibility = android.view.View.VISIBLE
        ivAdDiamondVideo.visibility = android.view.View.GONE
    }

    // Shows the "+n" label and schedules the follow-up one second later
    fun showAddingDiamond(count: Int) {
        // For example, a count of 10 fills the add_n format with 10; the hide below runs 1000 ms
        // later on the handler.
        tvAddingDiamondView.text = getString(R.string.add_n, count)
        tvAddingDiamondView.visibility = android.view.View.VISIBLE
        handler.postDelayed({ tvAddingDiamondView.visibility = android.view.View.GONE }, 1000L)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // setStyle has to be called before the dialog is created, which is why it is here in
        // onCreate rather than in a later callback.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

        initDialog()
        viewModel = ViewModelProvider(this, PromotionViewModelFactory(activity.application)).get(PromotionViewModel::class.java)
        val hintViewModel = ViewModelProvider(this, HintViewModelFactory(activity.application)).get(HintViewModel::class.java)

        // A missing argument logs an empty "from" value instead of skipping the event.
        val from = arguments?.getString("extra_from") ?: ""
        Analytics.logEvent(BundleUtils.bundleOf("from", from), "${storeType}_onCreate")

        activity.let {
            // Both branches preload the "hint" placement; onDestroy checks isMaxMediation the same
            // way to pick which timer to cancel.
            if (AdManager.isMaxMediation("hint")) {
                AdPlacementManager.loadPlace(it, "hint", false, true)
            } else {
                AdManager.preLoadAd(it, "hint", BaseHintRewardActivity.adLocations, true)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // Uses the same jigsaw check as storeType, so the layout and the analytics prefix always
        // agree.
        val view = inflater.inflate(
            if (FeatureFlags.isJigsawMode())
                R.layout.dialog_promotion_store_jigsaw
            else R.layout.dialog_promotion_store,
            container
        )
        dialog?.window?.let { WindowUtils.setupDialogWindow(0, it, 1) }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // The observers were registered with the activity as lifecycle owner, so without these
        // removals they would keep calling back into this destroyed fragment for as long as the
        // activity lives.
        mBillingViewModel.purchaseLiveData.removeObserver(purchaseObserver)
        mBillingViewModel.skuLiveData.removeObserver(skuObserver)
        mBillingViewModel.hintsRepository.unlimitedHintsLiveData.removeObserver(unlimitedHintsObserver)
        if (AdManager.isMaxMediation("hint")) {
            adCountDownTimer.cancel()
        } else {
            timer?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        ivClose.setOnClickListener(TipsClickListener(this, 12))

        // The sale animation shows only when the current time falls strictly inside a fixed
        // calendar window. Calendar months are zero-based, and set() leaves the milliseconds that
        // getInstance took from the current time.
        val lvOnSale = view.findViewById<LottieAnimationView>(R.id.lv_on_sale)
        val start = Calendar.getInstance()
        start.set(2021, 11, 1, 0, 0, 0)
        val end = Calendar.getInstance()
        end.set(2022, 0, 6, 0, 0, 0)
        val now = Date()
        lvOnSale.visibility =
            if (now.before(end.time) && now.after(start.time)) View.VISIBLE else View.GONE

        // The rewarded-video entry always displays the count 10, while the paid tiers below read
        // their amounts from MerchandiseLookup by product id.
        val adDiamondsCountView =
            view.findViewById<AppCompatTextView>(R.id.tv_ad_diamonds_count)
        adDiamondsCountView?.text =
            getString(R.string.promotion_store_dialog_diamonds_count, 10)

        val diamondsCountView1 =
            view.findViewById<AppCompatTextView>(R.id.tv_100_diamonds_count)
        diamondsCountView1?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseLookup.fromProductId("0.99usd_100diamonds")?.amount
        )

        val diamondsCountView2 =
            view.findViewById<AppCompatTextView>(R.id.tv_300_diamonds_count)
        diamondsCountView2?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseLookup.fromProductId("1.99usd_300diamonds")?.amount
        )

        val diamondsCountView3 =
            view.findViewById<AppCompatTextView>(R.id.tv_800_diamonds_count)
        diamondsCountView3?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseLookup.fromProductId("3.99usd_800diamonds")?.amount
        )

        val adDiamondContainer =
            view.findViewById<ConstraintLayout>(R.id.cl_ad_diamond_container)
        adDiamondContainer.setOnClickListener(FragmentClickDispatcher(this, 0))
        ivAdDiamondVideo = view.findViewById(R.id.iv_ad_diamonds_video)

        pbAdLoading = view.findViewById(R.id.pb_progress_bar)

        tv100DiamondsPrice = view.findViewById(R.id.tv_100_diamonds_price)
        tv100DiamondsPrice?.setOnClickListener(DiamondClickListener(this, 0))

        tv300DiamondsPrice = view.findViewById(R.id.tv_300_diamonds_price)
        tv300DiamondsPrice?.setOnClickListener(DiamondPriceClickListener(this, 0))

        tv800DiamondsPrice = view.findViewById(R.id.tv_800_diamonds_price)
        tv800DiamondsPrice?.setOnClickListener(ClickDispatcher(this, 6))

        // Joins the app name and the premium label with the string_space_string format.
        val tvPremiumTitle = view.findViewById<DmfCantellBookTextView>(R.id.tv_premium_title)
        tvPremiumTitle?.text =
            getString(
                R.string.string_space_string, getString(R.string.app_name),
                getString(R.string.promotion_store_premium)

            )

        val clPremium = view.findViewById<ConstraintLayout>(R.id.cl_premium)
        clPremium?.setOnClickListener(PremiumClickListener(8,activity,this))

        clUnlimitedHints = view.findViewById(R.id.cl_unlimited_hints)
        val unlimitedHintsContainer = view.findViewById<ConstraintLayout>(R.id.cl_unlimited_hints_price)
        unlimitedHintsContainer?.setOnClickListener(UnlimitedHintsClickListener(this, 1))
        tvUnlimitedHintsPrice = view.findViewById(R.id.tv_unlimited_hints_price)
        tvUnlimitedHintsOriginPrice = view.findViewById<AppCompatTextView>(R.id.tv_unlimited_hints_origin_price)
        // OR-ing the flag adds strike-through while keeping the paint's existing flags, such as
        // anti-aliasing.
        tvUnlimitedHintsOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

        cl600Diamonds20Hints = view.findViewById(R.id.cl_600_diamonds_20_hints)
        val isAlreadyBuy600Diamonds20Hints = getActivity()?.let { a -> if (AppConfig.promoEnabled) {
            a.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefAlreadyBuy600Diamonds20Hints", false)
        } else false } ?: false
        cl600Diamonds20Hints?.visibility = View.GONE

        val diamonds20HintsContainer = view.findViewById<ConstraintLayout>(R.id.cl_600_diamonds_20_hints_price)
        diamonds20HintsContainer?.setOnClickListener(FragmentClickDispatcher(this, 1))

        tv600Diamonds20HintsDate = view.findViewById(R.id.tv_600_diamonds_20_hints_date)

        cl600Diamonds20Hints?.takeIf { it.visibility == View.VISIBLE }?.let {
            val manager = FirebaseRemoteConfigManager.getInstance(context)
            val halloweenEndTime = manager.getString(
                "halloween_activity_end_time",
                manager.defaults["halloween_activity_end_time"] as String
            )
            var month = "11"
            var date = "02"
            try {
                val list = halloweenEndTime.split("-")
                month = list[1]
                date = list[2]
            } catch (e: Exception) {
                month = "11"
            }
            tv600Diamonds20HintsDate?.text = getString(R.string.sign_in_dialog_date, month, date)
        }

        val tv600Diamonds20HintsPrice = view.findViewById<AppCompatTextView>(R.id.tv_600_diamonds_20_hints_price)
        val unlimitedHintsOriginPrice = view.findViewById<AppCompatTextView>(R.id.tv_600_diamonds_20_hints_origin_price)
        // Same strike-through treatment for the bundle's original price.
        unlimitedHintsOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

        // This view is the "+n" label driven by showAddingDiamond.
        tvAddingDiamondView = view.findViewById(R.id.tv_consume_diamond_count)

        cl400Coins = view.findViewById(R.id.cl_400_coins)
        tv400CoinsPrice = view.findViewById(R.id.tv_400_coins_price)

        cl1000Coins = view.findViewById(R.id.cl_1000_coins)
        tv1000CoinsPrice = view.findViewById(R.id.tv_1000_coins_price)

        cl2000Coins = view.findViewById(R.id.cl_2000_coins)
        tv2000CoinsPrice = view.findViewById(R.id.tv_2000_coins_price)
        // Coin tiles get click listeners only when the inflated layout contains them, because the
        // fields are null otherwise.
        cl400Coins?.setOnClickListener(DiamondClickListener(this, 1))
        cl1000Coins?.setOnClickListener(UnlimitedHintsClickListener(this, 0))
        cl2000Coins?.setOnClickListener(CoinsClickListener(this, 3))

        // Records that the unlimited-hints promotion was shown: through PrefsUtil below API 26,
        // and directly into "misc_prefs" with an asynchronous apply on newer versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsUtil.putBoolean("prefUnlimitedHintsPromotionDialogShown", true)
        } else {
            val sharedPreferences = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean("prefUnlimitedHintsPromotionDialogShown", true).apply()
        }

        activity.let {
            // Marked before the LiveData subscriptions below; onDestroy removes the same three
            // observers.
            isBillingObserved = true

            // Activity scope means this is the same BillingViewModel instance other screens of the
            // host activity receive.
            mBillingViewModel = ViewModelProvider(it).get(BillingViewModel::class.java)
            mBillingViewModel.purchaseLiveData.observe(it, purchaseObserver)
            mBillingViewModel.skuLiveData.observe(it, skuObserver)
            mBillingViewModel.hintsRepository.unlimitedHintsLiveData.observe(it, unlimitedHintsObserver)
        }

        AnalyticsTracker.logSharedPreference(activity, "type_shared_preference")
    }

    class PromotionStoreUtils {
        companion object {
            @JvmStatic
            fun isIabDiamond(context: Context): Boolean {
                // The context parameter is unused; the result comes only from
                // AppConfig.iabDiamond.
                return AppConfig.iabDiamond
            }

            @JvmStatic
            fun newInstance(from: String): PromotionStoreDialogFragment {
                return PromotionStoreDialogFragment().also {
                    it.isCancelable = false
                    it.arguments = Bundle().also { bundle ->
                        bundle.putString("extra_from", from)
                    }
                }
            }
        }
    }
}
