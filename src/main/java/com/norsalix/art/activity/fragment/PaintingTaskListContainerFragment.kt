/*
 * Runs the painting library screen: a collapsing app bar with a looping, auto-scrolling banner
 * ViewPager2, a TabLayout tied to a ViewPager of task-list pages, and entry points for the shop,
 * diamonds, badge quests, achievements, search, daily tasks and a bottom-left GIF player. onCreate
 * registers fragment-scoped view model observers, onViewCreated binds views, listeners, guides and
 * idle handlers, and onStart and onResume trigger loading, banner auto-scroll, the playing-time
 * timer and the GIF player. onPause, onStop and onDestroyView undo those steps in the same groups.
 * Banner and GIF clicks pass through two listener objects into openTheme, openUrl, openPromotion
 * and the null-tolerant startActivity helpers in the companion. autoScrollHandler is shared by the
 * banner task, the card task and the double-hints runnable, and each task's started flag must
 * match whether it is posted.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AchievementCancelClickListener
import com.ixvonix.lib.AchievementIdleHandler
import com.ixvonix.lib.AchievementViewModel
import com.ixvonix.lib.AchievementViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppBarIdleHandler
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AppTransferDialog
import com.ixvonix.lib.AppTransferDialogListener
import com.ixvonix.lib.BadgeQuest
import com.ixvonix.lib.BadgeQuestClickListener
import com.ixvonix.lib.BannerItem
import com.ixvonix.lib.BannerPaintingObserver
import com.ixvonix.lib.BannerViewModel2
import com.ixvonix.lib.BannerListViewModel
import com.ixvonix.lib.BannerListViewModelFactory
import com.ixvonix.lib.BannerPageChangeCallback
import com.ixvonix.lib.BannerPageTransformer
import com.ixvonix.lib.BannerAdapter
import com.ixvonix.lib.BannerRepositoryHolder
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BottomLeftGifObserver
import com.ixvonix.lib.BottomLeftGifPlayer
import com.ixvonix.lib.BottomLeftGifViewModel
import com.ixvonix.lib.BottomLeftGifViewModelFactory
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.CardNavView
import com.ixvonix.lib.CardViewModel
import com.ixvonix.lib.CardViewModelFactory
import com.ixvonix.lib.ClickUtils
import com.ixvonix.lib.ColorTaskBannerClickListener
import com.ixvonix.lib.ColorTaskBannerView
import com.ixvonix.lib.ContainerStateObserver
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.DailyEntryClickListener
import com.ixvonix.lib.DensityUtil
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.ViewClickDispatcher
import com.ixvonix.lib.DoubleHintsShowRunnable
import com.ixvonix.lib.EventLaunchState
import com.ixvonix.lib.EventViewModel
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FestivalEntranceClickListener
import com.ixvonix.lib.FestivalEntranceCollapseTask
import com.ixvonix.lib.FestivalEntranceExpandTask
import com.ixvonix.lib.GifConfigRepository
import com.ixvonix.lib.GuideHost
import com.ixvonix.lib.GuideManager
import com.ixvonix.lib.HorizontalMarginItemDecoration
import com.ixvonix.lib.HotWordRepository
import com.ixvonix.lib.LibraryShopClickListener
import com.ixvonix.lib.LibraryTaskListRepository
import com.ixvonix.lib.LibraryTaskListViewModel
import com.ixvonix.lib.LibraryTaskListViewModelFactory
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.MagnifyView
import com.ixvonix.lib.MerchandiseLookup
import com.ixvonix.lib.ModuleViewModel
import com.ixvonix.lib.ModuleViewModelFactory
import com.ixvonix.lib.NavPagerButton
import com.ixvonix.lib.NoticeViewModel
import com.ixvonix.lib.NoticeViewModelFactory
import com.ixvonix.lib.NotificationGuide
import com.ixvonix.lib.NotificationGuideIdleHandler
import com.ixvonix.lib.PermissionGuideStep
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.PromoBanner
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.PushGuideIdleHandler
import com.ixvonix.lib.Repositories
import com.ixvonix.lib.RewardStateViewModel
import com.ixvonix.lib.RewardStateViewModelFactory
import com.ixvonix.lib.ScrollToTopClickListener
import com.ixvonix.lib.SearchState
import com.ixvonix.lib.ClickHandler2
import com.ixvonix.lib.SessionRecorders
import com.ixvonix.lib.SettingsClickListener
import com.ixvonix.lib.BillingHolder
import com.ixvonix.lib.TaskEntryClickListener
import com.ixvonix.lib.TaskEntryGuideRunnable
import com.ixvonix.lib.TaskExecutor
import com.ixvonix.lib.LiveDataObserver
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.ModuleListViewModel
import com.ixvonix.lib.TaskPosterFactory
import com.ixvonix.lib.ObserverDispatcher2
import com.ixvonix.lib.ThemePreloadTask
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.TypefaceCache
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.ThemeModuleCallback
import com.norsalix.art.banner.BannerInfo
import com.norsalix.art.banner.BannerInfoTheme
import com.norsalix.art.model.CollectDialogViewModel
import com.norsalix.art.model.CollectDialogViewModelFactory
import com.norsalix.art.model.EventType
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AchievementReturnDayView
import com.norsalix.art.view.CustomViewPager
import com.norsalix.art.view.FestivalEntranceView
import com.norsalix.art.view.KeepPaintingView
import com.norsalix.art.view.LibraryDoubleHintsView
import com.norsalix.art.view.RewardNotifyView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Main painting tasklist container.
 */
class PaintingTaskListContainerFragment : BaseFragment() {

    /**
     * Set in onViewCreated from the activity's ViewModelProvider, so it is shared with the host
     * activity; onPurchaseClick checks isInitialized before using it.
     */
    lateinit var mBillingViewModel: BillingViewModel
    /**
     * Assigned in onViewCreated whether or not banners are enabled, so hideBannerPager and onPause
     * can always read it after the view exists.
     */
    lateinit var bannerPager: ViewPager2
    /**
     * Only assigned when enableBanner is true; restartAutoScroll checks enableBanner before
     * reading it, and both delay tasks are only posted from there.
     */
    lateinit var bannerPagerAdapter: BannerAdapter
    lateinit var bottomLeftGifViewGroup: CoordinatorLayout
    lateinit var bottomLeftGifCancelIcon: AppCompatImageView
    lateinit var bottomLeftGifContent: AppCompatImageView
    /**
     * Created in onViewCreated; onStart starts it, onStop cancels and purges its timer, and
     * onDestroyView also hides its view.
     */
    lateinit var imagePlayer: BottomLeftGifPlayer
    /**
     * Only created when showBottomLeftGif is true, which is why onStart tests isInitialized before
     * reloading GIFs.
     */
    lateinit var bottomLeftGifViewModel: BottomLeftGifViewModel
    var colorTaskBannerView: ColorTaskBannerView? = null
    var achievementReturnDayContainer: ViewGroup? = null
    var achievementReturnDayView: AchievementReturnDayView? = null
    var achievementCancelIcon: AppCompatImageView? = null
    var diamondAddContainer: ConstraintLayout? = null
    var diamondCountText: AppCompatTextView? = null
    var diamondBgView: View? = null
    var diamondStoreIcon: ImageView? = null
    /**
     * updateScrollToTopButton compares its absolute value with the height of clTopContainer, so
     * the sign of the app bar offset does not matter.
     */
    var currentVerticalOffset: Int = 0
    var searchButton: ImageView? = null
    var searchButtonTop: ImageView? = null
    var bottomNavPagerButton: NavPagerButton? = null
    /**
     * While this is null, preloadThemeIntents returns true without caching anything, so openTheme
     * has no Direct intent to use.
     */
    @JvmField var modules: List<Module>? = null
    var hotWordText: TextView? = null
    /**
     * Started by hideLoading and onStart and cancelled in onStop.
     */
    var playingTimeAnimator: ValueAnimator? = null
    lateinit var appBarLayout: AppBarLayout
    /**
     * At most one transfer dialog is referenced: showAppTransferDialog dismisses the old one
     * first, and onPause dismisses it and clears the field.
     */
    var appTransferDialog: AppTransferDialog? = null
    lateinit var pager: ViewPager
    /**
     * Created in onViewCreated with childFragmentManager, so each page is a child fragment of this
     * one; onStart reads its count to decide whether to reload the task list.
     */
    lateinit var pagerAdapter: TaskPagerAdapter
    /**
     * Shown together with notHighlightAreaBody only while the pager adapter reports a highlighted
     * state.
     */
    lateinit var notHighlightArea: View
    lateinit var notHighlightAreaBody: View
    lateinit var containerTop: CoordinatorLayout
    lateinit var clTopContainer: ConstraintLayout
    lateinit var tabContainer: ConstraintLayout
    lateinit var tabLayout: TabLayout
    var clockIcon: AppCompatImageView? = null
    var playingTimeGuide: ConstraintLayout? = null
    var playingTimeProgress: ProgressBar? = null
    var playingTimeDescription: AppCompatTextView? = null
    var doubleHintsView: LibraryDoubleHintsView? = null
    /**
     * Kept so that onStart can remove a pending instance before posting a new one, and onStop can
     * remove it, leaving at most one queued.
     */
    private var doubleHintsShowRunnable: Runnable? = null
    lateinit var ivScrollToTop: AppCompatImageView
    lateinit var rewardNotifyView: RewardNotifyView
    lateinit var rewardDiamondCount: AppCompatTextView
    lateinit var bannerListViewModel: BannerListViewModel
    var cardNavView: CardNavView? = null
    var eventViewModel: EventViewModel? = null
    var spaceView: View? = null
    lateinit var cardViewModel: CardViewModel
    var topCornerView: View? = null
    lateinit var collectDialogViewModel: CollectDialogViewModel
    var festivalEntranceView: FestivalEntranceView? = null
    /**
     * While true, restartAutoScroll stops both the banner and card tasks instead of scheduling
     * them.
     */
    var isBannerPaused: Boolean = false
    var bannerBottomView: AppCompatImageView? = null
    @JvmField
    var libraryTaskList: ArrayList<LibraryTaskData>? = null
    lateinit var libraryTaskListViewModel: LibraryTaskListViewModel
    /**
     * Receives every highlight change the pager adapter reports, before this fragment updates the
     * overlay views.
     */
    var onHighlightListener: ((Boolean) -> Unit)? = null
    /**
     * Called by scrollToTab with the key of the target page, only when that index exists in
     * libraryTaskList.
     */
    var onTaskSelectedListener: ((String) -> Unit)? = null
    /**
     * Both this flag and isTabReady must be true before showCollectHintIfNeeded does anything.
     */
    var isContentReady: Boolean = false
    var isTabReady: Boolean = false

    /**
     * The viewModels delegate creates this TaskListViewModel scoped to the fragment on first read.
     */
    private val billingViewModelLazy: TaskListViewModel by viewModels()

    /**
     * Read once from AppConfig when the fragment is constructed, so every check in this instance
     * sees the same value even if AppConfig changes later.
     */
    val enableBanner: Boolean = AppConfig.enableBanner
    /**
     * onBadgeQuestClick opens the detail dialog only for a key found in this list.
     */
    var badgeQuests: ArrayList<BadgeQuest> = ArrayList()
    /**
     * updateTabStyle reloads these into the banner adapter when the bottom banner flag is on and
     * the list is not empty.
     */
    var cachedItems: ArrayList<BannerItem> = ArrayList()

    /** The view model whose promotion the promotion banner shows. */
    @JvmField
    val containerViewModel: kotlin.Lazy<BannerViewModel2> = lazy { ViewModelProvider(this)[BannerViewModel2::class.java] }
    /**
     * When false, updateTabStyle leaves every tab view as it is but still reloads cached banner
     * items.
     */
    var isTabStyleEnabled: Boolean = FeatureFlags.tabHighlightEnabled
    /**
     * Active between onResume and onPause and stopped in onDestroyView.
     */
    var sessionRecorder = SessionRecorders.create()
    var appBarOffsetListener = AppBarOffsetListener(this)

    /**
     * Lazy, so onDestroyView removes the same listener instance that was added to the tab layout.
     */
    val tabSelectedListener by lazy { LibraryTabSelectedListener(this) }

    /**
     * Evaluated once, on first read, and needs the fragment attached because of requireActivity.
     * It is non-null only on a tablet hosted by PaintingTaskListActivity; otherwise onEventClick's
     * safe calls skip the launched flag.
     */
    val eventLaunchState: EventLaunchState? by lazy {
        var state: EventLaunchState? = null
        if (ContextUtils.isTablet(requireActivity())) {
            val listActivity = requireActivity() as? PaintingTaskListActivity
            if (listActivity != null) {
                state = listActivity.eventLaunchState
            }
        }
        state
    }

    var currentTaskKey: String = ""

    /**
     * Lazy, so the same timer is started in each onResume and cancelled in each onPause.
     */
    val playingTimeTimer: CountDownTimer by lazy { PlayingTimeCountDownTimer(this) }

    /**
     * Handles clicks and shows from the bottom-left GIF player and sends each one to the same
     * helpers the banner listener uses.
     */
    val gifPlayerListener = object : BottomLeftGifPlayer.Listener {
        override fun onAppTransferClick(
            name: String,
            gpUrl: String,
            promoteImage: String,
            brief: String,
            description: String,
        ) {
            // The source tag "gif" is passed to the dialog and the analytics event so GIF entries
            // can be told apart from banner entries, which pass "banner".
            showAppTransferDialog(name, gpUrl, promoteImage, brief, description, "gif")
            Analytics.logEvent(bundleOf("type" to "gif", "app" to gpUrl), "AppTransfer_Entrance_onClick")
        }

        override fun onThemeClick(key: String, moduleKey: String?) {
            openTheme(key, moduleKey)
        }

        override fun onTaskListClick(key: String?) {
            // When remote config turns the task-list entry off, GIF taps on a task list do
            // nothing.
            if (!FirebaseRemoteConfigManager.getInstance().isTaskListEntryEnabled()) {
                return
            }
            val fragment = this@PaintingTaskListContainerFragment
            // The context check keeps a tap that arrives after the fragment is detached from
            // reaching requireContext, which would throw.
            if (fragment.context != null) {
                startActivityFrom(
                    fragment,
                    PaintingTaskListActivity.createSourceIntent(fragment.requireContext(), "gif", key)
                )
            }
        }

        override fun onBadgeQuestClick(badgeKey: String) {
            // Keys not present in badgeQuests are ignored, so a stale GIF entry cannot open a
            // dialog for an unknown quest.
            val index = badgeQuests.indexOfFirst { it.key == badgeKey }
            if (index == -1) {
                return
            }
            val parentActivity = activity ?: return
            val dialog: BaseDialog = BadgeQuestDetailDialog.newInstance(badgeKey)
            dialog.show(parentActivity.supportFragmentManager, "badge_quest_detail")
        }

        override fun onThemeShown(id: String, moduleKey: String?) {
            if (moduleKey != null) {
                // The preload work is queued as an idle handler on the main looper, so it runs
                // once the message queue is empty rather than during the show callback; nothing is
                // queued without a module key.
                Looper.myQueue().addIdleHandler(ThemePreloadTask(this@PaintingTaskListContainerFragment, id, moduleKey))
            }
        }

        override fun onUrlClick(url: String?) {
            openUrl(url)
        }

        override fun onPromotionClick() {
            openPromotion()
        }

        override fun onCategoryClick(category: String) {
            // The index is -1 when libraryTaskList is null or has no page with that key, and then
            // no tab is scrolled to.
            val index = libraryTaskList?.indexOfFirst { it.key == category } ?: -1
            if (index == -1) {
                return
            }
            scrollToTab(index, true)
        }
    }

    /**
     * Handles every banner action; most paths check that the fragment still has a context or
     * activity before launching anything.
     */
    val bannerListener = object : BannerAdapter.Listener {
        override fun onAllTasksClick() {
            val fragment = this@PaintingTaskListContainerFragment
            startActivityFrom(fragment, PaintingTaskListActivity.createIntent(fragment.requireContext()))
        }

        override fun onUrlClick(url: String?) {
            openUrl(url)
        }

        override fun onPurchaseClick(sku: String) {
            // A SKU that MerchandiseLookup does not recognise ends the click with no purchase and
            // no message.
            val merchandise = MerchandiseLookup.fromProductId(sku) ?: return
            val request = PurchaseRequest(sku, "inapp", merchandise)
            val parentActivity = activity
            if (parentActivity != null && ::mBillingViewModel.isInitialized) {
                Logger2.debug(TAG, "notifySkuPurchased, purchase: $request")
                if (!TextUtils.isEmpty(sku) && !TextUtils.isEmpty("inapp")) {
                    // Subscription SKUs are refused with a toast when already subscribed, and
                    // unlimited-hint SKUs when that is already owned; any other known SKU goes
                    // straight to launchPurchase.
                    if (BillingHolder.getSubscriptionSkus().contains(sku)) {
                        if (mBillingViewModel.isSubscribed()) {
                            ToastHelper.makeText(
                                parentActivity,
                                R.string.toast_message_already_subscribe,
                                0
                            ).show()
                            return
                        }
                    } else if (BillingHolder.isUnlimitedHintsSku(sku)) {
                        if (mBillingViewModel.hasUnlimitedHints()) {
                            ToastHelper.makeText(
                                parentActivity,
                                R.string.toast_message_already_unlimited_hints,
                                0
                            ).show()
                            return
                        }
                    }
                    mBillingViewModel.launchPurchase(parentActivity, sku, "inapp")
                }
            }
        }

        override fun onPromotionClick() {
            openPromotion()
        }

        override fun onThemeClick(key: String, moduleKey: String?, theme: BannerInfoTheme) {
            openTheme(key, moduleKey)
        }

        override fun onAppTransferClick(
            name: String,
            gpUrl: String,
            promoteImage: String,
            brief: String,
            description: String,
        ) {
            showAppTransferDialog(name, gpUrl, promoteImage, brief, description, "banner")
            Analytics.logEvent(bundleOf("type" to "banner", "app" to gpUrl), "AppTransfer_Entrance_onClick")
        }

        override fun onEventClick(key: String) {
            val fragment = this@PaintingTaskListContainerFragment
            // On tablets the event is looked up first in the live event list and then in the
            // cached one. Card and puzzle events mark eventLaunchState as launched and start their
            // activity, other types do nothing, and the method returns without reaching the phone
            // path below.
            if (FeatureFlags.isTablet()) {
                val item = eventViewModel?.eventList()?.value?.data?.allEventList?.firstOrNull { it.id == key }
                    ?: eventViewModel?.cachedEventList?.value?.data?.allEventList?.firstOrNull { it.id == key }
                if (item != null) {
                    val parentActivity = fragment.activity
                    if (parentActivity != null) {
                        val type = item.type
                        if (type == EventType.CARD.type) {
                            eventLaunchState?.launched = true
                            startActivityFrom(fragment, CardEventActivity.IntentFactory.createIntent(parentActivity, item, "event"))
                        } else if (type == EventType.PUZZLE.type) {
                            eventLaunchState?.launched = true
                            startActivityFrom(fragment, PuzzleEventActivity.IntentFactory.createIntent(parentActivity, item))
                        }
                    }
                }
                return
            }
            if (!FirebaseRemoteConfigManager.getInstance().isTaskListEntryEnabled()) {
                return
            }
            if (fragment.context != null) {
                startActivityFrom(
                    fragment,
                    PaintingTaskListActivity.createSourceIntent(fragment.requireContext(), "banner", key)
                )
            }
        }

        override fun onCategoryListClick(key: String) {
            val fragment = this@PaintingTaskListContainerFragment
            if (fragment.context != null) {
                // The checks run in order: the direct-task-list flag wins, the category flag
                // applies only to CATEGORY_KEY, and every other key opens a category list for that
                // key.
                val intent = if (FeatureFlags.isDirectTaskListBanner()) {
                    PaintingTaskListActivity.createIntent(fragment.requireContext())
                } else if (FeatureFlags.isCategoryBannerEnabled() && key == TaskListViewModel.CATEGORY_KEY) {
                    PaintingTaskListActivity.createIntent(fragment.requireContext(), showCategory = true)
                } else {
                    PaintingTaskListActivity.createCategoryIntent(fragment.requireContext(), "banner", key)
                }
                startActivityFrom(fragment, intent)
            }
        }

        override fun onCategoryClick(key: String, title: String?) {
            val fragment = this@PaintingTaskListContainerFragment
            // In hidden mode the category opens in its own list activity; otherwise the matching
            // tab on this screen is selected.
            if (FeatureFlags.isHidden()) {
                if (fragment.context != null) {
                    val firstWord = title?.split(" ")?.firstOrNull() ?: ""
                    startActivityFrom(
                        fragment,
                        PaintingTaskListActivity.createCategoryIntent(fragment.requireContext(), "banner", key)
                    )
                }
            } else {
                if (fragment.context != null) {
                    selectTabByKey(key)
                }
            }
        }

        override fun onNewsClick() {
        }

        // Chooses the action from the brief's execute status; the analytics event at the end is
        // logged for every branch that returns normally.
        override fun onTaskClick(brief: PaintingTaskBrief) {
            val fragment = this@PaintingTaskListContainerFragment
            val parentActivity = fragment.activity
            if (parentActivity != null) {
                if (FeatureFlags.isHidden()) {
                    openTaskBrief(brief)
                } else if (brief.executeStatus == ExecuteStatus.Done) {
                    // A finished task opens a detail dialog that cannot be dismissed by
                    // cancelling, shown only while the fragment is added so the child fragment
                    // manager is usable.
                    val id = brief.id
                    if (fragment.isAdded) {
                        val dialog = TaskDetailDialogFragment.newInstance(id)
                        dialog.isCancelable = false
                        dialog.show(fragment.childFragmentManager, "task_detail_dialog")
                    }
                } else if (brief.executeStatus == ExecuteStatus.Processing) {
                    val id = brief.id
                    // If TaskExecutor still runs this task, the tap is only logged; otherwise the
                    // painting screen is started from the activity context.
                    if (TaskExecutor.instance.isProcessing(id)) {
                        Logger2.debug(TAG, "Task $id is in processing.")
                    } else {
                        val taskActivity = fragment.activity
                        if (taskActivity != null) {
                            if (brief.isJigsaw) {
                                brief.jigsawIsLandscape
                                throw RuntimeException("Should not be here")
                            }
                            if (FeatureFlags.isPaintingBlocked()) {
                                throw RuntimeException("Should not be here")
                            }
                            startActivityFromContext(
                                taskActivity,
                                PaintingTaskActivity.createIntent(taskActivity, id, "banner")
                            )
                        }
                    }
                } else if (brief.isJigsaw) {
                    openTaskBrief(brief)
                } else {
                    if (FeatureFlags.isPaintingBlocked()) {
                        throw RuntimeException("Should not be here")
                    }
                    startActivityFrom(
                        fragment,
                        PaintingTaskActivity.createIntent(parentActivity, brief.id, "banner")
                    )
                }
                Analytics.logEvent(bundleOf("from" to "banner"), "Image_onClick")
            }
        }

        override fun onNoticeClick() {
        }

        override fun onItemShown(key: String) {
        }
    }

    /**
     * Maps "themeKey,moduleKey" to the intents built for that theme. preloadThemeIntents fills it
     * and openTheme reads the Direct entry; nothing in this class removes entries.
     */
    val moduleIntentCache = LinkedHashMap<String, Map<GoToThemeIntentType, Intent>>()

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the fragment. It also drives the GIF player and the double-hints runnable.
     */
    @JvmField val autoScrollHandler: Handler = Handler()

    // Moves the banner pager to its next page.
    private val bannerDelayTask = object : Runnable {
        // True while this task is posted or has just run; restartAutoScroll reads it to avoid
        // posting a second copy.
        var started = false

        // Each tick moves to the next adapter position and wraps when it passes itemCount. After
        // each tick, or when no banners remain, the host PaintingTaskListActivity (if any)
        // refreshes its list; the placeholder-removal path returns before that refresh.
        override fun run() {
            if (bannerPagerAdapter.getRealCount() > 0) {
                var nextPosition = bannerPager.currentItem + 1
                // The test is true when a full cycle of real items ends. For example, with 3 real
                // items and currentItem 5, nextPosition 6 gives 6 % 3 == 0. Items whose info.index
                // is -1, such as the remove-ads placeholder built in onViewCreated, are then
                // dropped.
                if (bannerPagerAdapter.getRealCount() > 1 && nextPosition % bannerPagerAdapter.getRealCount() == 0) {
                    if (bannerPagerAdapter.items.any { it.info.index == -1 }) {
                        val adapter = bannerPagerAdapter
                        val filteredList = ArrayList<BannerItem>()
                        for (item in adapter.items) {
                            if (item.info.index != -1) {
                                filteredList.add(item)
                            }
                        }
                        adapter.setItems(filteredList)
                        // After filtering, the banner stays on the current page (nextPosition -
                        // 1). A value past the new itemCount wraps by the real count, and
                        // setBannerPosition shifts small values into the middle of the loop.
                        var position = nextPosition - 1
                        if (position >= bannerPagerAdapter.itemCount) {
                            position %= bannerPagerAdapter.getRealCount()
                        }
                        setBannerPosition(position, true)
                        // Stopping both tasks clears their started flags, so restartAutoScroll
                        // posts a fresh banner or card task that matches the new item count.
                        stopBannerAutoScroll()
                        stopCardAutoScroll()
                        restartAutoScroll()
                        return
                    }
                }
                // Wraps only at the end of the looping range. For example, with itemCount 300 and
                // 3 real items, position 300 becomes 0, which setBannerPosition then moves back to
                // the middle.
                if (nextPosition >= bannerPagerAdapter.itemCount) {
                    nextPosition %= bannerPagerAdapter.getRealCount()
                }
                setBannerPosition(nextPosition, true)
                // Removing before posting keeps a single pending copy even when run is also called
                // directly.
                autoScrollHandler.removeCallbacks(this)
                autoScrollHandler.postDelayed(this, bannerScrollDelayMs)
                started = true
                // On tablets each tick turns off clipToPadding and installs a
                // BannerPageTransformer sized from 25 dp plus 15 dp, in pixels from DensityUtil.
                if (FeatureFlags.isTablet()) {
                    bannerPager.clipToPadding = false
                    val decorationDp = DensityUtil.dp(15.0f)
                    val totalDp = DensityUtil.dp(25.0f) + decorationDp
                    bannerPager.setPageTransformer(BannerPageTransformer(totalDp))
                }
            } else {
                // With no real banners the pager is hidden and both tasks stop, which also clears
                // their started flags.
                hideBannerPager()
            }
            (activity as? PaintingTaskListActivity)?.refreshList()
        }
    }

    // Plays the card animation of the first banner and schedules itself again.
    private val cardDelayTask = object : Runnable {
        // Has the same meaning for the card task as bannerDelayTask.started does for the banner
        // task.
        var started = false

        override fun run() {
            if (bannerPagerAdapter.getRealCount() > 0) {
                bannerPagerAdapter
                // Only adapter position 0 is checked. Its animation starts only when that item is
                // a PromoBanner that holds at least one item, and the task then runs again after
                // cardScrollDelayMs.
                for (i in 0 until 1) {
                    val adapter = bannerPagerAdapter
                    val item = adapter.getItem(i)
                    if (item != null && item is PromoBanner) {
                        if (item.items.size > 0) {
                            item.start(adapter)
                        }
                    }
                }
                autoScrollHandler.removeCallbacks(this)
                autoScrollHandler.postDelayed(this, cardScrollDelayMs)
                started = true
            } else {
                hideBannerPager()
            }
            (activity as? PaintingTaskListActivity)?.refreshList()
        }
    }

    /**
     * When false, selectTab does nothing and scrollToTab moves the pager only if the task tab flag
     * is on.
     */
    var isTaskListEnabled: Boolean = true

    /**
     * With modules enabled and a module key, only an intent already cached by preloadThemeIntents
     * is used; if none is cached, startActivityFrom receives null and the tap does nothing.
     * Without a module key a theme intent is built on the spot, and with modules off the theme
     * detail screen opens.
     */
    fun openTheme(themeKey: String, moduleKey: String?) {
        val parentActivity = activity ?: return
        if (AppConfig.enableModule) {
            if (moduleKey != null) {
                val cacheKey = "$themeKey,$moduleKey"
                val intents = moduleIntentCache[cacheKey]
                startActivityFrom(this, intents?.get(GoToThemeIntentType.Direct))
            } else {
                startActivityFrom(
                    this,
                    PaintingTaskListActivity.createThemeIntent(parentActivity, "theme", themeKey, true)
                )
            }
        } else {
            startActivityFrom(this, ThemeDetailActivity.Companion.newIntent(parentActivity, themeKey))
        }
    }

    fun openPromotion() {
        // Nothing opens when in-app billing is disabled or painting is blocked.
        if (!AppConfig.disableIAB && !FeatureFlags.isPaintingBlocked()) {
            val parentActivity = activity ?: return
            // The subscription and Halloween promotions start for a result with request code 101;
            // the default promotion starts with no result expected.
            if (FeatureFlags.isSubscriptionPromotion()) {
                startActivityForResultFrom(this, ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(parentActivity, false, null, null, "vip", 0), 101)
            } else if (FeatureFlags.isHalloween()) {
                val intent = Intent(parentActivity, HalloweenPromotionActivity::class.java)
                intent.putExtra("immediate_result", true)
                intent.putExtra("disable_back", false)
                intent.putExtra("from", "main")
                intent.putExtra("launch_task_list_activity", false)
                startActivityForResultFrom(this, intent, 101)
            } else {
                startActivityFrom(
                    this,
                    ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(parentActivity, false, null, null, "banner", 0)
                )
            }
        }
    }

    fun showAppTransferDialog(
        name: String,
        gpUrl: String,
        promoteImage: String,
        brief: String,
        description: String,
        source: String,
    ) {
        // The previous dialog is dismissed before a new one is built, so the field never holds
        // more than one, and the listener is set before the dialog is shown.
        val parentActivity = activity ?: return
        appTransferDialog?.dismiss()
        val dialog = AppTransferDialog(parentActivity, name, 0, gpUrl, promoteImage, brief, description, source)
        dialog.listener = AppTransferDialogListener(this)
        dialog.dialog?.show()
        appTransferDialog = dialog
    }

    /**
     * A null URL is ignored. Any URL is sent as a generic VIEW intent, and only
     * ActivityNotFoundException is caught here.
     */
    fun openUrl(url: String?) {
        if (url != null) {
            try {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                startActivityFrom(this, intent)
            } catch (e: ActivityNotFoundException) {
                val context: Context? = activity
                if (context != null) {
                    ToastHelper.makeText(
                        context.applicationContext,
                        R.string.toast_message_no_browser,
                        0
                    ).show()
                }
                // Crash reports are sampled by percent. A remote ratio of 0 or less counts as 100
                // (always reported), 30 reports when a random number from 0 to 99 is below 30
                // (about 30 percent), and 100 or more always reports.
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong(
                    "non_fatal_report_ratio",
                    manager.defaults["non_fatal_report_ratio"] as Long
                )
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    fun prepareTask(key: String) {
        val parentActivity = activity ?: return
        // The coroutine runs on the IO dispatcher in a new scope that nothing keeps, so leaving
        // this fragment does not cancel it.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO, block = PrepareTaskJob(key, parentActivity, this))
    }

    override fun scrollToTop() {
        // The isInitialized guards let this be called before onViewCreated or on a fragment
        // without views; in that case it does nothing.
        if (::appBarLayout.isInitialized && ::pagerAdapter.isInitialized) {
            appBarLayout.setExpanded(true)
            // Only a page that is a PaintingTaskListFragment is scrolled, and the adapter is asked
            // for a page only when it has at least one.
            val fragment = (if (pagerAdapter.count > 0) pagerAdapter.getItem(pager.currentItem) else null) as? PaintingTaskListFragment
            fragment?.recyclerView?.scrollToPosition(0)
            hideLoading()
        }
    }

    /**
     * Clearing started lets the next restartAutoScroll post the card task again.
     */
    fun stopCardAutoScroll() {
        autoScrollHandler.removeCallbacks(cardDelayTask)
        cardDelayTask.started = false
    }

    /**
     * Clearing started lets the next restartAutoScroll post the banner task again.
     */
    fun stopBannerAutoScroll() {
        autoScrollHandler.removeCallbacks(bannerDelayTask)
        bannerDelayTask.started = false
    }

    fun showCollectHintIfNeeded() {
        // Also waits until no guide from GuideManager is showing, so the collect hint never
        // overlaps another guide.
        if (isContentReady && isTabReady && !GuideManager.state.current.isShowing) {
            if (collectDialogViewModel.canShowCollectHint()) {
                val adapter = pager.adapter as? TaskPagerAdapter
                val item = if (adapter != null) adapter.getItem(pager.currentItem) else null
                val fragment = item as? PaintingTaskListFragment
                if (fragment != null) {
                    fragment.prepareCollectHint()
                    fragment.recyclerView?.scrollToPosition(0)
                    // The animation coroutine runs in a new scope with no dispatcher given, so
                    // kotlinx.coroutines uses Dispatchers.Default, and nothing here cancels it.
                    CoroutineScope(SupervisorJob()).launch(block = CollectHintAnimationTask(fragment))
                }
            }
        }
    }

    /**
     * Picks one task by real banner count: more than one runs the page-turning task every 3000 ms,
     * exactly one runs the card animation every 5000 ms, and zero schedules nothing. When banners
     * are disabled, paused or the fragment is not resumed, both tasks stop.
     */
    fun restartAutoScroll() {
        if (enableBanner && !isBannerPaused && isResumed) {
            val realCount = bannerPagerAdapter.getRealCount()
            val adapter = bannerPagerAdapter
            if (realCount > 1) {
                // The started check makes repeated calls, for example from each onResume, keep the
                // existing schedule instead of restarting the delay.
                if (!bannerDelayTask.started) {
                    autoScrollHandler.removeCallbacks(bannerDelayTask)
                    autoScrollHandler.postDelayed(bannerDelayTask, bannerScrollDelayMs)
                    bannerDelayTask.started = true
                }
            } else if (adapter.getRealCount() > 0) {
                if (!cardDelayTask.started) {
                    autoScrollHandler.removeCallbacks(cardDelayTask)
                    autoScrollHandler.postDelayed(cardDelayTask, cardScrollDelayMs)
                    cardDelayTask.started = true
                }
            }
        } else {
            stopBannerAutoScroll()
            stopCardAutoScroll()
        }
    }

    fun selectTabByKey(key: String) {
        // Every matching index is selected in order, so with duplicate keys the last match stays
        // selected.
        libraryTaskList?.forEachIndexed { index, task ->
            if (task.key == key) {
                selectTab(index)
            }
        }
    }

    fun hideBannerPager() {
        bannerPager.visibility = View.GONE
        stopBannerAutoScroll()
        stopCardAutoScroll()
    }

    /**
     * Hides the playing-time guide and starts playingTimeAnimator; it runs on every pager scroll
     * and page change, on pause and in scrollToTop.
     */
    fun hideLoading() {
        playingTimeGuide?.visibility = View.INVISIBLE
        playingTimeAnimator?.start()
    }

    /**
     * Returns true, caching nothing, when there is no activity or no module list, and false when
     * the key is already cached or once the intents are built. The cache is written before any
     * observer is set up, so a second call for the same key stops at the containsKey check.
     */
    fun preloadThemeIntents(id: String, moduleKey: String): Boolean {
        val parentActivity = activity ?: return true
        val cacheKey = "$id,$moduleKey"
        if (moduleIntentCache.containsKey(cacheKey)) {
            return false
        }
        val moduleList = modules ?: return true
        val intents = PaintingTaskListActivity.buildThemeIntents(parentActivity, moduleList, id, moduleKey)
        moduleIntentCache[cacheKey] = intents
        // When no Direct intent exists and the host is PaintingTaskListActivity, the Process
        // intent's module key, theme key and module type extras (-1 if the type is absent) feed a
        // module view model. A ThemeModuleCallback observes its data for the activity's lifecycle.
        if (!intents.containsKey(GoToThemeIntentType.Direct)) {
            val listActivity = parentActivity as? PaintingTaskListActivity
            if (listActivity != null) {
                val intent = intents[GoToThemeIntentType.Process]
                if (intent != null) {
                    val moduleKeyExtra = intent.getStringExtra("extra_module_key")
                    if (moduleKeyExtra != null) {
                        val themeKey = intent.getStringExtra("extra_theme_key")
                        if (themeKey != null) {
                            val moduleType = intent.getIntExtra("extra_module_type", -1)
                            val factory = ModuleViewModelFactory(listActivity.application, moduleKeyExtra, moduleType)
                            val moduleViewModel = ViewModelProvider(listActivity, factory)[ModuleViewModel::class.java]
                            val callback = ThemeModuleCallback(
                                themeKey, intents, moduleType, listActivity, moduleKeyExtra, intent, moduleViewModel
                            )
                            moduleViewModel.moduleData().observe(listActivity, Observer(callback))
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("Gallery_onCreate")
        // Throws when the fragment is created without an activity, because every view model
        // factory below needs its application.
        val parentActivity = activity ?: throw Exception("Invalid activity")

        // These observers use the fragment as lifecycle owner, so they last until onDestroy rather
        // than until the view is destroyed.
        if (enableBanner) {
            bannerListViewModel = ViewModelProvider(
                this,
                BannerListViewModelFactory(parentActivity.application)
            )[BannerListViewModel::class.java]
            if (!FeatureFlags.isPremium()) {
                // Premium users get the view model but no observer on its banner list.
                bannerListViewModel.bannerList.observe(this, BannerPaintingObserver(4, parentActivity, this))
            }
        }

        ViewModelProvider(this, RewardStateViewModelFactory(parentActivity.application))[RewardStateViewModel::class.java]
            .state.observe(this, ContainerStateObserver(this, ContainerStateObserver.REWARD))

        val noticeViewModel = ViewModelProvider(this, NoticeViewModelFactory(parentActivity.application))[NoticeViewModel::class.java]
        noticeViewModel.notice.observe(this, Observer(NoticeHandler(parentActivity, this)))

        cardViewModel = ViewModelProvider(this, CardViewModelFactory())[CardViewModel::class.java]
        // launchWhenStarted suspends collection of cardState whenever the fragment is below
        // STARTED and resumes it on the next start.
        lifecycleScope.launchWhenStarted {
            cardViewModel.cardState.collect(CardStateCollector(this@PaintingTaskListContainerFragment))
        }

        // The factory is typed for posters but the provider returns a ModuleListViewModel from
        // this fragment's store; its posters are observed for the fragment's whole life.
        val taskPoster = ViewModelProvider(
            viewModelStore,
            TaskPosterFactory(parentActivity.application)
        )[ModuleListViewModel::class.java]
        taskPoster.posters.observe(this, ObserverDispatcher2(this, 8))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(
            R.layout.fragment_painting_task_list_container, container, false
        )

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing the pager adapter before super releases the TaskPagerAdapter and its pages
        // while the view is still alive.
        pager.adapter = null
        super.onDestroyView()
        // The tab listener, GIF player timer and session recorder are released here, since each is
        // bound to views or state that a recreated view will set up again.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        imagePlayer.apply {
            view.visibility = View.GONE
            timer.cancel()
            timer.purge()
        }
        sessionRecorder.stop()
    }

    override fun onPause() {
        super.onPause()
        // Stores the raw adapter position in the companion, so a new instance of this fragment
        // reads it back. setBannerPosition leaves a stored value of at least items.size unchanged.
        savedBannerPosition = bannerPager.currentItem
        stopBannerAutoScroll()
        stopCardAutoScroll()
        hideLoading()
        appTransferDialog?.dismiss()
        appTransferDialog = null
        // CountDownTimer.cancel does not call onFinish, so the finish step is run by hand to leave
        // the playing-time state as if the countdown had ended.
        playingTimeTimer.cancel()
        playingTimeTimer.onFinish()
        sessionRecorder.isActive = false
    }

    override fun onResume() {
        super.onResume()
        // The banner schedule, the playing-time timer and the session recorder restart here
        // because onPause stopped all three.
        restartAutoScroll()
        playingTimeTimer.start()
        sessionRecorder.isActive = true
    }

    override fun onStart() {
        super.onStart()
        val parentActivity = activity ?: return

        // Loads the library task list without forcing a refresh only when the pager has no pages
        // yet, so returning to a filled screen does no reload.
        if (pagerAdapter.count == 0) {
            libraryTaskListViewModel.run {
                LibraryTaskListRepository.load(parentActivity, false)
            }
        }

        playingTimeAnimator?.start()

        // Banner data reloads with false on each start only when the banner view model exists,
        // banners are enabled and the user is not premium.
        if (::bannerListViewModel.isInitialized) {
            if (AppConfig.enableBanner && !FeatureFlags.isPremium()) {
                bannerListViewModel.run {
                    BannerRepositoryHolder.repository?.load(false)
                }
            }
        }

        if (::bottomLeftGifViewModel.isInitialized && showBottomLeftGif) {
            Repositories.bottomLeftGifLoader?.load(false)
        }

        // A one-off default tab key is read, removed from preferences at once, and used to jump to
        // the matching tab without animation; a missing value becomes an empty key that matches no
        // ordinary task key.
        if (PrefsUtil.contains(parentActivity, "prefDisposableDefaultTaskListKey")) {
            val targetKey = PrefsUtil.getString(parentActivity, "prefDisposableDefaultTaskListKey") ?: ""
            PrefsUtil.remove(parentActivity, "prefDisposableDefaultTaskListKey")

            libraryTaskList?.forEachIndexed { index, task ->
                if (targetKey == task.key) {
                    scrollToTab(index, smoothScroll = false)
                }
            }
        }

        // Any pending double-hints runnable is removed before a new one is posted 5000 ms later,
        // and only when the hints view exists.
        doubleHintsShowRunnable?.let { autoScrollHandler.removeCallbacks(it) }
        doubleHintsView?.let {
            val runnable = DoubleHintsShowRunnable(it)
            doubleHintsShowRunnable = runnable
            autoScrollHandler.postDelayed(runnable, 5000L)
        }

        imagePlayer.start()
    }

    override fun onStop() {
        super.onStop()
        // With no activity the method returns before the animator, hints and GIF timer are
        // stopped.
        activity ?: return
        playingTimeAnimator?.cancel()

        // Mirrors onStart: the pending hints runnable is removed and the hints view is stopped and
        // hidden so it can start over on the next onStart.
        doubleHintsShowRunnable?.let { autoScrollHandler.removeCallbacks(it) }
        doubleHintsView?.apply {
            setStarted(false)
            visibility = View.INVISIBLE
        }

        imagePlayer.timer.apply {
            cancel()
            purge()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = activity ?: return

        // Guide steps are handed over in a fixed order, and the host holds the fragment through a
        // WeakReference so GuideManager does not keep it alive.
        activity?.let { guideActivity ->
            val guideSteps = arrayListOf(
                CollectHintGuideStep(this),
                BadgeGuideStep(this),
                PromotionGuideStep(guideActivity, this),
                PermissionGuideStep(guideActivity)
            )
            GuideManager.start(GuideHost(WeakReference(this)), guideSteps)
        }

        eventViewModel = ViewModelProvider(this, EventViewModelFactory(parentActivity.application))[EventViewModel::class.java]

        notHighlightArea = view.findViewById(R.id.not_highlight_area)
        notHighlightAreaBody = view.findViewById(R.id.not_highlight_area_body)
        bottomLeftGifViewGroup = view.findViewById(R.id.cl_bottom_left_player)
        bottomLeftGifCancelIcon = view.findViewById(R.id.iv_bottom_left_close)
        bottomLeftGifContent = view.findViewById(R.id.iv_bottom_left)

        if (FeatureFlags.hasBottomBanner()) {
            // getIdentifier returns 0 when the layout defines no such id, and then
            // bannerBottomView stays null.
            val resId = resources.getIdentifier("iv_banner_bottom", "id", parentActivity.packageName)
            if (resId != 0) {
                bannerBottomView = view.findViewById(resId)
            }
        }

        imagePlayer = BottomLeftGifPlayer(
            parentActivity, autoScrollHandler, bottomLeftGifContent,
            bottomLeftGifCancelIcon, bottomLeftGifViewGroup
        )

        // Calendar months count from zero, and fields not set keep the current time's
        // milliseconds.
        if (FeatureFlags.isSaleBadgeVisible() || FeatureFlags.isTopSearchLayout() || FeatureFlags.isCustomFontLayout()) {
            val saleBadgeView = view.findViewById<LottieAnimationView>(R.id.lv_on_sale)
            val saleStart = Calendar.getInstance()
            saleStart.set(2021, 11, 1, 0, 0, 0)
            val saleEnd = Calendar.getInstance()
            saleEnd.set(2022, 0, 6, 0, 0, 0)
            val now = Date()
            val endTime = saleEnd.time
            val startTime = saleStart.time
            // The badge is only shown while the sale period is running.
            val outOfSale = (endTime != null && !now.before(endTime)) || (startTime != null && !startTime.before(now))
            saleBadgeView.visibility = if (!outOfSale) View.VISIBLE else View.GONE
            // The badge animation runs in the fragment's lifecycleScope, so it is cancelled when
            // the fragment is destroyed and starts even when the badge is hidden.
            lifecycleScope.launch(block = SaleBadgeAnimationTask(saleBadgeView))
        }

        collectDialogViewModel = ViewModelProvider(
            viewModelStore,
            CollectDialogViewModelFactory(parentActivity.application)
        )[CollectDialogViewModel::class.java]

        appBarLayout = view.findViewById(R.id.app_bar)

        // App bar setup waits for an idle main queue, so it runs after the layout pass triggered
        // by this method.
        Looper.myQueue().addIdleHandler(AppBarIdleHandler(this))

        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top)
        ivScrollToTop.setOnClickListener(ScrollToTopClickListener(this))

        festivalEntranceView = BundleUtils.getViewPhonology(parentActivity, resources, "festival_entrance", "id", view) as FestivalEntranceView?
        festivalEntranceView?.setOnClickListener(FestivalEntranceClickListener(this))

        rewardNotifyView = view.findViewById(R.id.reward_notify)

        rewardDiamondCount = view.findViewById(R.id.tv_reward_diamond_count)

        pager = view.findViewById(R.id.pager)

        pagerAdapter = TaskPagerAdapter(parentActivity, this, childFragmentManager)

        // A highlighted page shows both overlay views and, on a CustomViewPager, turns off swiping
        // so the user cannot leave the page; the outside listener is told first.
        pagerAdapter.onHighlightChanged = { highlighted ->
            onHighlightListener?.invoke(highlighted)
            notHighlightArea.visibility = if (highlighted) View.VISIBLE else View.GONE
            notHighlightAreaBody.visibility = if (!highlighted) View.GONE else View.VISIBLE
            (pager as? CustomViewPager)?.setPageScrollEnabled(!highlighted)
        }

        // Any page interaction stops the double-hints view.
        pagerAdapter.onPageInteraction = {
            doubleHintsView?.setStarted(false)
        }

        // Each view resolved this way is cast to a nullable type, so a null result leaves its
        // field null and every later use is a safe call.
        cardNavView = BundleUtils.getViewPhonology(parentActivity, resources, "card_nav_view", "id", view) as CardNavView?
        val topTitleView = BundleUtils.getViewPhonology(parentActivity, resources, "top_title", "id", view) as TextView?
        spaceView = BundleUtils.getViewPhonology(parentActivity, resources, "space", "id", view)
        topCornerView = BundleUtils.getViewPhonology(parentActivity, resources, "cl_top_corner", "id", view)
        bottomNavPagerButton = BundleUtils.getViewPhonology(parentActivity, resources, "btn_nav_pager", "id", view) as NavPagerButton?
        bottomNavPagerButton?.visibility = View.VISIBLE
        bottomNavPagerButton?.setPager(pager)
        bottomNavPagerButton?.setImageResource(R.drawable.ic_navigation_dropdown)

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Any page scroll, even a partial one, hides the playing-time guide.
                hideLoading()
            }

            // selectedTabIndex drives which tab updateTabStyle treats as selected.
            override fun onPageSelected(position: Int) {
                selectedTabIndex = position
                updateScrollToTopButton()
                hideLoading()
                selectTab(position)
            }
        })

        // With both flags on, a first install opens on page 0 and any later launch opens on page
        // 1.
        if (FeatureFlags.isBadgeEnabled() && FeatureFlags.isDefaultSelectedTabNew()) {
            if (PaintingApplication.isFirstInstall) {
                scrollToTab(0, smoothScroll = false)
            } else {
                scrollToTab(1, smoothScroll = false)
            }
        }

        containerTop = view.findViewById(R.id.cl_container)
        clTopContainer = view.findViewById(R.id.cl_top_container)
        tabContainer = view.findViewById(R.id.cl_tab_container)

        // In hidden mode the whole tab strip is gone and categories open in a separate activity.
        if (FeatureFlags.isHidden()) {
            tabContainer.visibility = View.GONE
        }

        tabLayout = view.findViewById(R.id.tab)

        val keepPaintingView = view.findViewById<KeepPaintingView>(R.id.keep_painting)

        val config = FirebaseRemoteConfigManager.getInstance(parentActivity)
        // The remote flag falls back to the bundled default. Only when it is true is
        // doubleHintsView looked up, and onStart posts the hints runnable only when that view
        // exists.
        if (config.getBoolean(
                "show_category_double_hints_reward",
                config.defaults["show_category_double_hints_reward"] as Boolean
            )
        ) {
            doubleHintsView = BundleUtils.getViewPhonology(parentActivity, resources, "library_double_hints_view", "id", view) as LibraryDoubleHintsView?
        }

        if (enableBanner) {
            bannerPager = view.findViewById(R.id.banner_pager)
            bannerPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            bannerPager.visibility = View.VISIBLE
            // On tablets one page on each side stays loaded and a 20 dp horizontal margin
            // separates banner pages. setBannerPosition returns without moving while the pager has
            // no BannerAdapter.
            if (FeatureFlags.isTablet()) {
                bannerPager.offscreenPageLimit = 1
                setBannerPosition(savedBannerPosition, false)
                val bannerMargin = DensityUtil.dp(20.0f).roundToInt()
                bannerPager.addItemDecoration(HorizontalMarginItemDecoration(bannerMargin))
            }
            if (!FeatureFlags.isLargeTabLayout() && !FeatureFlags.hasBottomBanner() && !FeatureFlags.isCompactLayout() &&
                !FeatureFlags.isFullBannerLayout() && DeviceUtils.isLargeScreen(parentActivity)
            ) {
                // ViewPager2's first child is its internal RecyclerView. With 18 percent side
                // padding and clipToPadding off, a 1080 px wide display gives 194 px on each side
                // and the neighbouring banners peek in.
                val bannerRecyclerView = bannerPager.getChildAt(0) as RecyclerView
                bannerRecyclerView.clipToPadding = false
                val metrics = DisplayMetrics()
                parentActivity.windowManager?.defaultDisplay?.getMetrics(metrics)
                val sidePadding = (metrics.widthPixels * 0.18f).roundToInt()
                bannerRecyclerView.setPaddingRelative(sidePadding, 0, sidePadding, 0)
            }
            bannerPager.registerOnPageChangeCallback(BannerPageChangeCallback(this))
        } else {
            // Even with banners off the pager is looked up, so the lateinit field is set, and it
            // is hidden with both tasks stopped.
            bannerPager = view.findViewById(R.id.banner_pager)
            hideBannerPager()
        }

        achievementReturnDayContainer = view.findViewById(R.id.achievement_return_day_container)
        achievementReturnDayView = view.findViewById(R.id.achievement_return_day_view)
        achievementCancelIcon = view.findViewById(R.id.ic_achievement_cancel)

        // The return-day view, its close icon and the return-days observer are set up only when
        // achievements are enabled and the view says it should show; otherwise the whole container
        // is hidden.
        if (AppConfig.enableAchievement && AchievementReturnDayView.shouldShow(parentActivity)) {
            achievementReturnDayView?.visibility = View.VISIBLE
            achievementCancelIcon?.visibility = View.VISIBLE
            achievementReturnDayView?.setListener(AchievementReturnDayListener(parentActivity, this))
            achievementCancelIcon?.setOnClickListener(AchievementCancelClickListener(this, parentActivity))
            ViewModelProvider(this, AchievementViewModelFactory(parentActivity.application))[AchievementViewModel::class.java]
                .returnDayData?.observe(viewLifecycleOwner, ContainerStateObserver(this, ContainerStateObserver.RETURN_DAYS))
        } else {
            achievementReturnDayContainer?.visibility = View.GONE
        }

        diamondAddContainer = view.findViewById(R.id.cl_diamond_add_container)
        diamondAddContainer?.setOnClickListener(ViewClickDispatcher(9, parentActivity, this))
        // The diamond store event depends on the layout's initial visibility and is logged before
        // the enableDiamondStore check below can hide the container.
        diamondAddContainer?.let {
            if (it.visibility == View.VISIBLE) {
                Analytics.logEvent("Library_DiamondStore_onCreate")
            }
        }

        if (!AppConfig.enableDiamondStore) {
            diamondAddContainer?.visibility = View.GONE
        }

        val libraryShopIcon = view.findViewById<View>(
            resources.getIdentifier("library_shop", "id", activity?.packageName)
        )
        // The shop icon requires no first install, billing enabled and the remote shop flag.
        // Festival themes only get a click handler, classic and modern themes make it visible with
        // ClickHandler2, other themes show it only with showLibraryShop, and failing the outer
        // checks hides it.
        if (!PaintingApplication.isFirstInstall && !AppConfig.disableIAB &&
            FirebaseRemoteConfigManager.getInstance().isLibraryShopEnabled()
        ) {
            if (!FeatureFlags.isHalloween() && !FeatureFlags.isHolidayTheme() && !FeatureFlags.isFestivalTheme()) {
                if (!FeatureFlags.isClassicTheme() && !FeatureFlags.isModernTheme()) {
                    if (FeatureFlags.showLibraryShop && libraryShopIcon != null) {
                        libraryShopIcon.visibility = View.VISIBLE
                        libraryShopIcon.setOnClickListener(LibraryShopClickListener(this, parentActivity))
                        if (FeatureFlags.isCustomFontLayout()) {
                            // With the custom font layout the icon rocks between -10 and 10
                            // degrees, once every 2000 ms, forever, reversing each time.
                            val animator = ObjectAnimator.ofFloat(
                                libraryShopIcon, "rotation",
                                0.0f, -10.0f, 10.0f, -10.0f, 0.0f
                            )
                            animator.duration = 2000L
                            animator.interpolator = LinearInterpolator()
                            animator.repeatCount = ValueAnimator.INFINITE
                            animator.repeatMode = ValueAnimator.REVERSE
                            animator.start()
                        }
                    }
                } else {
                    if (libraryShopIcon != null) {
                        libraryShopIcon.visibility = View.VISIBLE
                        libraryShopIcon.setOnClickListener(ClickHandler2(4, parentActivity, this))
                    }
                }
            } else {
                libraryShopIcon?.setOnClickListener(ClickHandler2(4, parentActivity, this))
            }
        } else {
            libraryShopIcon?.visibility = View.GONE
        }
        // The store event is logged only for an icon left visible after the branches above.
        if (libraryShopIcon != null && libraryShopIcon.visibility == View.VISIBLE) {
            Analytics.logEvent("library_store_onCreate")
        }

        libraryTaskListViewModel = ViewModelProvider(this, LibraryTaskListViewModelFactory())[LibraryTaskListViewModel::class.java]

        val libraryBadgeQuestIcon = view.findViewById<View>(
            resources.getIdentifier("library_badge_quest", "id", activity?.packageName)
        )

        // With badge quests on, the icon's state follows badgeQuestState for the view's lifetime
        // and the show event is logged once per view creation; otherwise the icon is hidden.
        if (AppConfig.enableBadgeQuest) {
            libraryTaskListViewModel.badgeQuestState.observe(
                viewLifecycleOwner,
                Observer(BadgeQuestEntryUpdater(libraryBadgeQuestIcon))
            )
            libraryBadgeQuestIcon?.setOnClickListener(BadgeQuestClickListener(this, parentActivity))
            Analytics.logEvent(bundleOf("from" to "gallery_icon"), "BadgeTask_Entry_show")
        } else {
            libraryBadgeQuestIcon?.visibility = View.GONE
        }

        diamondCountText = view.findViewById(R.id.tv_diamond_count)
        // The diamond count comes from an activity-scoped view model, so other screens of the same
        // activity share the value, and it is observed for the view's lifetime.
        ViewModelProvider(parentActivity, DiamondViewModelFactory(parentActivity.application))[DiamondViewModel::class.java]
            .diamondCount.observe(viewLifecycleOwner, Observer { count: Int? -> diamondCountText?.text = count.toString() })
        diamondBgView = view.findViewById(resources.getIdentifier("v_diamond_bg", "id", activity?.packageName))
        diamondStoreIcon = view.findViewById(resources.getIdentifier("iv_diamond_store", "id", activity?.packageName))
        // The top search layout swaps the count and its background for the store icon.
        if (FeatureFlags.isTopSearchLayout()) {
            diamondCountText?.visibility = View.GONE
            diamondBgView?.visibility = View.GONE
            diamondStoreIcon?.visibility = View.VISIBLE
        }

        view.findViewById<AppCompatImageView>(R.id.iv_settings)
            .setOnClickListener(SettingsClickListener(parentActivity, 1))

        colorTaskBannerView = BundleUtils.getViewPhonology(parentActivity, resources, "color_task_banner_view", "id", view) as ColorTaskBannerView?
        colorTaskBannerView?.setOnClickListener(ColorTaskBannerClickListener(this))

        clockIcon = BundleUtils.getViewPhonology(parentActivity, resources, "iv_clock", "id", view) as AppCompatImageView?
        playingTimeGuide = BundleUtils.getViewPhonology(parentActivity, resources, "cl_playing_time_guide", "id", view) as ConstraintLayout?
        playingTimeProgress = BundleUtils.getViewPhonology(parentActivity, resources, "progress_playing_time", "id", view) as ProgressBar?
        playingTimeDescription = BundleUtils.getViewPhonology(
            parentActivity, resources, "tv_playing_time_progress_description", "id", view
        ) as AppCompatTextView?
        val galleryTitle = BundleUtils.getViewPhonology(parentActivity, resources, "tv_gallery", "id", view) as AppCompatTextView?
        val galleryTitleBlack = BundleUtils.getViewPhonology(parentActivity, resources, "tv_gallery_black", "id", view) as AppCompatTextView?
        val magnifyView = BundleUtils.getViewPhonology(parentActivity, resources, "magnify_view", "id", view) as MagnifyView?
        magnifyView?.setListener(MagnifyViewListener())

        val ivDailyView = BundleUtils.getViewPhonology(parentActivity, resources, "iv_daily", "id", view) as ImageView?
        if (ivDailyView != null) {
            Analytics.logEvent("Gallery_DailyIcon_onCreate")
            // The animated daily entry image is loaded only on tablets; on other devices the view
            // keeps its layout image but still gets the click listener.
            if (ContextUtils.isTablet(context)) {
                Glide.with(this).asGif().load(R.drawable.img_daily_entry).into(ivDailyView)
            }
            ivDailyView.setOnClickListener(DailyEntryClickListener(this))
        }

        if (enableBanner) {
            // The adapter is attached before its listener is set, and bannerPagerAdapter is
            // assigned only here, so it exists only when banners are enabled.
            val adapter = BannerAdapter(parentActivity, this)
            bannerPager.adapter = adapter
            adapter.listener = bannerListener
            bannerPagerAdapter = adapter
        }

        libraryTaskListViewModel.taskList().observe(viewLifecycleOwner, LiveDataObserver(this, 9))

        searchButton = view.findViewById(R.id.btn_search)

        // When the GIF entry is turned off in the companion, the GIF view model is never created
        // and the player view is hidden.
        if (showBottomLeftGif) {
            bottomLeftGifViewModel = ViewModelProvider(
                this,
                BottomLeftGifViewModelFactory(parentActivity.application)
            )[BottomLeftGifViewModel::class.java]
            bottomLeftGifViewModel.gifList.observe(viewLifecycleOwner, BottomLeftGifObserver(this))
            GifConfigRepository.gifConfig().observe(viewLifecycleOwner, Observer(GifConfigUpdater(this)))
        } else {
            imagePlayer.view.visibility = View.GONE
        }

        if (AppConfig.enableEvent) {
            // Every change in event state forces a reload of banners and GIF entries with true,
            // under the same banner and GIF checks that onStart uses.
            eventViewModel?.eventState()?.observe(viewLifecycleOwner, Observer {
                if (AppConfig.enableBanner && !FeatureFlags.isPremium()) {
                    bannerListViewModel.run {
                        BannerRepositoryHolder.repository?.load(true)
                    }
                }
                if (showBottomLeftGif) {
                    bottomLeftGifViewModel.run {
                        Repositories.bottomLeftGifLoader?.load(true)
                    }
                }
            })
        }

        if (FeatureFlags.isTopSearchLayout()) {
            searchButtonTop = BundleUtils.getViewPhonology(parentActivity, resources, "btn_search_top", "id", view) as ImageView?
            searchButtonTop?.visibility = View.GONE
        }
        // The search observer receives the top button in the top search layout and the standard
        // button otherwise; the top button starts hidden.
        val activeSearchButton = if (FeatureFlags.isTopSearchLayout()) searchButtonTop else searchButton

        val searchState = libraryTaskListViewModel.run {
            // The search state is created once and stored in Repositories, so later views observe
            // the same instance.
            Repositories.searchState ?: SearchState().also { Repositories.searchState = it }
        }
        searchState.liveData.observe(
            viewLifecycleOwner,
            Observer(SearchEntryUpdater(activeSearchButton, this, view, parentActivity))
        )

        // Each new hot word list shows one randomly chosen word; an empty or null list clears the
        // text.
        HotWordRepository.hotWords.observe(viewLifecycleOwner, Observer { list: List<HotWord>? ->
            hotWordText?.text = list?.randomOrNull()?.name
        })

        activity?.let {
            // These guides are queued as idle handlers so they run only after this view setup has
            // finished and the queue is idle.
            Looper.myQueue().addIdleHandler(PushGuideIdleHandler(it, this))
        }

        Looper.myQueue().addIdleHandler(AchievementIdleHandler(this))

        activity?.let {
            mBillingViewModel = ViewModelProvider(it)[BillingViewModel::class.java]
        }

        val guideActivity = activity
        if (guideActivity != null && NotificationGuide.isEnabled()) {
            Looper.myQueue().addIdleHandler(NotificationGuideIdleHandler(guideActivity, this))
        }

        val taskActivity = activity
        if (FeatureFlags.isDailyTaskEnabled() && taskActivity != null) {
            val taskEntryContainer = BundleUtils.getViewPhonology(taskActivity, resources, "iv_task_entry", "id", view)
            if (taskEntryContainer != null) {
                taskEntryContainer.visibility = View.VISIBLE
                Analytics.logEvent("Gallery_dailyIcon_onCreate")
                ClickUtils.setOnSafeClickListener(taskEntryContainer, TaskEntryClickListener(this))
                taskEntryContainer.post(TaskEntryGuideRunnable(this, taskEntryContainer))
            }

            // The task dialog opens automatically at most once per day: only when the remind
            // preference is on and the stored date differs from today, and today is then stored.
            val remindToShow = PrefsUtil.getBoolean("prefTaskRemindMeOn", false)
            if (remindToShow && PrefsUtil.getString("prefTaskAutoShowDate") != ContextUtils.today()) {
                val dialog = TaskListDialog()
                dialog.show(childFragmentManager, "taskDialog")
                PrefsUtil.putString("prefTaskAutoShowDate", ContextUtils.today())
            }
        }

        // Premium users who have not removed ads get a single placeholder banner whose info.index
        // is -1. bannerDelayTask drops items with that index once a full cycle of more than one
        // real item ends.
        if (enableBanner && FeatureFlags.isPremium() && !FeatureFlags.hasRemovedAds()) {
            val defaultInfo = BannerInfo("", "banner_default_remove_ad", -1, "", "", "", Int.MAX_VALUE, "", index = -1)
            bannerPagerAdapter.defaultBannerRes = R.drawable.img_default_banner
            bannerPagerAdapter.notifyItemChanged(0)
            val defaultItems = ArrayList<BannerItem>()
            defaultItems.add(BannerItem(defaultInfo))
            bannerPagerAdapter.setItems(defaultItems)
        }
    }

    /**
     * Negative positions are ignored, and so is a call made while the pager has no BannerAdapter.
     */
    fun setBannerPosition(position: Int, smoothScroll: Boolean) {
        val adapter = bannerPager.adapter as? BannerAdapter ?: return
        var newPosition = position
        if (newPosition >= 0) {
            // Start from the middle of the looping adapter.
            if (newPosition < adapter.items.size) {
                val half = adapter.itemCount / adapter.items.size / 2
                newPosition += adapter.items.size * half
            }
            bannerPager.setCurrentItem(newPosition, smoothScroll)
        }
    }

    fun scrollToTab(position: Int, smoothScroll: Boolean) {
        // The pager only moves when the task tab flag is on or task lists are enabled. After the
        // move, the key at that index is reported, and an IllegalStateException from the move is
        // printed instead of rethrown.
        try {
            if (FeatureFlags.isTaskTabEnabled()) {
                pager.setCurrentItem(position, smoothScroll)
                libraryTaskList?.getOrNull(position)?.key?.let { key -> onTaskSelectedListener?.invoke(key) }
            } else {
                if (isTaskListEnabled) {
                    pager.setCurrentItem(position, smoothScroll)
                    libraryTaskList?.getOrNull(position)?.key?.let { key -> onTaskSelectedListener?.invoke(key) }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun openTaskBrief(paintingTaskBrief: PaintingTaskBrief) {
        val parentActivity = activity
        if (parentActivity != null) {
            val fragmentManager = parentActivity.supportFragmentManager
            throw RuntimeException("Should not be here")
        }
    }

    fun updateScrollToTopButton() {
        // The button shows once the app bar has scrolled at least the top container's height.
        // Before that it shows only if the current page's list is visible and scrolled down; for
        // example, a 200 px container and offset -250 show it at once.
        val offset = abs(currentVerticalOffset)
        var shouldShowScrollToTop = true
        if (offset < clTopContainer.height) {
            val fragment = (if (pagerAdapter.count > 0) pagerAdapter.getItem(pager.currentItem) else null) as? PaintingTaskListFragment
            if (fragment != null) {
                val recyclerView = fragment.recyclerView
                if (recyclerView == null || recyclerView.visibility != View.VISIBLE ||
                    recyclerView.computeVerticalScrollOffset() <= 0
                ) {
                    shouldShowScrollToTop = false
                }
            } else {
                shouldShowScrollToTop = false
            }
        }

        if (shouldShowScrollToTop) {
            // The show event is logged only when the button changes from hidden to visible, not on
            // every scroll.
            if (ivScrollToTop.visibility != View.VISIBLE) {
                ivScrollToTop.visibility = View.VISIBLE
                Analytics.logEvent(bundleOf("page" to "gallery"), "ScrollToTop_Button_show")
            }
            festivalEntranceView?.let {
                // Each call launches a new main-thread coroutine that collapses or expands the
                // festival entrance, opposite to the button's visibility.
                CoroutineScope(SupervisorJob()).launch(Dispatchers.Main, block = FestivalEntranceCollapseTask(it))
            }
        } else {
            ivScrollToTop.visibility = View.GONE
            festivalEntranceView?.let {
                CoroutineScope(SupervisorJob()).launch(Dispatchers.Main, block = FestivalEntranceExpandTask(it))
            }
        }
    }

    /**
     * Restyles every tab. The selected tab, selectedTabIndex, shows its icons and uses the larger
     * text size. For example, with no size flags the selected tab is 18 dp and the others are 16
     * dp; with isTopSearchLayout both are 20 dp. The typeface from TypefaceCache is only applied
     * when applyTypeface is true.
     */
    fun updateTabStyle(applyTypeface: Boolean) {
        // The custom typeface is loaded only for the listed layouts and themes; otherwise typeface
        // stays null and no font is replaced below.
        val parentActivity = activity ?: return
        val typeface: Typeface? = if (!FeatureFlags.isCustomFontLayout() && !FeatureFlags.isTopSearchLayout() &&
            !FeatureFlags.isClassicTheme() && !FeatureFlags.isModernTheme() &&
            !FeatureFlags.isCompactLayout() && !FeatureFlags.isHalloween()
        ) {
            null
        } else {
            TypefaceCache.get(parentActivity, "dmf-cantell-book.ttf")
        }
        libraryTaskList?.getOrNull(selectedTabIndex)?.key
        if (isTabStyleEnabled) {
            val tabCount = pager.adapter?.count ?: 0
            // Tabs are counted from the pager adapter, and each tab's optional decoration views
            // are looked up inside its custom view, so tabs without a custom view are skipped by
            // the safe calls.
            for (index in 0 until tabCount) {
                val icon = tabLayout.getTabAt(index)?.customView?.findViewById<ImageView>(android.R.id.icon)
                val star1 = tabLayout.getTabAt(index)?.customView?.let {
                    BundleUtils.getViewPhonology(parentActivity, resources, "star1", "id", it) as ImageView?
                }
                val star2 = tabLayout.getTabAt(index)?.customView?.let {
                    BundleUtils.getViewPhonology(parentActivity, resources, "star2", "id", it) as ImageView?
                }
                tabLayout.getTabAt(index)?.customView?.let {
                    BundleUtils.getViewPhonology(parentActivity, resources, "iv_tab", "id", it) as ImageView?
                }
                val selectedIcon = tabLayout.getTabAt(index)?.customView?.let {
                    BundleUtils.getViewPhonology(parentActivity, resources, "selected_icon", "id", it) as AppCompatImageView?
                }
                val selectedIconEnd = tabLayout.getTabAt(index)?.customView?.let {
                    BundleUtils.getViewPhonology(parentActivity, resources, "selected_icon_end", "id", it)
                }
                val anchorRight = tabLayout.getTabAt(index)?.customView?.let {
                    BundleUtils.getViewPhonology(parentActivity, resources, "anchor_right", "id", it)
                }
                var horizontalPadding = 10.0f
                if (index == selectedTabIndex) {
                    // Flags are checked in order and the first match wins: big text, then medium
                    // or centred, then large layout, then tablet or small text. For example, a
                    // tablet with centred tabs gets 16 dp, not 14.
                    val textSize = if (!FeatureFlags.isBigTabText()) {
                        if (FeatureFlags.isMediumTabText() || FeatureFlags.isCenteredTab()) {
                            16.0f
                        } else if (FeatureFlags.isLargeTabLayout()) {
                            24.0f
                        } else if (FeatureFlags.isTablet() || FeatureFlags.isSmallTabText() || FeatureFlags.isSmallSelectedTabText()) {
                            14.0f
                        } else if (!FeatureFlags.isTopSearchLayout()) {
                            18.0f
                        } else {
                            20.0f
                        }
                    } else {
                        20.0f
                    }
                    tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(android.R.id.text1)?.let { textView ->
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                        // Centred tabs on the selected tab are vertically centred with 10 dp of
                        // end padding; the black or medium flags then pick its weight.
                        if (FeatureFlags.isCenteredTab()) {
                            textView.gravity = Gravity.CENTER_VERTICAL
                            textView.setPaddingRelative(0, 0, DensityUtil.dp(10.0f).roundToInt(), 0)
                        }
                        if (FeatureFlags.useBlackTabFont) {
                            textView.typeface = Typeface.create("sans-serif-black", Typeface.BOLD)
                        } else if (FeatureFlags.useMediumTabFont) {
                            textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        }
                    }
                    icon?.visibility = View.VISIBLE
                    star1?.visibility = View.VISIBLE
                    star2?.visibility = View.VISIBLE
                    selectedIcon?.visibility = View.VISIBLE
                    selectedIconEnd?.visibility = View.VISIBLE
                    anchorRight?.visibility = View.GONE
                    bannerBottomView?.visibility = View.VISIBLE
                    FeatureFlags.isTaskTabEnabled()
                } else {
                    // For unselected tabs the bottom banner flag wins over every size flag except
                    // big text; with a bottom banner and the large layout, unselected tabs are 18
                    // dp while the selected one is 24 dp.
                    val textSize = if (!FeatureFlags.isBigTabText()) {
                        if (FeatureFlags.hasBottomBanner()) {
                            18.0f
                        } else if (!FeatureFlags.isCenteredTab()) {
                            if (FeatureFlags.isLargeTabLayout()) {
                                24.0f
                            } else if (FeatureFlags.isTablet() || FeatureFlags.isSmallTabText()) {
                                14.0f
                            } else if (FeatureFlags.isTopSearchLayout()) {
                                20.0f
                            } else {
                                16.0f
                            }
                        } else {
                            16.0f
                        }
                    } else {
                        20.0f
                    }
                    tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(android.R.id.text1)?.let { textView ->
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                        if (FeatureFlags.isCenteredTab()) {
                            if (!FeatureFlags.isCenteredTab()) {
                                horizontalPadding = 15.0f
                            }
                            textView.gravity = Gravity.CENTER
                            textView.setPaddingRelative(
                                DensityUtil.dp(horizontalPadding).roundToInt(), 0,
                                DensityUtil.dp(horizontalPadding).roundToInt(), 0
                            )
                        }
                        // Unselected tabs drop back to a regular sans-serif whenever either
                        // heavier font flag is on, so only the selected tab looks heavier.
                        if (FeatureFlags.useMediumTabFont || FeatureFlags.useBlackTabFont) {
                            textView.typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL)
                        }
                    }
                    icon?.visibility = View.GONE
                    star1?.visibility = View.GONE
                    star2?.visibility = View.GONE
                    selectedIcon?.visibility = View.GONE
                    selectedIconEnd?.visibility = View.GONE
                    anchorRight?.visibility = View.VISIBLE
                    bannerBottomView?.visibility = View.VISIBLE
                }
                // Runs after the size and weight settings, so when a typeface is loaded it
                // replaces the weight chosen above; the custom font layout also turns off all
                // caps.
                if (applyTypeface) {
                    if (typeface != null) {
                        tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(android.R.id.text1)?.typeface = typeface
                    }
                    if (FeatureFlags.isCustomFontLayout()) {
                        tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(android.R.id.text1)?.let { textView ->
                            textView.isAllCaps = false
                            if (typeface != null) {
                                textView.typeface = typeface
                            }
                        }
                    }
                }
            }
        }
        // Runs even when tab styling is disabled, so the bottom-banner layout gets its cached
        // banners back each time tabs are restyled.
        if (FeatureFlags.hasBottomBanner()) {
            if (cachedItems.isNotEmpty()) {
                bannerPagerAdapter.defaultBannerRes = R.drawable.img_default_banner
                bannerPagerAdapter.notifyItemChanged(0)
                bannerPagerAdapter.setItems(cachedItems)
            }
        }
    }

    fun selectTab(index: Int) {
        // Selection is skipped while a LibraryGuideDialog instance exists or task lists are
        // disabled; getTabAt returns null for an index out of range, so such indexes are ignored.
        if (LibraryGuideDialog.instance == null && isTaskListEnabled) {
            tabLayout.getTabAt(index)?.select()
        }
    }

    companion object {
        /**
         * Everything here is shared by every instance, so selectedTabIndex, savedBannerPosition
         * and showBottomLeftGif carry over when the fragment is recreated.
         */
        @JvmField
        val TAG: String = PaintingTaskListContainerFragment::class.java.simpleName
        /**
         * Banner pages turn every 3000 ms when there is more than one real banner, and the
         * single-banner card animation repeats every 5000 ms.
         */
        val bannerScrollDelayMs: Long = TimeUnit.SECONDS.toMillis(3L)
        val cardScrollDelayMs: Long = TimeUnit.SECONDS.toMillis(5L)
        /**
         * Companion values survive fragment recreation. selectedTabIndex stays -1 until a page is
         * first selected.
         */
        @JvmField
        var selectedTabIndex: Int = -1
        /**
         * Written in onPause and read in onViewCreated on tablets.
         */
        @JvmField
        var savedBannerPosition: Int = 0
        /**
         * Read in onStart and onViewCreated to decide whether the GIF view model and player run.
         */
        var showBottomLeftGif: Boolean = true

        // Reports the launch for ad brand safety before starting the activity.
        fun startActivityForResultFrom(fragment: Fragment, intent: Intent?, requestCode: Int) {
            // A null intent is ignored after the log line, so callers may pass an intent that
            // could not be built.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Callers such as openTheme pass intents that may be null, and those taps are dropped
         * here; an intent no app can handle still throws, which openUrl catches.
         */
        fun startActivityFrom(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }

        /**
         * Starts from the given context instead of a fragment, so no fragment needs to be
         * attached; the banner's processing-task path uses it with the host activity.
         */
        fun startActivityFromContext(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
