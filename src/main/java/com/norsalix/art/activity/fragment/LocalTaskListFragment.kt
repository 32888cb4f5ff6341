/*
 * Shows a grid of the user's painting tasks for one page, chosen by the "extra_page_number"
 * argument, and decides what a tapped card does: open directly, cost diamonds, play a rewarded ad,
 * offer a subscription or show a detail dialog. onCreate builds the PaintingTaskAdapter and gives
 * it taskClickListener, whose callbacks carry the unlock flow. That flow ends in the companion's
 * openTask or showTaskDetail, and both refuse ids found in processingTaskIds. Diamonds, ad
 * tickets, the unlocked-task list and the processing set come from view models scoped to the
 * activity, so the activity holds their state, not the fragment. The nested WatchAdUnlockListener
 * and RewardCallback call back into the listener and the companion helpers. setLoadingAdVisible
 * needs the view built in onViewCreated.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.RecommendViewModelFactory
import com.ixvonix.lib.RecommendViewModel
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.AnalyticsTracker
import com.ixvonix.lib.DebugFlags
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.FailureState
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FlagStore
import com.ixvonix.lib.LiveDataViewModel
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.AbTestFlags
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.DiamondCost
import com.ixvonix.lib.ObserverDispatcher
import com.ixvonix.lib.PaintingTaskAdapter
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.ScreenUpdateObserver
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.EventTaskViewModel
import com.ixvonix.lib.TaskModel
import com.ixvonix.lib.TaskModelFactory
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.ad.AdManager
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.updateRealFrom
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.NoDataView
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet

class LocalTaskListFragment : Fragment() {

    lateinit var mRvPaintingTaskList: RecyclerView
    lateinit var mPaintingTaskAdapter: PaintingTaskAdapter
    private lateinit var model: TaskModel

    lateinit var diamondViewModel: DiamondViewModel
    private lateinit var adTicketViewModel: AdTicketViewModel
    private lateinit var sharedViewModel: EventTaskViewModel
    /**
     * Ids the activity-scoped LiveDataViewModel reports as processing; each emission replaces the
     * whole set, and openTask and showTaskDetail silently ignore taps on these ids.
     */
    private val processingTaskIds = LinkedHashSet<String>()
    /**
     * The latest unlocked list from the shared EventTaskViewModel; a card whose id appears here
     * skips the diamond and ad gates in onItemCollected and opens directly.
     */
    private var unlockedTasks: List<UnlockTaskInfo> = ArrayList()

    /**
     * Set by WatchAdUnlockListener.onUnlockRequested before the unlock-all offer starts; the next
     * taskData emission opens it and clears it.
     */
    private var pendingTask: PaintingTaskBrief? = null
    /**
     * When true, onItemCollected halves the diamond price with integer division, so a price of 25
     * costs 12.
     */
    @JvmField
    var discountEnabled = false

    /**
     * Holds the running wait timer started while an unlock ad loads, so it stays referenced after
     * the tap handler returns.
     */
    private var adTimer: CountDownTimer? = null
    lateinit var mLoadingView: ProgressBar
    private lateinit var loadingAdView: LoadingView
    lateinit var mEmptyView: View

    private lateinit var longClickContainer: ViewGroup
    private lateinit var notHighlightArea: View

    /**
     * Taken from parentFragmentManager in onCreate; while it is null, onPreviewReady shows no
     * preview and clears the highlight at once.
     */
    private var dialogFragmentManager: FragmentManager? = null

    @JvmField
    var scrollListener: ScrollListener? = null

    /**
     * Receives the selected flag on every highlight change made by onSelectionChanged.
     */
    @JvmField
    var visibilityCallback: ((Boolean) -> Unit)? = null


    /**
     * Receives every card event from the adapter and carries the whole unlock decision tree; the
     * nested callback classes reach back into it through fragment.taskClickListener.
     */
    private val taskClickListener = object : PaintingTaskListAdapter.TaskEventListener {

        override fun onScaleChanged(outerScale: Float, innerScale: Float) {
            (activity as? PaintingTaskListActivity)?.updatePreviewScale(outerScale, innerScale)
        }

        override fun onItemSelected(task: PaintingTaskBrief, selected: Boolean) {
            TaskRepository.instance.notifySelectionChanged()
        }

        // The labeled run lets each branch leave with return@unlock and still reach the two
        // analytics events below, so every tap is logged whichever way it resolves.
        override fun onItemCollected(count: Int, task: PaintingTaskBrief) {
            run unlock@{
                // Outside selection mode, a card that has already started (status other than None)
                // opens its detail dialog instead of the unlock flow.
                if (!mPaintingTaskAdapter.selectionEnabled && task.executeStatus != ExecuteStatus.None) {
                    showTaskDetail(this@LocalTaskListFragment, task)
                    return@unlock
                }
                val parentActivity = activity ?: return@unlock

                // Diamond-priced cards never reach the ad path: they open if already unlocked, or
                // else ask for diamonds.
                if (task.diamondPrice > 0) {

                    if (!unlockedTasks.any { it.taskId == task.id }) {
                        // Example: price 40 with discountEnabled costs 20; without it, 40. The
                        // same value goes to the affordability check and to the confirm dialog.
                        val diamond = if (discountEnabled) task.diamondPrice / 2 else task.diamondPrice
                        if (diamondViewModel.hasEnoughDiamonds(diamond)) {
                            // 钻石充足

                            activity?.let {
                                val dialog = DiamondConfirmDialog.newInstance(diamond)
                                dialog.listener = DiamondPurchaseClickListener(
                                    this@LocalTaskListFragment,
                                    diamond, this,
                                    task, it
                                )
                                dialog.show(it.supportFragmentManager, "diamond_confirm")
                            }

                        } else {
                            // When diamonds fall short, the store dialog opens only if
                            // isIabDiamond allows it, but the insufficient-diamonds toast shows
                            // either way.
                            if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(parentActivity)) {
                                PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase")
                                    .show(parentActivity.supportFragmentManager, "promotion_store_dialog")
                            }

                            ToastHelper.makeText(
                                parentActivity, R.string.diamond_insufficient, Toast.LENGTH_LONG
                            ).show()
                        }
                        return@unlock
                    }

                    openTask(this@LocalTaskListFragment, task)
                    return@unlock

                }

                // With the ad unlock switched off in DebugFlags, or an enter-ad record already
                // saved for this id, the card opens without any gate.
                if (!DebugFlags.unlockAdEnabled || isTaskShownEnterAd(task.id, false)) {
                    openTask(this@LocalTaskListFragment, task)
                    return@unlock
                }
                if (!unlockedTasks.any { it.taskId == task.id }) {
                    // A card with this subScript value sends users who are not subscribed to the
                    // promotion activity instead of opening.
                    if (task.subScript == 6 && !AppConfig.isSubscribed) {
                        val intent = ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(
                            parentActivity, false, "4.99usd_week", null, "vip", 0
                        )

                        startActivity(intent)

                        return@unlock

                    } else if (FirebaseRemoteConfigManager.getInstance(activity).isContinueAdEnabled() &&
                        isTaskShownEnterAd(task.id, true)
                    ) {
                        // The continue placement is used only when it is ready; if it is not, the
                        // card opens at once rather than waiting.
                        if (AdPlacementManager.isPlaceReady("continue")) {
                            AdPlacementManager.showPlace(
                                ContinueAdCallback(
                                    this@LocalTaskListFragment,
                                    task
                                ),
                                "continue",
                                false
                            )
                        } else {
                            openTask(this@LocalTaskListFragment, task)
                        }
                        return@unlock
                    }
                    // FlagStore defaults to true here, so the ad gate applies until some path
                    // stores a false value for this key (anim and special cards use separate
                    // keys).
                    if (!FlagStore.getBoolean(
                            parentActivity, getAdUnlockKey(task), true
                        )
                    ) {
                        openTask(this@LocalTaskListFragment, task)
                        return@unlock
                    }

                    // The direct ad path runs only when the reward-loading dialog is off and an
                    // unlock ad is ready; otherwise, or when the user holds an ad ticket, flow
                    // falls through to the dialog below.
                    if (!RewardLoadingDialog.DialogHelper.isUnlockImageDialogEnabled(parentActivity) && isUnlockAdReady()) {
                        if (!adTicketViewModel.hasTicket()) {
                            // The task is recorded as ad-unlocked before the ad plays, not after
                            // the reward.
                            markAdUnlockTaskShown(task.id)

                            // When isMaxMediation reports true, the placement API in
                            // showUnlockRewardAd handles this and the ad-unit path below is
                            // skipped.
                            if (AdManager.isMaxMediation("unlock")) {
                                showUnlockRewardAd(parentActivity, task)
                                return@unlock
                            }

                            // One FailureState is shared by the callback and, when it starts, by
                            // the wait timer, so both act on the same outcome.
                            val failureState = FailureState()
                            val taskId = task.id
                            val callback = AdPlacementCallback(
                                this@LocalTaskListFragment, parentActivity, failureState, task, taskId
                            )
                            val adUnits = PaintingTaskListFragment.unlockAdLocations
                            if (AdManager.isAnyAdReady(parentActivity, adUnits)) {
                                AdManager.showAd(parentActivity, "unlock", adUnits, callback)
                                Analytics.logEvent("RewardVideo_SpecialCard_show")
                                return@unlock
                            }

                            // No ad unit was ready: start loads for the unlock units and a native
                            // ad, then let AdTimer wait with the same callback while the loading
                            // view shows.
                            AdManager.preLoadAd(parentActivity, "unlock", adUnits, false)

                            AdCallbacks.Holder.instance.loadNative(
                                parentActivity,
                                AdManager.getAdId("admob_native_ad_enter_detail_sepcial"),
                                false
                            )

                            adTimer = AdTimer(
                                this@LocalTaskListFragment,
                                parentActivity,
                                callback,
                                7000L / 10
                            )
                            adTimer?.start()

                            setLoadingAdVisible(
                                this@LocalTaskListFragment, visible = true
                            )
                            return@unlock
                        }
                    }

                    // Reached when the dialog is enabled, no unlock ad is ready, or an ad ticket
                    // exists; WatchAdUnlockListener then decides how the card is paid for.
                    markAdUnlockTaskShown(task.id)

                    val supportFragmentManager = parentActivity.supportFragmentManager
                    val dialog = RewardLoadingDialog.DialogHelper.newInstance("unlock_pics")
                    dialog.listener = WatchAdUnlockListener(
                        this, task, this@LocalTaskListFragment, parentActivity, supportFragmentManager
                    )
                    dialog.show(supportFragmentManager, "watch_ad_to_unlock")

                } else {
                    openTask(this@LocalTaskListFragment, task)
                }
            }
            Analytics.logEvent(Bundle().apply { putString("cardName", task.id) }, "MyWorks_onClick")
            // On the achieved page only the MyWorks event is logged; other pages also log
            // Image_onClick with their page type.
            if (pageType != "achieved") {
                Analytics.logEvent(Bundle().apply { putString("from", pageType) }, "Image_onClick")
            }
        }

        override fun onItemAction(count: Int, task: PaintingTaskBrief) {
            if (FeatureFlags.isLegacyFlow()) {
                val parentActivity = activity
                if (parentActivity?.supportFragmentManager != null) {
                    throw RuntimeException("Should not be here")
                }
            } else {
                showTaskDetail(this@LocalTaskListFragment, task)
            }
            Analytics.logEvent(Bundle().apply { putString("cardName", task.id) }, "MyWorks_onClick")
            if (pageType != "achieved") {
                Analytics.logEvent(Bundle().apply { putString("from", pageType) }, "Image_onClick")
            }
        }



        override fun onPreviewReady(
            list: IntArray,
            task: PaintingTaskBrief,
            size: Int,
            dailyMode: Boolean,
            newFlag: Bitmap,
            canDelete: Boolean
        ) {
            // Previews exist only in selection mode; in other modes the event is dropped.
            if (!mPaintingTaskAdapter.selectionEnabled) {
                return
            }
            dialogFragmentManager?.let {
                LongPressPreviewHelper.showPreview(
                    list, task, size, dailyMode, newFlag, canDelete
                            , this
                            , object : LifecycleObserver {
                        // When the preview's lifecycle ends, the highlight is cleared so the list
                        // does not stay dimmed.
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        fun onDestroy() {
                            onSelectionChanged(false, null, null)
                        }
                    },
                    it
                )
            }
            if (dialogFragmentManager == null) {
                onSelectionChanged(false, null, null)
            }
        }

        override fun onSelectionChanged(selected: Boolean, from: View?, data: View?) {
            if (!mPaintingTaskAdapter.selectionEnabled) {
                return
            }
            // Applies or removes the highlight across the list, the non-highlight area and the
            // long-click container, then reports the new state.
            PaintingTaskLoveDialog.updateHighlight(selected, from, data,
                mRvPaintingTaskList, notHighlightArea, longClickContainer)
            visibilityCallback?.invoke(selected)
        }

        fun getAdUnlockKey(
            task: PaintingTaskBrief
        ): String {
            // The key chooses which FlagStore flag gates the ad: anim tasks and other special
            // cards are tracked apart.
            return if (task.isAnimTask) "ad_unlock_anim" else "ad_special_card"
        }

        // Returns false without an activity, and false when enter-ad recording is off unless force
        // is set; otherwise checks the saved id set.
        fun isTaskShownEnterAd(taskId: String, force: Boolean): Boolean {
            val context: Context = activity ?: return false
            if (!AppConfig.enterAdRecordEnabled && !force) {
                return false
            }
            val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            // A missing set reads as empty, so a task never recorded gives false.
            val set = sharedPreferences.getStringSet("prefTaskIdSetShownEnterAd", HashSet()) ?: HashSet()
            // The stored set is copied before the lookup, so the preference object is not touched.
            return HashSet(set).contains(taskId)
        }

        // Readiness follows the ad path that onItemCollected will take: the unlock placement when
        // isMaxMediation reports true, otherwise any of the unlock ad units.
        fun isUnlockAdReady(): Boolean {
            val parentActivity = activity ?: return false
            return if (AdManager.isMaxMediation("unlock")) {
                AdPlacementManager.isPlaceReady("unlock")
            } else {
                AdManager.isAnyAdReady(parentActivity, PaintingTaskListFragment.unlockAdLocations)
            }
        }

        fun markAdUnlockTaskShown(taskId: String) {
            // Recorded through the repository using the task model's application context, so it
            // does not depend on this fragment's activity.
            TaskRepository.instance.addAdUnlockedTask(model.appContext, taskId)
        }

        // Records the id when enter-ad recording is on, when force is set, or when the continue ad
        // is enabled in remote config; with none of these it stores nothing.
        fun markTaskShownEnterAd(taskId: String, force: Boolean) {
            val parentActivity = activity ?: return
            if (!AppConfig.enterAdRecordEnabled && !force) {
                if (!FirebaseRemoteConfigManager.getInstance(parentActivity).isContinueAdEnabled()) {
                    return
                }
            }
            val set = PrefsUtil.getStringSet(parentActivity, "prefTaskIdSetShownEnterAd")
            set.add(taskId)
            // The set is read, extended and written back as a whole; a duplicate id leaves it
            // unchanged.
            PrefsUtil.putStringSet(parentActivity, "prefTaskIdSetShownEnterAd", set)
            AnalyticsTracker.notifyChanged(parentActivity, "type_shared_preference")
        }

        // Registers RewardCallback on the unlock placement, then either shows it at once or loads
        // it and waits under RewardAdTimer with the loading view visible;
        // RewardCallback.onAdClosed hides that view.
        fun showUnlockRewardAd(parentActivity: FragmentActivity, task: PaintingTaskBrief) {
            val failureState = FailureState()
            val callback = RewardCallback(this@LocalTaskListFragment, parentActivity, failureState, this, task)
            if (AdPlacementManager.isPlaceReady("unlock")) {
                // The callback is registered before showPlace, and showPlace then gets null, so
                // the placement reports through the registered callback.
                AdPlacementManager.setPlaceFlag(callback, "unlock", true)
                AdPlacementManager.showPlace(null, "unlock", false)
                Analytics.logEvent("RewardVideo_SpecialCard_show")
            } else {
                AdPlacementManager.loadPlace(parentActivity, "unlock", false, false)
                AdPlacementManager.setPlaceFlag(callback, "unlock", true)
                adTimer = RewardAdTimer(this@LocalTaskListFragment, parentActivity, 7000L / 10)
                adTimer?.start()
                setLoadingAdVisible(this@LocalTaskListFragment, true)
            }
        }

        override fun onRetry() {
        }

        override fun onLoadingComplete() {
        }

        override fun onEmptyClick() {
        }

        override fun onDismiss() {
        }

        override fun onHide() {
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parentActivity = activity ?: return
        // Kept so long-press previews can be shown; onPreviewReady checks it for null.
        dialogFragmentManager = parentFragmentManager
        mPaintingTaskAdapter = PaintingTaskAdapter(
            parentActivity.applicationContext
        ).apply {
            eventListener = taskClickListener
            onOpenListClick = object : PaintingTaskAdapter.OpenListListener {
                override fun onOpenList() {
                    openTaskList()
                }
            }
            // Pages 0 and 1 get empty-state texts; any other page gets resource id 0.
            emptyTitleRes = when(pageNumber) {
                0 -> R.string.empty_message_in_progress_title
                1 -> R.string.empty_message_achieved_title
                else -> 0
            }
            emptySubtitleRes = when(pageNumber) {
                0 -> R.string.empty_message_in_progress_subtitle
                1 -> R.string.empty_message_achieved_subtitle
                else -> 0
            }

        }

        // The factory gets the page number, so each page's fragment owns a TaskModel for that
        // page.
        model = ViewModelProvider(this, TaskModelFactory(parentActivity.application, pageNumber))
            .get(TaskModel::class.java)

        model.taskList.observe(this, ScreenUpdateObserver(this, 8))

        // Diamond, ad-ticket and shared task view models are scoped to the activity, so every
        // fragment of that activity sees the same state.
        diamondViewModel = ViewModelProvider(parentActivity).get(DiamondViewModel::class.java)
        adTicketViewModel = ViewModelProvider(
            parentActivity, AdTicketViewModelFactory(
                parentActivity.application
            )
        ).get(AdTicketViewModel::class.java)
        ViewModelProvider(this).get(BillingViewModel::class.java)
            .subscribed.observe(this, ObserverDispatcher(this, 10))
        sharedViewModel = ViewModelProvider(parentActivity).get(EventTaskViewModel::class.java)

        sharedViewModel.taskData.observe(this) {
            // Each emission replaces the unlocked list in both the fragment and the adapter, so
            // tap checks and card rendering stay in step.
            unlockedTasks = it
            mPaintingTaskAdapter.setUnlockTasks(unlockedTasks)
            // Opens the card stored by onUnlockRequested once the unlock list changes; it is
            // cleared right away, so it opens at most once.
            pendingTask?.let { task ->
                if (task.isJigsaw) {
                    throw RuntimeException("Should not be here")
                }
                openTask(this, task)
                pendingTask = null
            }
        }


        // Recommendations load only when the similar feature is on, the adapter is in selection
        // mode and recommendation is enabled for the app.
        if (FeatureFlags.isSimilarEnabled() && mPaintingTaskAdapter.selectionEnabled) {

            if (PaintingApplication.isRecommendEnabled()) {
                // Pages 0 to 2 map to group keys "0" to "2"; any other page gets no recommendation
                // list.
                val groupKey = when (pageNumber) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> null
                }
                if (groupKey != null) {
                    val recommendViewModel = ViewModelProvider(this, RecommendViewModelFactory(requireActivity().application, "", "recommend", true))
                        .get(RecommendViewModel::class.java)
                    recommendViewModel.getRecommendList(groupKey.toString()).observe(this) { res ->
                        res.data?.let {
                            val list = it
                            for (item in list) {
                                // Each item is tagged "recommend", which openTask later passes to
                                // PaintingTaskActivity as the task's source.
                                item.updateRealFrom("recommend")
                            }
                            mPaintingTaskAdapter.recommendList = list
                            mPaintingTaskAdapter.notifyRecommendChanged()
                        }
                    }
                    // getRecommendList starts the (forced) load; its result is posted to the live
                    // data the observer above is attached to.
                }
            }

        }

        val currentActivity = activity ?: throw Exception("Invalid Activity")

        ViewModelProvider(currentActivity)
            .get(LiveDataViewModel::class.java).liveData.observe(this) { set ->
                processingTaskIds.clear()
                // Cleared and refilled in place rather than replaced, so the set object stays the
                // same one read by openTask and showTaskDetail.
                processingTaskIds.addAll(set)
            }

        // Logged on every creation of this fragment.
        Analytics.logEvent("MyWorks_onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_local_task_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parentActivity = activity ?: return

        loadingAdView = view.findViewById<View>(R.id.loading_ad) as LoadingView

        mRvPaintingTaskList = view.findViewById(R.id.rv_painting_task_list)
        // The list starts hidden and is shown elsewhere once data arrives.
        mRvPaintingTaskList.visibility = View.GONE
        mRvPaintingTaskList.adapter = mPaintingTaskAdapter
        longClickContainer = view.findViewById(R.id.long_click_container)
        notHighlightArea = view.findViewById(R.id.not_highlight_area)
        // The footer state decides the layout manager, so the adapter has to be set first.
        val footerShown = (mRvPaintingTaskList.adapter as? PaintingTaskAdapter)?.isFooterShown() ?: false

        // Two columns on phones and four on tablets; the span lookup below uses the same value.
        val columns = if (ContextUtils.isTablet(parentActivity)) 4 else 2
        // With a footer the grid is staggered, which has no span lookup; without one, a grid lets
        // full-row view types span all columns, for example 2 spans on a phone.
        mRvPaintingTaskList.layoutManager = if (footerShown) {
            StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
        } else {
            GridLayoutManager(parentActivity, columns).apply {
                orientation = RecyclerView.VERTICAL
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View types 15 and 19 take the full row
                        return when (mPaintingTaskAdapter.getItemViewType(position)) {
                            15,
                            19
                            -> columns

                            else -> 1
                        }
                    }
                }
            }
        }

        mRvPaintingTaskList.addItemDecoration(mPaintingTaskAdapter.createItemMargin(resources))

        mRvPaintingTaskList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Forwards every scroll, in either direction, to the optional listener.
                scrollListener?.onScrolled()
            }
        })

        mLoadingView = view.findViewById(R.id.loading)
        mEmptyView = view.findViewById(R.id.empty)

        (mEmptyView as? NoDataView)?.let {
            // Uses the same page-to-text mapping as the adapter's empty state, so both show
            // matching messages.
            it.setMessage(
                when(pageNumber) {
                    0 -> R.string.empty_message_in_progress_title
                    1 -> R.string.empty_message_achieved_title
                    else -> 0
                },
                when(pageNumber) {
                    0 -> R.string.empty_message_in_progress_subtitle
                    1 -> R.string.empty_message_achieved_subtitle
                    else -> 0
                }
            )

            it.setButtonOnClickListener {
                openTaskList()
            }
        }
    }

    /**
     * Reads 0 when there are no arguments, so a fragment created without arguments acts as the
     * in-progress page.
     */
    private val pageNumber
        get() = arguments?.getInt("extra_page_number") ?: 0

    /**
     * Page 0 gives "in progress", 1 gives "achieved", and any other page an empty string; these
     * values go into analytics and into PaintingTaskActivity.
     */
    val pageType
        get() = when (pageNumber) {
            0 -> "in progress"
            1 -> "achieved"
            else -> ""
        }

    private fun openTaskList() {
        val parentActivity = activity ?: return

        // Set before the list activity starts, so that screen can tell it was opened from My
        // Works.
        TaskListState.startedFromMyWorks = true

        startActivity(
            PaintingTaskListActivity.createIntent(
                parentActivity,
                FirebaseRemoteConfigManager.getInstance(parentActivity).getStartNowCategory()
            )
        )

        Analytics.logEvent(Bundle().apply { putString("from", pageType) }, "MyWorks_StartNow_onClick")
    }


    fun interface ScrollListener {
        fun onScrolled()
    }

    companion object {
        /**
         * Class name, used as the log tag for the processing checks below.
         */
        @JvmField
        val TAG: String = LocalTaskListFragment::class.java.simpleName
        /**
         * Starts the painting screen for a card unless its id is processing or the fragment has no
         * activity; the page type, theme fields, module key and source go into the intent.
         */
        fun openTask(
            fragment: LocalTaskListFragment, task: PaintingTaskBrief
        ) {
            val taskName = task.id
            if (fragment.processingTaskIds.contains(taskName)) {
                Logger2.log(
                    TAG,
                    "Task $taskName is in processing."
                )
                return
            }
            val activity = fragment.activity ?: return

            if (task.isJigsaw) {
                throw RuntimeException("Should not be here")
            }
            if (FeatureFlags.isThemeModeEnabled()) {
                throw RuntimeException("Should not be here")
            }
            activity.startActivity(
                PaintingTaskActivity.createIntent(
                    activity,
                    taskName,
                    fragment.pageType,
                    task.themeKey,
                    task.themeName,
                    task.themeBrief,
                    task.themePreview,
                    task.moduleKey,
                    task.realFrom
                ).apply {
                    // The task's date goes in as an extra next to the fields the builder takes.
                    putExtra("daily_date", task.date)
                },
            )
        }

        /**
         * Shows a detail dialog that cannot be cancelled, unless the id is processing.
         */
        fun showTaskDetail(
            fragment: LocalTaskListFragment, task: PaintingTaskBrief
        ) {
            val taskName = task.id
            if (fragment.processingTaskIds.contains(taskName)) {
                Logger2.log(
                    TAG,
                    "Task $taskName is in processing."
                )
                return
            }

            val dialog = TaskDetailDialogFragment.newInstance(taskName, task)
            dialog.isCancelable = false
            // The dialog is shown only while the fragment is added, since childFragmentManager is
            // needed to host it.
            if (fragment.isAdded) {
                dialog.show(fragment.childFragmentManager, "task_detail_dialog")
            }
        }

        /**
         * Needs loadingAdView, which onViewCreated sets; a call before then throws, because the
         * field is lateinit.
         */
        fun setLoadingAdVisible(fragment: LocalTaskListFragment, visible: Boolean) {
            fragment.loadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The watch-ad dialog of a locked special card of My Works: it plays the unlock ad, spends an
     * ad ticket or diamonds, or sends the user to the unlock-all offer (the card then opens with
     * the next unlock list).
     */
    class WatchAdUnlockListener(
        val listener: PaintingTaskListAdapter.TaskEventListener,
        val task: PaintingTaskBrief,
        val fragment: LocalTaskListFragment,
        val activity: FragmentActivity,
        val fragmentManager: FragmentManager,
    ) : RewardLoadingDialog.RewardCallback {
        override fun onRetry() {
            // A retry only offers the store dialog, and only when isIabDiamond allows it.
            if (PromotionStoreDialogFragment.PromotionStoreUtils.isIabDiamond(activity)) {
                PromotionStoreDialogFragment.PromotionStoreUtils.newInstance("purchase")
                    .show(fragmentManager, "promotion_store_dialog")
            }
        }

        override fun isAdReady(forceAllowAdditionalMaxRewardVideo: Boolean): Boolean {
            // With the force flag, readiness requires both that isMaxMediation reports true and
            // that an unlock ad unit is ready; without it, the fragment's own readiness check
            // decides.
            if (forceAllowAdditionalMaxRewardVideo) {
                return AdManager.isMaxMediation("unlock") &&
                    AdManager.isAnyAdReady(activity, PaintingTaskListFragment.unlockAdLocations)
            }
            return fragment.taskClickListener.isUnlockAdReady()
        }

        override fun onAdAvailabilityChanged(isAvailable: Boolean) {
            // Preloads the unlock units when the dialog sees no ad, and always when isMaxMediation
            // reports true.
            if (!isAvailable || AdManager.isMaxMediation("unlock")) {
                AdManager.preLoadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
            }
        }

        override fun onUnlockRequested() {
            // Stored on the fragment, not here, so the card can still open after this dialog is
            // gone, when the shared task list emits next.
            fragment.pendingTask = task
            fragment.startActivity(
                ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(activity, false, null, null, "unlock_all", 56)
            )
        }

        // With remove-ads bought the card opens without an ad; otherwise the unlock ad plays.
        override fun onPurchaseChecked(isRemoveAdsBought: Boolean) {
            if (isRemoveAdsBought) {
                openTask(fragment, task)
            } else if (AdManager.isMaxMediation("unlock")) {
                fragment.taskClickListener.showUnlockRewardAd(activity, task)
            } else {
                val adUnits = PaintingTaskListFragment.unlockAdLocations
                val callback = AdPlacementCallback(fragment, activity, FailureState(), task, task.id)
                if (AdManager.isAnyAdReady(activity, adUnits)) {
                    AdManager.showAd(activity, "unlock", adUnits, callback)
                } else {
                    // If no unit is ready the ads are only preloaded; this call does not open the
                    // card.
                    AdManager.preLoadAd(activity, "unlock", adUnits, false)
                }
            }
        }

        // Pays for the unlock with an ad ticket when tickets are on, else with diamonds.
        override fun isRewardGranted(): Boolean {
            // Ad tickets are used when the A/B flag turns them on; otherwise the fixed task-unlock
            // diamond cost is checked.
            val granted = if (AbTestFlags.enableAdTicket) {
                fragment.adTicketViewModel.checkAvailable()
            } else {
                fragment.diamondViewModel.canSpend(DiamondCost.TASK_UNLOCK)
            }
            // Only a granted payment records the unlock and sets the ad-unlock flag for this card
            // type; a refusal changes nothing.
            if (granted) {
                fragment.taskClickListener.markAdUnlockTaskShown(task.id)
                FlagStore.setFlag(fragment.taskClickListener.getAdUnlockKey(task))
            }
            return granted
        }

        override fun onAnimationFinished() {
            // Both the finished animation and a remove-ads purchase end by opening the card.
            openTask(fragment, task)
        }

        override fun onRemoveAdPurchased() {
            openTask(fragment, task)
        }
    }

    /**
     * The rewarded ad of the "unlock" placement (Max mediation) for a special card of My Works.
     * The card opens only if the reward came before the ad closed; the placement loads again
     * either way.
     */
    class RewardCallback(
        val fragment: LocalTaskListFragment,
        val activity: FragmentActivity,
        val rewardState: FailureState,
        val listener: PaintingTaskListAdapter.TaskEventListener,
        val task: PaintingTaskBrief,
    ) : AdCallbacks.AdListener2() {
        override fun onRewarded(amount: Int, type: String?) {
            // Written into the shared FailureState so that onAdClosed, which runs later, knows the
            // reward arrived.
            rewardState.value = true
            FlagStore.setFlag(fragment.taskClickListener.getAdUnlockKey(task))
        }

        override fun onAdClosed() {
            // Hides the loading view that showUnlockRewardAd may have shown while the ad loaded.
            setLoadingAdVisible(fragment, false)
            AdPlacementManager.loadPlace(activity, "unlock", false, false)
            // Closing without a reward only reloads the placement; the card stays locked.
            if (rewardState.value) {
                openTask(fragment, task)
            }
        }
    }
}
