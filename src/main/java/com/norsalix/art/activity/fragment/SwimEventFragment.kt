/*
 * Shows a full-screen event dialog in which nine painting-task cards start locked and are opened
 * one at a time, either by watching a rewarded ad or through purchases. A task-list view model
 * fills the cards and their lock state comes from a stored set of unlocked ids. A status view
 * model drives the shell count, and the shell count picks which button block shakes. The locked
 * cards are kept in list order in cardHolders, which the list observer and the start button share
 * under a lock, while isLoadingTasks blocks start taps during a rebuild. The event window comes
 * from stored start and end times in seconds, with fixed fallback days in June of the current year
 * when either is unset.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.ixvonix.lib.ActionRunner
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdSpaces
import com.ixvonix.lib.AnalyticsTracker
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.ViewModelFactory
import com.ixvonix.lib.BillingHolder
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.DataSyncManager
import com.ixvonix.lib.DensityUtil
import com.ixvonix.lib.FailureState
import com.ixvonix.lib.FragmentActionCallback
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.MerchandiseLookup
import com.norsalix.art.activity.Merchandise
import com.ixvonix.lib.LoadState
import com.ixvonix.lib.LiveDataObserver
import com.ixvonix.lib.StatusViewModel
import com.ixvonix.lib.StatusViewModelFactory
import com.ixvonix.lib.SwimEventAction
import com.ixvonix.lib.SwimEventRewardCallback
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.TaskLockChecker
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockAdCallback
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.UnlockRewardCallback
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.ad.AdManager
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * onCreate sets a titleless transparent style and, when attached, runs one SwimEventAction through
 * ActionRunner with only a weak reference to this fragment. The rest of the setup happens in
 * onViewCreated once the views exist.
 */
class SwimEventFragment : BaseEventDialog() {

    lateinit var btnClose: ImageView
    private lateinit var loadingView: View
    lateinit var tvShellCount: TextView
    private lateinit var tvGetMore: TextView
    lateinit var tvUnlimitedPrice: TextView
    private lateinit var tvUnlimitedPriceOrigin: TextView
    private lateinit var tvYearPrice: TextView
    private lateinit var tvYearPriceOrigin: TextView
    private lateinit var tvMonthPrice: TextView
    private lateinit var tvMonthPriceOrigin: TextView
    lateinit var tvStart: TextView
    private lateinit var tvCongrats: TextView
    private lateinit var clStart: View
    private lateinit var clGetMore: View
    private lateinit var buyUnlimited: TextView
    private lateinit var buyYear: TextView
    private lateinit var buyMonth: TextView
    private lateinit var eventTime: TextView

    @JvmField var isRewardPending = false
    /**
     * Set only in onResume once nine finished tasks are found, and never reset, so the reward
     * check, button backgrounds and analytics event run at most once per fragment instance.
     */
    var rewardClaimed = false

    /**
     * Shown by refreshView and read on every shake cycle: below 300 the get-more block shakes, at
     * 300 or more the start block does.
     */
    @JvmField var shellCount: Int = 0

    /** Whether the shells are enough to start (300 or more). */
    @JvmField var canStart = false

    @JvmField var isLoading: Boolean = false
    private lateinit var mBillingViewModel: BillingViewModel
    lateinit var statusViewModel: StatusViewModel

    private lateinit var card1: View
    private lateinit var card2: View
    private lateinit var card3: View
    private lateinit var card4: View
    private lateinit var card5: View
    private lateinit var card6: View
    private lateinit var card7: View
    private lateinit var card8: View
    private lateinit var card9: View

    private lateinit var scrollView: ScrollView

    // Cards whose task is not unlocked yet
    @JvmField var cardHolders = ArrayList<Pair<PaintingTaskBrief, View>>()

    /**
     * Starts true, so start taps before the first successful list load are ignored. The list
     * observer sets it true again while it rebuilds the cards and false when done.
     */
    @JvmField var isLoadingTasks = true

    /**
     * Loaded in onViewCreated, marked active only between onResume and onPause, and destroyed with
     * the view. UnlockRewardAction reads it directly to decide whether the ad can be shown.
     */
    private val rewardedAd = AdSpaces.getEnterDetailUnlockAdSpace()

    private val billingPurchaseObserver = Observer<Any?> { }

    private val billingSkuObserver = Observer<Any?> { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
        val actions = ArrayList<SwimEventAction>()
        if (activity != null) {
            actions.add(SwimEventAction())
            ActionRunner.run(FragmentActionCallback(WeakReference(this)), actions)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_swim, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad goes with the view, so a recreated view loads a new one in onViewCreated.
        rewardedAd.destroy()
    }

    override fun onPause() {
        super.onPause()
        rewardedAd.active = false
    }

    override fun onResume() {
        super.onResume()
        val context = this.activity ?: return
        rewardedAd.active = true
        // The finished-id set must hold nine entries, one per card, to count as complete; for
        // example, eight finished ids leave everything unchanged and the check runs again on the
        // next resume.
        if (!rewardClaimed) {
            val set = PrefsUtil.getStringSet(context, "prefSwimTaskFinishedIdSet")
            val lastRewardGet = PrefsUtil.getBoolean(context, "prefKeySwimGetReward", false)
            if (set.size == 9) {
                rewardClaimed = true
                // The unlimited button always gets the enabled small background here, while year
                // and month follow rewardClaimed, which is already true at this point.
                setButtonBackground(buyUnlimited, true, false)
                setButtonBackground(buyYear, rewardClaimed, false)
                setButtonBackground(buyMonth, rewardClaimed, false)
                // The auto-scroll happens only the first time the reward is found on this device,
                // because the flag written just below persists across fragment instances.
                if (!lastRewardGet) {
                    // Posted so the scroll runs after layout, when clGetMore.bottom holds its
                    // measured position rather than zero.
                    scrollView.post {
                        scrollView.smoothScrollTo(0, clGetMore.bottom)
                    }
                    PrefsUtil.putBoolean(context, "prefKeySwimGetReward", true)
                }
                AnalyticsTracker.logEventWithBundle(Bundle(), "BikiniEvent_RewardsPart_Unlock")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = this.activity ?: return

        btnClose = view.findViewById(R.id.btn_back)
        loadingView = view.findViewById(R.id.loading)
        tvShellCount = view.findViewById(R.id.tv_shell_count)
        tvGetMore = view.findViewById(R.id.tv_get_more)
        tvStart = view.findViewById(R.id.tv_start)
        tvCongrats = view.findViewById(R.id.tv_congrats)
        clStart = view.findViewById(R.id.cl_start)
        clGetMore = view.findViewById(R.id.cl_get_more)
        scrollView = view.findViewById(R.id.scroll_view)

        buyUnlimited = view.findViewById(R.id.buy_unlimited)
        buyYear = view.findViewById(R.id.buy_year)
        buyMonth = view.findViewById(R.id.buy_month)
        eventTime = view.findViewById(R.id.event_time)
        tvYearPrice = view.findViewById(R.id.year_price)
        tvYearPriceOrigin = view.findViewById(R.id.year_price_origin)
        tvMonthPrice = view.findViewById(R.id.month_price)
        tvMonthPriceOrigin = view.findViewById(R.id.month_price_origin)
        tvUnlimitedPrice = view.findViewById(R.id.unlimited_price)
        tvUnlimitedPriceOrigin = view.findViewById(R.id.unlimited_price_origin)

        // OR-ing the flag keeps the other paint flags and only adds the strike-through for the
        // original prices.
        tvYearPriceOrigin.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        tvMonthPriceOrigin.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        tvUnlimitedPriceOrigin.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        activity?.let {
            // Loading starts as soon as the view exists so the ad may be ready by the time the
            // get-more dialog is used.
            rewardedAd.load(it, null)
        }

        // Stored values are seconds and are converted to milliseconds; for example, a stored 2
        // becomes 2000 ms. Zero means unset and selects the fallback day below.
        var startAt = PrefsUtil.getLong("prefSwimEventStartAt") * 1000
        var endAt = PrefsUtil.getLong("prefSwimEventEndAt") * 1000
        val startCalendar = Calendar.getInstance()
        // The fallback keeps the current year from Calendar.getInstance. Only the month and day of
        // these calendars reach the label, so the time-of-day fields do not change what is shown.
        if(startAt == 0L) {
            startCalendar.set(Calendar.MONTH, Calendar.JUNE)
            startCalendar.set(Calendar.DATE, 1)
            startCalendar.set(Calendar.HOUR, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)
        } else {
            startCalendar.timeInMillis = startAt
        }
        val endCalendar = Calendar.getInstance()
        if(endAt == 0L) {
            endCalendar.set(Calendar.MONTH, Calendar.JUNE)
            endCalendar.set(Calendar.DATE, 7)
            endCalendar.set(Calendar.HOUR, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
        } else {
            endCalendar.timeInMillis = endAt
        }
        // Calendar.MONTH is zero-based, so month index 5 is printed as 6. The label has the form
        // "month / day - month / day".
        eventTime.text = "${startCalendar.get(Calendar.MONTH) + 1} / ${startCalendar.get(Calendar.DATE)} - ${endCalendar.get(Calendar.MONTH) + 1} / ${endCalendar.get(Calendar.DATE)}"

        card1 = view.findViewById(R.id.swim_card_item_1)
        card2 = view.findViewById(R.id.swim_card_item_2)
        card3 = view.findViewById(R.id.swim_card_item_3)
        card4 = view.findViewById(R.id.swim_card_item_4)
        card5 = view.findViewById(R.id.swim_card_item_5)
        card6 = view.findViewById(R.id.swim_card_item_6)
        card7 = view.findViewById(R.id.swim_card_item_7)
        card8 = view.findViewById(R.id.swim_card_item_8)
        card9 = view.findViewById(R.id.swim_card_item_9)

        val taskIdSet = PrefsUtil.getStringSet(parentActivity, "prefSwimTaskUnlockIdSet")
        // Inside the event window the shake loop starts, posted so the first cycle runs after
        // layout. Outside it, nine or more unlocked tasks turn get-more into the disabled large
        // button instead.
        if (isSwimEventActive()) {
            clGetMore.post { buttonAnimation() }
        } else {
            if (taskIdSet.size >= 9) {
                setButtonBackground(tvGetMore, false, true)
            }
        }
        buyUnlimited.setOnClickListener {
            // The unlimited purchase goes out as an in-app product with its own Merchandise value,
            // while year and month go out as subscriptions.
            notifySkuPurchased(PurchaseRequest(BillingHolder.getUnlimited(), "inapp", Merchandise(Int.MAX_VALUE, 3, true)))
        }

        buyYear.setOnClickListener {
            // The lookup must return an entry for the product id, because the !! throws before any
            // purchase starts when it returns null.
            notifySkuPurchased(PurchaseRequest(BillingHolder.getYearly(), "subs", MerchandiseLookup.fromProductId(BillingHolder.getYearly())!!))
        }

        buyMonth.setOnClickListener {
            notifySkuPurchased(PurchaseRequest(BillingHolder.getMonthly(), "subs", MerchandiseLookup.fromProductId(BillingHolder.getMonthly())!!))
        }

        val application = parentActivity.application
        val taskViewModelFactory =
            ViewModelFactory(application, "ovHt2bYTjV", "", 8)
        // Scoped to this fragment, so the task list survives configuration changes for as long as
        // the fragment does.
        val viewModelProvider = ViewModelProvider(this, taskViewModelFactory)
        val bannerViewModel = viewModelProvider[TaskListViewModel::class.java]
        // Observed with the view lifecycle, so card views are never touched after the view is
        // destroyed. Only SUCCESS is handled and other states leave the cards as they are.
        bannerViewModel.getTaskList().observe(viewLifecycleOwner, Observer { baseTaskListState ->
            when (baseTaskListState.status) {
                LoadState.SUCCESS -> {
                    val taskList = baseTaskListState.data
                    taskList?.let {
                        // The ids of the loaded briefs are stored as the event's task id set on
                        // every successful load, replacing the earlier set.
                        val taskIds = it.snapshot().map { brief ->
                            brief.id
                        }
                        val ids = taskIds.toSet()
                        // Below API 26 the set goes through PrefsUtil, and from API 26 on it is
                        // written straight into "misc_prefs" with an asynchronous apply.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            PrefsUtil.putStringSet("prefSwimTaskIdSet", ids)
                        } else {
                            val prefs = parentActivity.applicationContext.getSharedPreferences(
                                "misc_prefs", Context.MODE_PRIVATE
                            )
                            prefs.edit().putStringSet("prefSwimTaskIdSet", ids).apply()
                        }
                    }
                    isLoadingTasks = true
                    // The start button reads cardHolders under the same lock, so it never sees a
                    // list that is only half rebuilt.
                    synchronized(cardHolders) {
                        cardHolders.clear()
                        val prefs = parentActivity.applicationContext.getSharedPreferences(
                            "misc_prefs", Context.MODE_PRIVATE
                        )
                        val unlockIdSet = prefs.getStringSet(
                            "prefSwimTaskUnlockIdSet", LinkedHashSet()
                        )
                        // One copy is taken so every membership check below uses the same snapshot
                        // of unlocked ids.
                        val copy = HashSet(unlockIdSet)
                        // Example: nine unlocked ids for a nine-task list hides both button blocks
                        // and shows the congratulations text. With a null list the size compared
                        // is -1, which no set size matches, so nothing is hidden.
                        if (copy.size == (taskList?.size ?: -1)) {
                            clStart.visibility = View.GONE
                            clGetMore.visibility = View.GONE
                            tvCongrats.visibility = View.VISIBLE
                        }
                        // getCardView maps index to card, and an index past the ninth reuses the
                        // first card. Locked cards go into cardHolders in list order, so its first
                        // entry is always the next one the start button unlocks.
                        taskList?.forEachIndexed { index, taskBrief ->
                            val cardView = getCardView(this, index)
                            val previewImageView = cardView.findViewById<ImageView>(R.id.iv_preview)
                            val borderImageView = cardView.findViewById<ImageView>(R.id.iv_border)
                            val lockImageView = cardView.findViewById<ImageView>(R.id.iv_lock)

                            lockImageView.visibility = if (copy.contains(taskBrief.id)) View.GONE else View.VISIBLE
                            borderImageView.visibility = if (copy.contains(taskBrief.id)) View.VISIBLE else View.GONE

                            if (!copy.contains(taskBrief.id)) {
                                cardHolders.add(Pair(taskBrief, cardView))
                            }

                            // Preference order for the image is the local preview file, then the
                            // local contour image, then nothing. Each is accepted only if its path
                            // is non-empty and the file exists.
                            val previewPath: String? = activity?.let {
                                val localPreviewPath = PaintingTask.getPreviewPath(it, taskBrief.id)
                                val localContourImagePath =
                                    PaintingTask.getContourImagePath(it, taskBrief.id)
                                when {
                                    !TextUtils.isEmpty(localPreviewPath) && File(localPreviewPath).exists() -> localPreviewPath

                                    !TextUtils.isEmpty(localContourImagePath) && File(
                                        localContourImagePath
                                    ).exists() -> localContourImagePath

                                    else -> null
                                }
                            }

                            // Glide is only called while the fragment is active. A Processing task
                            // uses the local image when available and the clean preview otherwise,
                            // Done uses the finished preview, None uses the clean preview, and any
                            // other status leaves the image view as it is.
                            if (ContextUtils.isFragmentActive(this)) {
                                when (taskBrief.executeStatus) {
                                    ExecuteStatus.Processing -> {
                                        if (!previewPath.isNullOrEmpty() && File(previewPath).exists()) {
                                            Glide.with(this@SwimEventFragment)
                                                .load(previewPath)
                                                .into(previewImageView)
                                        } else {
                                            Glide.with(this@SwimEventFragment)
                                                .load(taskBrief.previewClean)
                                                .into(previewImageView)
                                        }
                                    }

                                    ExecuteStatus.Done -> {
                                        Glide.with(this@SwimEventFragment)
                                            .load(taskBrief.previewFinish)
                                            .into(previewImageView)
                                    }

                                    ExecuteStatus.None -> {
                                        Glide.with(this@SwimEventFragment)
                                            .load(taskBrief.previewClean)
                                            .into(previewImageView)
                                    }

                                    else -> {}
                                }
                            }

                            // Only unlocked cards are enabled, and a disabled view does not run
                            // its click listener, so only unlocked cards reach onTaskClicked.
                            // onTaskClicked still checks the lock on its own.
                            cardView.isEnabled = copy.contains(taskBrief.id)

                            cardView.setOnClickListener {
                                onTaskClicked(taskBrief)
                            }
                        }
                    }
                    isLoadingTasks = false
                }
                else -> {}
            }
        })

        val statusViewModelFactory = StatusViewModelFactory(application)
        val store = viewModelStore
        // shellCount, its label and the start button follow the status LiveData. The shake target
        // is chosen from its value each time the animation starts.
        statusViewModel = ViewModelProvider(store, statusViewModelFactory)[StatusViewModel::class.java]
        statusViewModel.statusLiveData.observe(this, Observer { paintingStatus ->
            LiveDataObserver(this, 12).onChanged(paintingStatus.shellCount)
        })

        // Taps during a list rebuild, taps with no locked card left and taps when no unlock ad is
        // ready all do nothing. Otherwise the first locked card is passed to the ad flow.
        tvStart.setOnClickListener {
            if (isLoadingTasks) {
                return@setOnClickListener
            }
            val nextCard = synchronized(cardHolders) { cardHolders.firstOrNull() } ?: return@setOnClickListener
            if (isUnlockAvailable(this)) {
                showUnlockRewardAd(this, nextCard.first)
            }
        }

        tvGetMore.setOnClickListener {
            // The dialog is shown in the child fragment manager, and its unlock action shows the
            // event's own rewarded ad rather than the unlock placement.
            val dialog = UnlockDialog()
            dialog.onUnlockClick = UnlockRewardAction(this, dialog, parentActivity)
            dialog.show(childFragmentManager, UnlockDialog::class.java.simpleName)
        }

        btnClose.setOnClickListener {
            // Allowing state loss lets the close button work even after the activity has saved its
            // state.
            dismissAllowingStateLoss()
        }

        // The billing view model is taken from the activity, so it shares purchase state with the
        // activity's other screens, and both observers follow the activity's lifecycle.
        activity?.let { activity ->
            val billingViewModelProvider = ViewModelProvider(activity)
            mBillingViewModel = billingViewModelProvider[BillingViewModel::class.java]
            mBillingViewModel.skuDetails.observe(activity, billingSkuObserver)
            mBillingViewModel.purchaseState.observe(activity, billingPurchaseObserver)
        }

        // A missing "from" argument is logged as an empty string.
        val from = arguments?.getString("from") ?: ""
        AnalyticsTracker.logEventWithBundle(Bundle().apply { putString("from", from) }, "BikiniEvent_show")
    }

    /**
     * One shake is three down-and-up swings of 6 dp, played as twelve linear segments over 1300
     * ms. After each run a 500 ms pause on a new coroutine restarts it, giving an 1800 ms cycle
     * that repeats until the fragment's view is gone.
     */
    private fun buttonAnimation() {
        val animatorShake = ObjectAnimator.ofFloat(
            if(shellCount < 300) clGetMore else clStart, "translationY", 0f, DensityUtil.dpToPx(-6f), 0f, DensityUtil.dpToPx(6f), 0f, DensityUtil.dpToPx(-6f), 0f, DensityUtil.dpToPx(6f), 0f, DensityUtil.dpToPx(-6f), 0f, DensityUtil.dpToPx(6f), 0f
        )
        animatorShake.duration = 1300
        animatorShake.interpolator = LinearInterpolator()
        animatorShake.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The scope is not tied to any lifecycle, so the view check on the main thread is
                // the only thing that ends the loop.
                CoroutineScope(Job()).launch {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        if (view != null) {
                            buttonAnimation()
                        }
                    }
                }
            }
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorShake.start()
    }

    /** Shows the current shell count in its label. */
    fun refreshView() {
        tvShellCount.text = shellCount.toString()
    }

    /**
     * Tasks that TaskLockChecker reports as locked are ignored. Otherwise the preview data is
     * handed to the application for preloading, and PaintingTaskActivity opens with "swim_event"
     * as its source. When FeatureFlags.isRestricted() is true the method throws instead.
     */
    fun onTaskClicked(taskBrief: PaintingTaskBrief) {
        val taskId = taskBrief.id
        if (TaskLockChecker.instance.isTaskLocked(taskId)) {
            return
        }
        val context = activity ?: return
        // Missing gif, preview or designer values are passed as empty strings, and the last
        // argument is true only for task type 1.
        PaintingApplication.setPreloadItem(taskBrief.gifPreview ?: "", taskBrief.getPreview(false, false) ?: "", taskBrief.designerName ?: "", taskBrief.taskType == 1)
        if (!FeatureFlags.isRestricted()) {
            PaintingTaskActivity.createIntent(context, taskId, "swim_event", taskBrief.themeKey, taskBrief.themeName, taskBrief.themeBrief, taskBrief.themePreview, taskBrief.moduleKey)
                .also {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, it)
                }
            return
        }
        throw RuntimeException("Should not be here")
    }

    /**
     * An empty product id or type does nothing. A subscription product while already subscribed,
     * or the unlimited-hints product when already owned, shows a toast and closes the dialog. Any
     * other product starts the purchase flow on the billing view model, which onViewCreated must
     * have set first.
     */
    fun notifySkuPurchased(purchase: PurchaseRequest) {
        Logger2.debug(TAG, "notifySkuPurchased, purchase: $purchase")
        val activity = this.activity ?: return
        if (!TextUtils.isEmpty(purchase.sku) && !TextUtils.isEmpty(purchase.skuType)) {
            val productId = purchase.sku!!
            val skuType = purchase.skuType!!
            if (BillingHolder.getSubscriptionSkus().contains(productId)) {
                if (mBillingViewModel.isSubscribed()) {
                    ToastHelper.makeText(activity, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT)
                    .show()
                    dismissAllowingStateLoss()
                    return
                }
            } else if (BillingHolder.isUnlimitedHintsSku(productId)) {
                if (mBillingViewModel.isUnlimitedHintsPurchased()) {
                    ToastHelper.makeText(activity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT)
                    .show()
                    dismissAllowingStateLoss()
                    return
                }
            }
            mBillingViewModel.purchase(activity, productId, skuType)
        }
    }

    companion object {
        @JvmField
        val TAG: String = SwimEventFragment::class.java.simpleName

        /** Shows the start button as usable or not; it still takes taps when [clickable]. */
        @JvmStatic
        fun updateStartButton(tvStart: TextView, enabled: Boolean, clickable: Boolean) {
            tvStart.isEnabled = enabled
            tvStart.isClickable = clickable
        }

        @JvmStatic
        fun getCardView(s: SwimEventFragment, index: Int): View {
            val cardItemList: List<View> = listOf(
                s.card1, s.card2, s.card3, s.card4, s.card5, s.card6, s.card7, s.card8, s.card9
            )
            // Out-of-range indices fall back to the first card
            return if (index >= 0 && index <= cardItemList.lastIndex) cardItemList[index] else s.card1
        }

        @JvmStatic
        fun isUnlockAvailable(s: SwimEventFragment): Boolean {
            val activity = s.activity ?: return false
            if (AdManager.isMaxMediation("unlock")) {
                return AdPlacementManager.isPlaceReady("unlock")
            } else {
                return AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations)
            }
        }

        @JvmStatic
        fun showUnlockRewardAd(s: SwimEventFragment, taskBrief: PaintingTaskBrief) {
            val context = s.activity ?: return
            if (AdManager.isMaxMediation("unlock")) {
                if (FirebaseRemoteConfigManager.getInstance(context).isUnlockRewardDirect()) {
                    val callback = UnlockRewardCallback(s, taskBrief, context)
                    AdPlacementManager.showPlace(callback, "unlock", false)
                    return
                }
                val failureState = FailureState()
                AdPlacementManager.setPlaceFlag(UnlockAdCallback(context, failureState, s, taskBrief), "unlock", true)
                Analytics.logAdShow("unlock")
                AnalyticsTracker.logEvent("RewardVideo_SpecialCard_show")
                return
            }
            AdManager.showAdInFragment(s, "unlock", PaintingTaskListFragment.unlockAdLocations, UnlockRewardCallback(s, taskBrief, context))
        }

        @JvmStatic
        fun saveShownTaskId(s: SwimEventFragment, str: String) {
            val activity = s.activity
            if (activity == null || !AppFlags.isDebug) {
                return
            }
            val shownTaskIdSet =
                PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd")
            shownTaskIdSet.add(str)
            PrefsUtil.putStringSet(
                activity,
                "prefTaskIdSetShownEnterAd",
                shownTaskIdSet,
            )
            DataSyncManager.requestSync(
                activity,
                "type_shared_preference",
            )
        }

        @JvmStatic
        fun isSwimEventActive(): Boolean {
            var startAt = PrefsUtil.getLong("prefSwimEventStartAt") * 1000
            var endAt = PrefsUtil.getLong("prefSwimEventEndAt") * 1000
            val startCalendar = Calendar.getInstance()
            if (startAt == 0L) {
                startCalendar.set(Calendar.MONTH, Calendar.JUNE)
                startCalendar.set(Calendar.DATE, 1)
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
            } else {
                startCalendar.timeInMillis = startAt
            }
            val endCalendar = Calendar.getInstance()
            if (endAt == 0L) {
                endCalendar.set(Calendar.MONTH, Calendar.JUNE)
                endCalendar.set(Calendar.DATE, 7)
                endCalendar.set(Calendar.HOUR_OF_DAY, 0)
                endCalendar.set(Calendar.MINUTE, 0)
                endCalendar.set(Calendar.SECOND, 0)
            } else {
                endCalendar.timeInMillis = endAt
            }
            val currentDate = Date()
            val endDate = endCalendar.time
            val startDate = startCalendar.time
            if ((endDate != null && !currentDate.before(endDate))
                || (startDate != null && !startDate.before(currentDate))) {
                return false
            }
            return true
        }

        @JvmStatic
        fun setButtonBackground(view: TextView, enabled: Boolean, large: Boolean) {
            view.setBackgroundResource(if (enabled) {
                if (large) {
                    R.drawable.btn_enable_big
                } else {
                    R.drawable.btn_enable_small
                }
            } else {
                if (large) {
                    R.drawable.btn_not_enable_big
                } else {
                    R.drawable.btn_not_enable_small
                }
            })
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    /**
     * Used as the get-more dialog's unlock callback. When the rewarded ad is loaded it shows the
     * ad on the fragment's current activity with a SwimEventRewardCallback and closes the dialog,
     * even if the fragment has no activity by then. When the ad is not loaded it shows a failure
     * toast on the activity captured at creation and leaves the dialog open.
     */
    class UnlockRewardAction(private val fragment: SwimEventFragment, private val dialog: UnlockDialog, private val activity: FragmentActivity) : () -> Unit {
        override fun invoke() {
            if (fragment.rewardedAd.isLoaded) {
                fragment.activity?.let { activity ->
                    fragment.rewardedAd.show(activity, SwimEventRewardCallback(fragment))
                }

                dialog.dismissAllowingStateLoss()
            } else {
                ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
