/*
 * Builds the events tab. It picks one of two layouts from a remote config flag, binds card and
 * theme event lists into single-row horizontal lists, and in the new layout adds either a
 * draggable coupon float button or an auto-scrolling recommendation pager. Event data flows from
 * EventViewModel LiveData into observers that are handed this fragment, and every tap goes through
 * showEventWithAd, which may load and show an interstitial before openEvent picks a dialog or
 * activity for the event. A lock overlay, shown when EventLockViewModel reports locked, makes both
 * entry methods return early. Lifecycle callbacks toggle the ad space's active flag, start and
 * cancel the auto-scroll timer, refresh the event repository and log time spent on the page.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BuyCouponClickHandler
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.ContextUtil
import com.ixvonix.lib.CouponStatusObserver
import com.ixvonix.lib.CouponStatusRepository
import com.ixvonix.lib.CouponViewModel
import com.ixvonix.lib.EventCardClickHandler
import com.ixvonix.lib.EventListObserver
import com.ixvonix.lib.EventLockViewModel
import com.ixvonix.lib.EventViewModel
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FloatButtonTouchHandler
import com.ixvonix.lib.HorizontalItemDecoration
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaces
import com.ixvonix.lib.LoadState
import com.ixvonix.lib.LockViewTouchHandler
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.RecommendCardEventsObserver
import com.ixvonix.lib.RecommendEventAdapter
import com.ixvonix.lib.RecommendEventClickHandler
import com.ixvonix.lib.RecommendPageChangeCallback
import com.ixvonix.lib.RecommendPageTransformer
import com.ixvonix.lib.RecommendPuzzleEventsObserver
import com.ixvonix.lib.RecommendScrollRunnable
import com.ixvonix.lib.RepositoryProvider
import com.ixvonix.lib.ViewClickHandler
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.ScratchcardEventActivity
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Most view fields are lateinit and are only assigned in onViewCreated, so reading them earlier,
 * for example from scrollToTop, openEvent or showEventWithAd, throws unless the method checks
 * isInitialized first.
 */
class EventFragment : BaseFragment() {

    /**
     * Set in onCreateView from remote config; it chooses both the inflated layout and which branch
     * onViewCreated takes, so the two must agree on which views exist.
     */
    @JvmField
    var newEventUi = false

    /**
     * Read once when the fragment is constructed; the cast fails at that point if the shared value
     * is null or is not an AdSpace.
     */
    @JvmField
    var interstitialHelper: AdSpace = AdSpaces.eventSpace.value as AdSpace

    lateinit var scrollView: ScrollView
    /** Buys the card events pack. */
    lateinit var billingViewModel: com.ixvonix.lib.BillingViewModel
    lateinit var cardEventContainer: ConstraintLayout
    lateinit var rvCardEventList: RecyclerView
    lateinit var clCardFirst: ConstraintLayout
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id.
     */
    var ivCardEventMore: AppCompatImageView? = null
    lateinit var tvCardEventMore: AppCompatTextView
    lateinit var clThemeEventContainer: ConstraintLayout
    lateinit var rvThemeEventList: RecyclerView
    lateinit var clRecommendEventContainer: View
    var tvRecommendTitle: AppCompatTextView? = null
    var ivRecommendTag: AppCompatImageView? = null
    lateinit var ivRecommendPreview: AppCompatImageView
    lateinit var loadingView: LoadingView
    lateinit var couponViewModel: CouponViewModel
    /**
     * Non-null only while a timer is scheduled; startAutoScroll checks it to avoid scheduling a
     * second timer, and onStop cancels it and sets it back to null.
     */
    var autoScrollTimer: Timer? = null
    /**
     * The baseline that isEventListChanged compares new lists against.
     */
    val lastEventItems = ArrayList<EventItem>()
    lateinit var cardAdapter: CardEventAdapter
    lateinit var themeAdapter: ThemeEventAdapter
    var viewModel: EventViewModel? = null
    /**
     * Pre-incremented by each auto-scroll tick and passed straight to setCurrentItem, so it only
     * grows.
     */
    var currentPage: Int = 0
    /**
     * Set in onStart and read in onStop to log the visible time in whole seconds.
     */
    var startTimeMillis: Long = 0
    /**
     * Lazy, so the start value is the button's translationY at first access; the button must
     * already be assigned by then. It moves between that value and 50 px over 1500 ms each way,
     * reversing forever.
     */
    val floatAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(buyCouponFloatButtonIV, "translationY", buyCouponFloatButtonIV.translationY, 50f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
    }

    /**
     * Scoped to this fragment; its isLocked result decides whether the lock overlay is shown.
     */
    val lockViewModel by viewModels<EventLockViewModel>()
    lateinit var eventLockView: View
    var recommendAdapter: RecommendEventAdapter? = null
    var viewPagerRecommend: ViewPager2? = null
    var pageOffset = 0.0f
    lateinit var buyCouponFloatButtonIV: AppCompatImageView

    /**
     * Returns quietly when the view has not been created yet, because touching an unassigned
     * lateinit field would throw.
     */
    override fun scrollToTop() {
        if (!this::scrollView.isInitialized) {
            return
        }
        scrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * Reads navigation arguments to open one event. The source is key_from, else entryFrom, else
     * "event". A non-null targetValue replaces the subpage key and forces "push": with key_from
     * "banner" and targetValue "x", the key becomes "x" and the source becomes "push". The
     * scratchcard key opens at once. Any other key waits for either event list to load.
     */
    fun handleArguments() {
        val activity = activity ?: return
        val arguments = arguments ?: return
        var from = arguments.getString("key_from") ?: entryFrom ?: "event"
        var moveToSubpageKey = arguments.getString("key_move_to_subpage_key")
        val targetValue = arguments.getString("targetValue")
        if (targetValue != null) {
            moveToSubpageKey = targetValue
            from = "push"
        }
        if (moveToSubpageKey == ScratchcardInfo.eventItem.id) {
            showEventWithAd(ScratchcardInfo.eventItem, from)
        } else {
            // 0 is the default when the key is absent, and it means the request did not come from
            // a widget; any other value opens the event with the "widget" source.
            val widgetId = arguments.getInt("widget_id", 0)
            // Both the card list and the puzzle list are searched, so a key found in either one
            // opens that event, once. The observers use this fragment as owner, so they keep
            // running after this call returns.
            var targetOpened = false
            viewModel?.getCardEventList()?.observe(this) { resource ->
                if (resource.status == LoadState.SUCCESS) {
                    resource.data?.cardEventList?.let { eventItemList ->
                        val target = eventItemList.find { it.id == moveToSubpageKey }
                        if (target != null && !targetOpened) {
                            targetOpened = true
                            if (widgetId != 0) {
                                Analytics.logEvent("widget_homepage_Event_onClick")
                                showEventWithAd(target, "widget")
                            } else {
                                showEventWithAd(target, from)
                            }
                        }
                    }
                }
            }
            // The puzzle list's items come from themeEventList, while the card list's come from
            // cardEventList.
            viewModel?.puzzleEventList?.observe(this) { resource ->
                if (resource.status == LoadState.SUCCESS) {
                    resource.data?.themeEventList?.let { eventItemList ->
                        val target = eventItemList.find { it.id == moveToSubpageKey }
                        if (target != null && !targetOpened) {
                            targetOpened = true
                            if (widgetId != 0) {
                                Analytics.logEvent("widget_homepage_Event_onClick")
                                showEventWithAd(target, "widget")
                            } else {
                                showEventWithAd(target, from)
                            }
                        }
                    }
                }
            }
        }
        // Removed at once so a later call with the same Bundle does not reopen the event; the
        // observers captured the key in a local variable, so they still match after removal.
        arguments.remove("key_move_to_subpage_key")
        arguments.remove("targetValue")
    }

    /**
     * An empty baseline always counts as changed. Otherwise the ordered id lists are compared, so
     * [a, b] against [b, a] is a change, while the same ids in the same order are not, even if
     * other fields differ.
     */
    fun isEventListChanged(eventAllItemList: List<EventItem>): Boolean {
        if (lastEventItems.isEmpty()) {
            return true
        }
        return eventAllItemList.map { it.id } != lastEventItems.map { it.id }
    }

    /**
     * Returns without doing anything when there is no activity or the lock overlay is visible. The
     * five special events open as dialogs in childFragmentManager under fixed tags. Any other
     * event is matched by its type string against four EventType values, and a type that matches
     * none opens nothing.
     */
    fun openEvent(item: EventItem, from: String) {
        val activity = activity ?: return
        if (eventLockView.isVisible) {
            return
        }
        when (item.event) {
            Event.PRINCESS_EVENT -> {
                PrincessEventFragment.Factory.newInstance(item, from).also {
                    it.onDismissListener = object : BaseEventDialog.OnDismissListener {
                        override fun onDismiss() {}
                    }
                }.show(childFragmentManager, "princess_event")
            }
            Event.FURIOUS_RACING_EVENT -> {
                FuriousRacingEventDialog.newInstance(item, from).also {
                    it.onDismissListener = object : BaseEventDialog.OnDismissListener {
                        override fun onDismiss() {}
                    }
                }.show(childFragmentManager, "furious_racing_event")
            }
            Event.SWIM_EVENT -> {
                // The swim dialog reads its date range from these prefs, in seconds.
                PrefsUtil.putLong("prefSwimEventStartAt", item.startAt ?: 0L)
                PrefsUtil.putLong("prefSwimEventEndAt", item.endAt ?: 0L)
                // Not cancelable, so back presses and outside taps do not close the dialog.
                SwimEventFragment().also {
                    it.isCancelable = false
                    it.arguments = Bundle().apply {
                        putString("from", from)
                    }
                    it.onDismissListener = object : BaseEventDialog.OnDismissListener {
                        override fun onDismiss() {}
                    }
                }.show(childFragmentManager, "swim_event")
            }
            Event.CONSTELLATIONS_2023 -> {
                ConstellationsEventDialog.newInstance(item, from).also {
                    it.onDismissListener = object : BaseEventDialog.OnDismissListener {
                        override fun onDismiss() {}
                    }
                }.show(childFragmentManager, "constellations")
            }
            Event.XMAS_JOURNEY_2022 -> {
                // The source passed here is the literal "event", not the from parameter.
                XmasJourneyEventDialog().also {
                    it.isCancelable = false
                    it.arguments = Bundle().apply {
                        putString("from", "event")
                    }
                    it.onDismissListener = object : BaseEventDialog.OnDismissListener {
                        override fun onDismiss() {}
                    }
                }.show(childFragmentManager, "journey")
            }
            else -> when (item.type) {
                // The card and badge intents are also built with the literal source "event".
                EventType.CARD.type -> {
                    startActivitySafely(this, CardEventActivity.IntentFactory.createIntent(activity, item, "event"))
                }
                EventType.PUZZLE.type -> {
                    startActivitySafely(this, PuzzleEventActivity.IntentFactory.createIntent(activity, item))
                }
                EventType.BADGE.type -> {
                    startActivitySafely(this, BadgeEventActivity.Launcher.createIntent(activity, item, "event"))
                }
                EventType.SCRATCHCARD.type -> {
                    startActivitySafely(this, Intent(activity, ScratchcardEventActivity::class.java))
                }
            }
        }
    }

    /**
     * Only banner, gif, event and guide sources can trigger an ad. Push, widget or any other
     * source goes straight to openEvent. When an ad is attempted, a load failure, a close and a
     * show failure all hide the loading view and call openEvent, so the event still opens whatever
     * the ad does.
     */
    fun showEventWithAd(item: EventItem, from: String) {
        val activity = activity ?: return
        if (eventLockView.isVisible) {
            return
        }
        // Interstitials are only offered for events opened from these entry points.
        val needAd = from == "banner" || from == "gif" || from == "event" || from == "guide"
        // Needs ads enabled in AdConfig, an ad-eligible source and needLoad(true) on the event ad
        // space; if any of these fails, the event opens with no ad.
        if (AdConfig.adsEnabled && needAd && interstitialHelper.needLoad(true)) {
            (activity as? PaintingTaskListActivity)?.run {
                loadingView.visibility = View.VISIBLE
            }
            interstitialHelper.load(activity, object : AdCallbacks.AdListener2() {
                override fun onAdFailed(message: String?) {
                    (activity as? PaintingTaskListActivity)?.hideLoadingView()
                    openEvent(item, from)
                }

                override fun onAdLoaded(ad: Any?) {
                    // Logged after the ad has loaded and before it is shown.
                    Analytics.logAdShow("event")
                    interstitialHelper.show(activity, object : AdCallbacks.AdListener2() {
                        override fun onAdClosed() {
                            (activity as? PaintingTaskListActivity)?.hideLoadingView()
                            openEvent(item, from)
                        }

                        override fun onAdFailed(message: String?) {
                            (activity as? PaintingTaskListActivity)?.hideLoadingView()
                            openEvent(item, from)
                        }
                    })
                }
            })
        } else {
            openEvent(item, from)
        }
    }

    /**
     * Pulses the go buttons, scaling from 1.0 to 1.1 about their centre for 300 ms. repeatCount 3
     * in REVERSE mode gives four runs that end back at 1.0 after 1200 ms. The end listener waits
     * 800 ms and restarts, a 2000 ms cycle that continues while the feature flag stays on.
     */
    fun setGoButtonAnimation() {
        if (!FeatureFlags.goButtonAnimationEnabled) {
            return
        }

        val animation = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300L
            repeatMode = ScaleAnimation.REVERSE
            repeatCount = 3
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // Pause briefly, then pulse the buttons again.
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        delay(800L)
                        setGoButtonAnimation()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }

            })
        }
        // One Animation instance drives both containers' buttons, and a missing button is skipped
        // through the safe call.
        clCardFirst.findViewById<View>(R.id.tv_go_button)?.startAnimation(animation)
        clThemeEventContainer.findViewById<View>(R.id.tv_go_button)?.startAnimation(animation)
    }

    /**
     * Hides this fragment's own loading view, not the one on PaintingTaskListActivity.
     */
    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * Same effect as hideLoading.
     */
    fun hideLoadingIndicator() {
        loadingView.visibility = View.GONE
    }

    /**
     * Does nothing without an adapter, with an empty list, or while a timer already exists. The
     * first tick fires after 3000 ms and then every 3000 ms, so currentPage goes 0, 1, 2 and so
     * on.
     */
    fun startAutoScroll() {
        val adapter = recommendAdapter ?: return
        if (adapter.eventList.size == 0) {
            return
        }
        if (autoScrollTimer == null) {
            autoScrollTimer = Timer().apply {
                this.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's background thread, so the page change is
                        // moved to the main dispatcher, where ViewPager2 must be called.
                        this@EventFragment.lifecycleScope.launch(Dispatchers.Main) {
                            viewPagerRecommend?.setCurrentItem(++currentPage, true)
                        }
                    }
                }, 3000, 3000)
            }
        }
    }

    /**
     * Fills the first card container (isCard true) or the theme container (false) with the item's
     * banner, dates, label art and click handler.
     */
    fun bindEventCard(item: EventItem, isCard: Boolean) {
        val containerView = (if (isCard) clCardFirst else clThemeEventContainer)
        // The title is written only when the recommend pager flag is off.
        if (!FeatureFlags.recommendPagerEnabled) {
            containerView.findViewById<AppCompatTextView>(R.id.tv_title).text = item.name ?: ""
        }
        val previewIV = containerView.findViewById<AppCompatImageView>(R.id.iv_preview)
        val durationTV = containerView.findViewById<AppCompatTextView>(R.id.tv_duration)
        val tagIV = containerView.findViewById<AppCompatImageView>(R.id.iv_event_tag)
        val stateInProgressView = containerView.findViewById<View>(R.id.cl_state_in_progress)
        containerView.setOnClickListener(EventCardClickHandler(this, item, isCard))
        // Cards show "start – end", and any "<current year>/" text in endDate is removed so the
        // end shows without the year. Theme items show only startDate.
        durationTV.text = if (isCard) {
            getString(
                R.string.string_dash_string,
                item.startDate,
                item.endDate.replace("${Calendar.getInstance().get(Calendar.YEAR)}/", "")
            )
        } else {
            item.startDate
        }
        // Glide is only called when ContextUtil.isValidContext accepts the view's context.
        if (ContextUtil.isValidContext(previewIV.context)) {
            Glide.with(previewIV.context)
                .load(item.banner)
                .into(previewIV)
        }
        if (isCard) {
            tagIV.setImageResource(R.drawable.bg_card_label)
            stateInProgressView.setBackgroundResource(R.drawable.bg_recommend_event_label)
        } else {
            tagIV.setImageResource(R.drawable.bg_theme_label)
            stateInProgressView.setBackgroundResource(R.drawable.bg_first_theme_event_label)
        }
    }

    /**
     * The remote config default is cast to Boolean, so the defaults map must hold a Boolean under
     * new_event_ui_enable. The flag picked here fixes the layout for this view's whole life.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val manager = FirebaseRemoteConfigManager.getInstance()
        val defaultValue = manager.defaults["new_event_ui_enable"] as Boolean
        newEventUi = manager.getBoolean("new_event_ui_enable", defaultValue)
        return inflater.inflate(
            if (newEventUi) R.layout.fragment_new_event else R.layout.fragment_event,
            container,
            false
        )
    }

    /**
     * entryFrom lives in the companion, so clearing it here also affects any later instance. The
     * ad space is destroyed only with the fragment, not with its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        entryFrom = null
        interstitialHelper.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading floatAnimator would run its lazy initializer, which reads the button; with the
        // old layout the button is never assigned, and that read would throw.
        if (this::buyCouponFloatButtonIV.isInitialized) {
            floatAnimator.cancel()
        }
    }

    override fun onPause() {
        super.onPause()
        // The ad space is marked active only between onResume and onPause.
        interstitialHelper.active = false
    }

    override fun onResume() {
        super.onResume()
        interstitialHelper.active = true
    }

    /**
     * The timer is restarted here because onStop discards it. The event repository is refreshed
     * only if onViewCreated created the view model.
     */
    override fun onStart() {
        super.onStart()
        startAutoScroll()
        startTimeMillis = System.currentTimeMillis()
        if (viewModel != null) {
            RepositoryProvider.eventRepository.refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // A cancelled Timer cannot schedule again, so it is set to null so that the next
        // startAutoScroll builds a new one.
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null
        // Integer division truncates; 125400 ms is logged as "125".
        val duration = (System.currentTimeMillis() - startTimeMillis) / 1000
        Analytics.logEvent(bundleOf("total" to duration.toString()), "event_page_duration")
    }

    /**
     * Binds views, sets up both history adapters and the view model, then branches on newEventUi.
     * The new layout adds either the coupon float button or the recommend pager, based on
     * FeatureFlags.recommendPagerEnabled. The lock overlay is set up last.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        scrollView = view.findViewById(R.id.scroll_view)
        cardEventContainer = view.findViewById(R.id.cl_card_event_container)
        rvCardEventList = view.findViewById(R.id.rv_card_event_list)
        clCardFirst = view.findViewById(R.id.cl_card_event_first_container)
        ivCardEventMore = view.findViewById(R.id.iv_card_event_more)
        clThemeEventContainer = view.findViewById(R.id.cl_theme_event_container)
        rvThemeEventList = view.findViewById(R.id.rv_theme_event_list)
        loadingView = view.findViewById(R.id.loading)
        eventLockView = view.findViewById(R.id.event_lock_view)
        tvCardEventMore = view.findViewById(R.id.tv_more)
        // Must come after both clCardFirst and clThemeEventContainer are assigned, because the
        // animation looks up a go button in each.
        setGoButtonAnimation()
        tvCardEventMore.setOnClickListener(ActionClickListener(this, 27))
        cardAdapter = CardEventAdapter(activity).also {
            it.onEventClickListener = object : CardEventAdapter.OnEventClickListener {
                override fun onEventClick(item: EventItem) {
                    showEventWithAd(item, "event")
                    if (newEventUi) {
                        Analytics.logEvent(bundleOf("eventName" to item.id), "EventPage_Historyevent_onClick")
                    }
                    Analytics.logEvent(bundleOf("eventKey" to item.id, "type" to "card", "from" to "history"), "EventPage_Event_onClick")
                }
            }
            rvCardEventList.adapter = it
            // A horizontal GridLayoutManager with one span lays the items out as a single
            // scrolling row.
            rvCardEventList.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false)
        }
        ivCardEventMore?.setOnClickListener(ViewClickHandler(this, 17))
        themeAdapter = ThemeEventAdapter(activity, newEventUi).also {
            it.onEventClickListener = object : ThemeEventAdapter.OnEventClickListener {
                override fun onEventClick(item: EventItem) {
                    showEventWithAd(item, "event")
                    if (newEventUi) {
                        Analytics.logEvent(bundleOf("eventName" to item.id), "EventPage_Historyevent_onClick")
                    }
                    Analytics.logEvent(bundleOf("eventKey" to item.id, "type" to "puzzle", "from" to "history"), "EventPage_Event_onClick")
                }
            }
            rvThemeEventList.adapter = it
            rvThemeEventList.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false)
        }
        // Scoped to this fragment, so it lives as long as the fragment instance.
        billingViewModel = ViewModelProvider(this).get(com.ixvonix.lib.BillingViewModel::class.java)
        Analytics.logEvent(bundleOf("from" to (entryFrom ?: "tab")), "TabEventPage_onCreate")
        when (newEventUi) {
            true -> {
                this.activity?.let { parentActivity ->
                    val application = parentActivity.application
                    // The factory passes the Application to EventViewModel, so it can outlive this
                    // fragment's view.
                    viewModel = ViewModelProvider(this, EventViewModelFactory(application)).get(EventViewModel::class.java)
                    view.findViewById<View>(R.id.iv_puzzle_event_more).setOnClickListener(ClickHandler(this, 25))
                    view.findViewById<View>(R.id.tv_puzzle_more).setOnClickListener(ClickHandler(this, 25))
                    // Flag off: coupon float button path. Flag on: the else branch sets up the
                    // recommend pager.
                    if (!FeatureFlags.recommendPagerEnabled) {
                        buyCouponFloatButtonIV = view.findViewById(R.id.iv_buy_coupon_float_button)
                        couponViewModel = ViewModelProvider(this).get(CouponViewModel::class.java)
                        clRecommendEventContainer = view.findViewById(R.id.cl_recommend_event_first_container)
                        tvRecommendTitle = clRecommendEventContainer.findViewById(R.id.tv_title)
                        ivRecommendTag = clRecommendEventContainer.findViewById(R.id.iv_tag)
                        ivRecommendPreview = clRecommendEventContainer.findViewById(R.id.iv_preview)
                        if (viewModel != null) {
                            // Pick the first configured coupon event that is not used yet.
                            val couponEventId = try {
                                val fixedEventList = FirebaseRemoteConfigManager.getInstance().getCouponEventIds()
                                var finalCouponEventID = ""
                                if (fixedEventList.isNotEmpty()) {
                                    for (eventID in fixedEventList) {
                                        if (!EventViewModel.isCouponEventUsed(eventID)) {
                                            finalCouponEventID = eventID
                                            break
                                        }
                                    }
                                    // When every configured id is already used, the first
                                    // configured id is reused. An empty list, or any exception
                                    // while reading config, falls back to the fixed id, and the
                                    // exception is recorded in Crashlytics first.
                                    if (finalCouponEventID.isEmpty()) {
                                        finalCouponEventID = fixedEventList[0]
                                    }
                                } else {
                                    finalCouponEventID = "tNw9z9He_V"
                                }
                                finalCouponEventID
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                "tNw9z9He_V"
                            }
                            // Observed with viewLifecycleOwner, so the observer is removed when
                            // the view is destroyed.
                            CouponStatusRepository(couponEventId).liveData?.observe(
                                viewLifecycleOwner,
                                Observer(CouponStatusObserver(this, parentActivity))
                            )
                        }
                        // These mutable holders are shared with the touch handler, so values it
                        // writes survive from one touch event to the next.
                        val pointerXOffset = Ref.FloatRef()
                        val pointerYOffset = Ref.FloatRef()
                        // This first access creates the lazy animator, which is safe only because
                        // the button was assigned above.
                        floatAnimator.setTarget(buyCouponFloatButtonIV)
                        floatAnimator.start()
                        buyCouponFloatButtonIV.setOnTouchListener(FloatButtonTouchHandler(this, pointerXOffset, pointerYOffset))
                        buyCouponFloatButtonIV.setOnClickListener(BuyCouponClickHandler(this, 17))
                        if (ContextUtil.isValidContext(parentActivity)) {
                            Glide.with(parentActivity)
                                .asGif()
                                .load(R.drawable.ic_float_button)
                                .into(buyCouponFloatButtonIV)
                        }
                    } else {
                        // Looks up the pager id by name at runtime. A result of 0 means no such
                        // id, so viewPagerRecommend stays null and every later safe call on it
                        // does nothing.
                        val resId = parentActivity.resources.getIdentifier(
                            "view_recommend",
                            "id",
                            parentActivity.packageName
                        )
                        if (resId != 0) {
                            viewPagerRecommend = view.findViewById(resId)
                        }
                        if (FeatureFlags.recommendPagerEnabled) {
                            recommendAdapter = RecommendEventAdapter(parentActivity, RecommendEventClickHandler(this))
                            viewPagerRecommend?.adapter = recommendAdapter
                            viewPagerRecommend?.clipToPadding = false
                            val previewWidth = ContextUtil.dpToPx(80.0f)
                            // Each page is offset by 20 dp plus the 80 dp preview width, 100 dp in
                            // total; at density 2.0 that is 200 px handed to the transformer.
                            val pageMargin = ContextUtil.dpToPx(20.0f) + previewWidth
                            val transformer = RecommendPageTransformer(pageMargin)
                            // With padding not clipped and up to three pages laid out on each
                            // side, neighbouring pages stay built while the transformer positions
                            // them.
                            viewPagerRecommend?.offscreenPageLimit = 3
                            viewPagerRecommend?.setPageTransformer(transformer)
                            val offsetPx = ContextUtil.dpToPx(20.0f).roundToInt()
                            viewPagerRecommend?.addItemDecoration(HorizontalItemDecoration(offsetPx))
                            // One list is shared by both observers, so card and puzzle results are
                            // collected into the same recommendation list.
                            val recommendItems = ArrayList<EventItem>()
                            viewModel?.getCardEventList()?.observe(viewLifecycleOwner, Observer(RecommendCardEventsObserver(recommendItems, this)))
                            viewModel?.puzzleEventList?.observe(viewLifecycleOwner, Observer(RecommendPuzzleEventsObserver(recommendItems, this)))
                            viewPagerRecommend?.registerOnPageChangeCallback(RecommendPageChangeCallback(this))
                        }
                    }
                    // The same observer class is used in both layouts, with 7 here and 5 in the
                    // old layout.
                    viewModel?.getEventList()?.observe(viewLifecycleOwner, EventListObserver(this, 7))
                }
            }
            false -> {
                this.activity?.let { parentActivity ->
                    val application = parentActivity.application
                    val eventViewModel = ViewModelProvider(this, EventViewModelFactory(application)).get(EventViewModel::class.java)
                    viewModel = eventViewModel
                    eventViewModel.getEventList()?.observe(viewLifecycleOwner, EventListObserver(this, 5))
                }
            }
        }
        // Set for both layouts. When the overlay is visible, showEventWithAd and openEvent return
        // without opening anything.
        eventLockView.setOnTouchListener(LockViewTouchHandler())
        eventLockView.visibility = if (lockViewModel.isLocked(activity)) View.VISIBLE else View.GONE
    }

    companion object {

        @JvmField
        val TAG: String = EventFragment::class.java.simpleName

        /**
         * Shared by every instance. handleArguments falls back to it as the source, onViewCreated
         * logs it (default "tab"), and onDestroy clears it.
         */
        var entryFrom: String? = null

        var lastFrom: String? = null

        /**
         * Logs an event for each loaded item whose id is in the adapter's recommended set, tagged
         * card or puzzle. When the adapter holds more than two events, it posts a scroll runnable
         * to the pager: a size of 3 posts one, a size of 2 posts none.
         */
        @JvmStatic
        fun onRecommendEventsLoaded(fragment: EventFragment, list: List<EventItem>, isCard: Boolean) {
            fragment.recommendAdapter?.let { adapter ->
                list.filter { adapter.recommendEventIds.contains(it.id) }.forEach { item ->
                    Analytics.logEvent(
                        bundleOf("eventKey" to item.id, "from" to "recommend", "type" to if (isCard) "card" else "puzzle"),
                        "EventPage_Event_onCreate"
                    )
                }
            }
            if ((fragment.recommendAdapter?.eventList?.size ?: 0) > 2) {
                fragment.viewPagerRecommend?.post(RecommendScrollRunnable(fragment, 7))
            }
        }

        /**
         * A null intent is ignored. Otherwise the intent is passed to
         * BrandSafetyUtils.detectAdClick and then started from the given fragment.
         */
        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }

}
