/*
 * Runs the scratchcard event screen. onCreate binds the views and sends scratch and claim events
 * from ScratchcardScratchAreaView to per-reward handlers, and refreshCards keeps the card grid,
 * the Next button and the card count in step with ScratchcardInfo. Most claims go through
 * runAfterAd, which shows the interstitial space (or acts at once when ads are off) before
 * redeeming the card and refreshing the grid. The user-email reward uses the rewarded space, and
 * VIP rewards wait for a subscription. Both ad spaces are active only between onResume and onPause
 * and are destroyed with the activity, and the email dialog posts through submitEmail to
 * EmailSubmitCallback.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaces
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.HintViewModel
import com.ixvonix.lib.HintViewModelFactory
import com.ixvonix.lib.StringUtils
import com.ixvonix.lib.PaintingTab
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ViewModelFactory
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.ScratchcardReward
import com.norsalix.art.request.RequestManager
import com.norsalix.art.view.ScratchcardScratchAreaView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScratchcardEventActivity : BaseActivity() {

    /**
     * Read when the activity is constructed; the cast throws if continueNoConfigSpace does not
     * hold an AdSpace at that moment.
     */
    val interstitialAd = AdSpaces.continueNoConfigSpace.value as AdSpace
    /**
     * Shown only by the user-email reward handler; every other ad-gated claim uses interstitialAd.
     */
    val rewardedAd = AdSpaces.getEnterDetailUnlockAdSpace()

    lateinit var scrollView: NestedScrollView
    lateinit var vClose: View
    lateinit var vTestReward: View
    lateinit var vRuleEntrance: View
    lateinit var vRule: View
    lateinit var vRuleClose: View
    lateinit var scratchAreaView: ScratchcardScratchAreaView
    lateinit var vGetMore: View
    lateinit var vNext: View
    lateinit var tvYourCards: AppCompatTextView
    lateinit var vReward: View
    lateinit var ivReward: AppCompatImageView
    lateinit var vCongratulationDescription: View
    lateinit var vCongratulation: View
    lateinit var vCongratulationClose: View
    lateinit var etCongratulationInput: AppCompatEditText

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Not private, because EmailSubmitCallback disables this button and changes its text after a
     * successful submit.
     */
    lateinit var tvCongratulationButton: AppCompatTextView
    lateinit var rvCardList: RecyclerView
    lateinit var ivScrollToTop: AppCompatImageView
    lateinit var loadingView: View
    /**
     * The adapter owns rewardList and selectedIndex, which refreshCards rewrites and onResume
     * reads back to choose the card to show.
     */
    lateinit var adapter: ScratchcardCardAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scratchcard_event)

        scrollView = findViewById(R.id.scroll_view)
        vClose = findViewById(R.id.v_close)
        vTestReward = findViewById(R.id.v_test_reward)
        vRuleEntrance = findViewById(R.id.iv_rules)
        vRule = findViewById(R.id.cl_rules)
        vRuleClose = findViewById(R.id.tv_rule_ok_button)
        scratchAreaView = findViewById(R.id.scratchcard_area_view)
        vGetMore = findViewById(R.id.v_get_more)
        vNext = findViewById(R.id.v_next)
        tvYourCards = findViewById(R.id.tv_your_cards)
        vReward = findViewById(R.id.cl_reward)
        ivReward = findViewById(R.id.iv_reward)
        vCongratulationDescription = findViewById(R.id.iv_scratchcard_congratulation_description)
        vCongratulation = findViewById(R.id.cl_congratulation)
        vCongratulationClose = findViewById(R.id.iv_congratulation_close)
        etCongratulationInput = findViewById(R.id.et_congratulation_email)
        tvCongratulationButton = findViewById(R.id.tv_congratulation_submit_button)
        rvCardList = findViewById(R.id.rv_card_list)
        ivScrollToTop = findViewById(R.id.iv_scroll_to_top)
        loadingView = findViewById(R.id.loading)

        // The scroll-to-top button is visible only while the content is scrolled away from the
        // top.
        scrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                ivScrollToTop.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
            }
        )
        vClose.setOnClickListener { onBackPressed() }
        vRuleEntrance.setOnClickListener { showRule(byButton = true) }
        vRuleClose.setOnClickListener {
            vRule.visibility = View.GONE
        }
        vCongratulationDescription.setOnClickListener {
            showCongratulation()
        }
        vCongratulationClose.setOnClickListener {
            vCongratulation.visibility = View.GONE
        }
        tvCongratulationButton.setOnClickListener {
            val email = etCongratulationInput.text.toString()
            // An address rejected by Patterns.EMAIL_ADDRESS gets the generic retry toast, and no
            // request is sent.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ToastHelper.makeText(this, R.string.toast_message_fail_try_again, 0).show()
            } else {
                submitEmail(email)
            }
        }
        vGetMore.setOnClickListener {
            openTaskList()
        }
        // Read once at creation; refreshCards does not update it.
        vGetMore.isEnabled = ScratchcardInfo.isEnable()

        vNext.setOnClickListener {
            // Its enabled state is set in refreshCards from the scratched and rewarded counts.
            scratchAreaView.showNextCard()
        }
        ivScrollToTop.setOnClickListener {
            scrollView.smoothScrollTo(0, 0)
        }

        scratchAreaView.setListener(object : ScratchcardScratchAreaView.ScratchAreaListener {
            override fun onRewardMax(reward: ScratchcardReward) {
                // Redeeming, the reward image, the card and the grid refresh all wait for the
                // interstitial to close or fail, so the grant happens after the ad attempt rather
                // than at the tap.
                runAfterAd {
                    ScratchcardInfo.redeem(reward.index)
                    showRewardImage(reward)
                    scratchAreaView.showCard(reward)
                    refreshCards(reward)
                    val viewModel = ViewModelProvider(
                        this@ScratchcardEventActivity,
                        HintViewModelFactory(application)
                    ).get(HintViewModel::class.java)
                    // Reward type 0 adds 1 hint and type 1 adds 2. Any other type still redeems
                    // but adds 0.
                    viewModel.addHints(
                        when (reward.rewardType) {
                            0 -> 1
                            1 -> 2
                            else -> 0
                        }
                    )
                }
                // The claim event is logged right away, before the deferred action has run.
                val bundle = Bundle()
                bundle.putString("type", ScratchcardReward.getTypeForEventReport(reward.rewardType))
                Analytics.logEvent(bundle, "HalloweenScratch_GetButton_onClick")
            }

            override fun onRewardUserPhone(reward: ScratchcardReward) {
                runAfterAd {
                    ScratchcardInfo.redeem(reward.index)
                    showRewardImage(reward)
                    scratchAreaView.showCard(reward)
                    refreshCards(reward)
                    val viewModel = ViewModelProvider(
                        this@ScratchcardEventActivity,
                        AdTicketViewModelFactory(application)
                    ).get(AdTicketViewModel::class.java)

                    // Only reward type 2 adds a ticket; other types are redeemed with 0 tickets.
                    viewModel.addTickets(
                        if (reward.rewardType == 2) {
                            1
                        } else {
                            0
                        }
                    )
                }
                val bundle = Bundle()
                bundle.putString("type", ScratchcardReward.getTypeForEventReport(reward.rewardType))
                Analytics.logEvent(bundle, "HalloweenScratch_GetButton_onClick")
            }

            override fun onRewardVip(reward: ScratchcardReward) {
                val viewModel =
                    ViewModelProvider(this@ScratchcardEventActivity).get(BillingViewModel::class.java)
                // An existing subscriber only gets a toast, and the card is not redeemed.
                if (viewModel.isSubscribed()) {
                    ToastHelper.makeText(
                        this@ScratchcardEventActivity,
                        R.string.toast_message_already_subscribe,
                        0
                    ).show()
                } else {
                    // Each tap by an unsubscribed user registers another observer tied to this
                    // activity's lifecycle. Redemption happens only when subscribed emits true.
                    viewModel.subscribed.observe(
                        this@ScratchcardEventActivity
                    ) {
                        if (it) {
                            ScratchcardInfo.redeem(reward.index)
                            scratchAreaView.showCard(reward)
                            refreshCards(reward)
                        }
                    }
                    // Types 10, 9 and 8 choose the weekly, monthly and yearly product ids. Any
                    // other type starts no purchase, though the observer above is already
                    // registered.
                    val subsPrice = when (reward.rewardType) {
                        10 -> "1.99usd_week_discount"
                        9 -> "3.99usd_month_discount"
                        8 -> "8.99usd_year_discount"
                        else -> null
                    }
                    if (subsPrice != null) {
                        viewModel.launchPurchase(
                            this@ScratchcardEventActivity,
                            subsPrice,
                            "subs"
                        )
                    }
                }
                val bundle = Bundle()
                bundle.putString("type", ScratchcardReward.getTypeForEventReport(reward.rewardType))
                Analytics.logEvent(bundle, "HalloweenScratch_GetButton_onClick")
            }

            // No card is redeemed here. The event reports type 3, and openTaskList leaves the
            // screen.
            override fun onRewardTask() {
                openTaskList()
                val bundle = Bundle()
                bundle.putString("type", ScratchcardReward.getTypeForEventReport(3))
                Analytics.logEvent(bundle, "HalloweenScratch_GetButton_onClick")
            }

            override fun onRewardGallery(reward: ScratchcardReward) {
                runAfterAd {
                    ScratchcardInfo.redeem(reward.index)
                    scratchAreaView.showCard(reward)
                    refreshCards(reward)
                    // The event mapped to this card in onScratchReward takes priority. Without
                    // one, the last collecting event is used. If that is null too, no items are
                    // added and a null id goes into the intent.
                    val cardEventKey = ScratchcardInfo.scratchcardSaveInfo.cardEventKeyMapping[reward.index]
                    val cardEvent = cardEventKey?.let { CardEventInfo.getEvent(it) }
                        ?: CardEventInfo.lastCollectingEvent
                    cardEvent?.addItem(100)
                    startActivity(
                        PaintingTaskListActivity.createSourceIntent(
                            this@ScratchcardEventActivity,
                            "scratch_card_event",
                            cardEvent?.id
                        )
                    )
                    // The event screen closes once the task list has been started.
                    finish()
                }
                val bundle = Bundle()
                bundle.putString("type", ScratchcardReward.getTypeForEventReport(reward.rewardType))
                Analytics.logEvent(bundle, "HalloweenScratch_GetButton_onClick")
            }

            override fun onRewardUserEmail(reward: ScratchcardReward) {
                // Deferred so it runs only after the rewarded ad closes, or at once when ads are
                // off. If the ad fails, only the loading view is hidden and the card stays
                // unredeemed.
                val openTask = {
                    ScratchcardInfo.redeem(reward.index)
                    scratchAreaView.showCard(reward)
                    refreshCards(reward)
                    val taskBrief = reward.taskBrief
                    if (taskBrief != null) {
                        // Null preview fields are passed as empty strings, and the last argument
                        // is true only for taskType 1.
                        PaintingApplication.setPreloadItem(
                            taskBrief.gifPreview ?: "",
                            taskBrief.getPreview(false, false) ?: "",
                            taskBrief.designerName ?: "",
                            taskBrief.taskType == 1
                        )
                        if (FeatureFlags.isAlternateTaskPageEnabled()) {
                            throw RuntimeException("Should not be here")
                        }
                        startActivity(
                            PaintingTaskActivity.createIntent(
                                this@ScratchcardEventActivity,
                                taskBrief.id,
                                "scratch_card_event"
                            )
                        )
                    }
                }
                // This reward is shown after the rewarded ad space instead of the interstitial one
                if (!AdConfig.isAdEnabled) {
                    openTask()
                } else {
                    loadingView.visibility = View.VISIBLE
                    rewardedAd.show(this@ScratchcardEventActivity, object : AdCallbacks.AdListener2() {
                        override fun onAdClosed() {
                            hideLoading()
                            openTask()
                        }

                        override fun onAdFailed(error: String?) {
                            hideLoading()
                        }
                    })
                }
                val bundle = Bundle()
                bundle.putString("type", ScratchcardReward.getTypeForEventReport(reward.rewardType))
                Analytics.logEvent(bundle, "HalloweenScratch_GetButton_onClick")
            }

            // Any other reward is redeemed after the ad attempt, and then the screen closes.
            override fun reward(reward: ScratchcardReward) {
                runAfterAd {
                    ScratchcardInfo.redeem(reward.index)
                    scratchAreaView.showCard(reward)
                    refreshCards(reward)
                    finish()
                }
                val bundle = Bundle()
                bundle.putString("type", ScratchcardReward.getTypeForEventReport(reward.rewardType))
                Analytics.logEvent(bundle, "HalloweenScratch_GetButton_onClick")
            }

            override fun onScratchReward(reward: ScratchcardReward) {
                // The card shown comes from ScratchcardInfo.scratch(), while the index for the
                // event mapping comes from the reward argument. A null result shows, records and
                // logs nothing.
                val scratchReward = ScratchcardInfo.scratch()
                if (scratchReward != null) {
                    // Remembers which collecting event was active for this card, for
                    // onRewardGallery to add items to later.
                    CardEventInfo.lastCollectingEvent?.let {
                        ScratchcardInfo.recordCardEventKeyMapping(reward.index, it.id)
                    }
                    scratchAreaView.showCard(scratchReward)
                    refreshCards(scratchReward)
                    Analytics.logEvent("HalloweenScratch_ScratchButton_onClick")
                    val bundle = Bundle()
                    bundle.putString("type", ScratchcardReward.getTypeForEventReport(scratchReward.rewardType))
                    Analytics.logEvent(bundle, "HalloweenScratch_ScratchReward_show")
                }
            }
        })

        adapter = ScratchcardCardAdapter(this)
        rvCardList.adapter = adapter
        adapter.listener = object : ScratchcardCardAdapter.Listener {
            override fun onCardClick(reward: ScratchcardReward) {
                // Taps are ignored while scratchAreaView.isBusy is true.
                if (!scratchAreaView.isBusy) {
                    scratchAreaView.showCard(reward)
                }
            }

            override fun onCardSelected(reward: ScratchcardReward) {
                // Selection follows the same busy rule as a tap.
                if (!scratchAreaView.isBusy) {
                    scratchAreaView.showCard(reward)
                }
            }
        }
        // Cards are laid out three per row, filling downward.
        rvCardList.layoutManager = GridLayoutManager(this, 3).apply {
            orientation = RecyclerView.VERTICAL
        }

        // The flag is recorded before the rule overlay is shown, so the automatic showing happens
        // once and later showings come only from the rule button.
        if (!ScratchcardInfo.scratchcardSaveInfo.shownRule) {
            ScratchcardInfo.recordShownRule()
            showRule(byButton = false)
        }

        // The task list arrives asynchronously. Only successful results are copied into
        // ScratchcardInfo as a snapshot of the paged list, and the grid then refreshes with its
        // current selection kept.
        ViewModelProvider(
            this,
            ViewModelFactory(application, "MGrfhk5e8e")
        ).get(TaskListViewModel::class.java).getTaskList().observe(this) {
            if (!it.isSuccess()) return@observe
            it.data?.let { pagedList ->
                ScratchcardInfo.updateTaskList(pagedList.snapshot())
                refreshCards(null)
            }
        }

        Analytics.logEvent("HalloweenScratchevent_show")
    }

    /**
     * A given reward selects its position in the fresh list, while null keeps
     * adapter.selectedIndex. If the reward is missing from the list, indexOf gives -1, and that
     * becomes the selection.
     */
    fun refreshCards(reward: ScratchcardReward?) {
        val rewardList = ScratchcardInfo.rewardList
        val position = reward?.let { rewardList.indexOf(it) } ?: adapter.selectedIndex
        adapter.rewardList = rewardList
        adapter.selectedIndex = position
        // The whole grid is rebound, since any card's state may have changed.
        adapter.notifyDataSetChanged()

        // While this holds, each refresh shows the entry point, resets its listener and logs the
        // entry event. The dialog opens by itself only the first time, guarded by
        // shownCongratulation.
        if (ScratchcardInfo.isRewarded100()) {
            vCongratulationDescription.visibility = View.VISIBLE
            vCongratulationDescription.setOnClickListener {
                showCongratulation()
            }
            Analytics.logEvent("HalloweenScratch_MerchEnter_show")
            if (!ScratchcardInfo.scratchcardSaveInfo.shownCongratulation) {
                ScratchcardInfo.recordShownCongratulation()
                showCongratulation()
            }
        }
        // For example, 2 scratched of 3 rewarded enables Next, while 3 of 3 disables it.
        vNext.isEnabled = ScratchcardInfo.scratchcardSaveInfo.scratchedCount < ScratchcardInfo.scratchcardSaveInfo.rewardedCount
        // The card count is formatted into the string resource, and the result is parsed as HTML.
        tvYourCards.text = HtmlCompat.fromHtml(
            resources.getString(R.string.scratchcard_event_your_cards, rewardList.size),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up changes made while the screen was in the background. getOrNull
        // then skips showing a card when the list is empty or the index is -1.
        refreshCards(null)
        val reward = adapter.rewardList.getOrNull(adapter.selectedIndex)
        if (reward != null) {
            scratchAreaView.showCard(reward)
        }
        // Ads may show only while the screen is resumed; onPause turns this off again.
        interstitialAd.active = true
        rewardedAd.active = true
    }

    override fun onPause() {
        super.onPause()
        interstitialAd.active = false
        rewardedAd.active = false
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd.destroy()
        rewardedAd.destroy()
    }

    /**
     * When ads are on, the loading view covers the screen until the ad ends. onAdClosed and
     * onAdFailed both hide it and run the action, so a failed ad does not block the reward.
     */
    fun runAfterAd(action: () -> Unit) {
        if (!AdConfig.isAdEnabled) {
            action()
        } else {
            loadingView.visibility = View.VISIBLE
            interstitialAd.show(this, object : AdCallbacks.AdListener2() {
                override fun onAdClosed() {
                    hideLoading()
                    action()
                }

                override fun onAdFailed(error: String?) {
                    hideLoading()
                    action()
                }
            })
        }
    }

    fun showRewardImage(reward: ScratchcardReward) {
        vReward.visibility = View.VISIBLE
        // Returning true consumes touches, so views under the overlay cannot be tapped while it is
        // shown.
        vReward.setOnTouchListener { _, _ -> true }
        ivReward.setImageResource(
            when (reward.rewardType) {
                0 -> R.drawable.img_scratch_cards_reward_hint_1
                1 -> R.drawable.img_scratch_cards_reward_hint_2
                2 -> R.drawable.img_scratch_cards_reward_ad_ticket
                else -> {
                    vReward.visibility = View.GONE
                    0
                }
            }
        )
        // After 3 seconds the overlay hides. The job runs in lifecycleScope, so it is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            vReward.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showRule(byButton: Boolean) {
        vRule.visibility = View.VISIBLE
        // The overlay swallows all touches; only vRuleClose hides it.
        vRule.setOnTouchListener { _, _ -> true }
        val bundle = Bundle()
        bundle.putString("from", if (byButton) "button" else "guide")
        Analytics.logEvent(bundle, "HalloweenScratch_Rule_show")
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showCongratulation() {
        vCongratulation.visibility = View.VISIBLE
        vCongratulation.setOnTouchListener { _, _ -> true }
        val email = ScratchcardInfo.scratchcardSaveInfo.submittedEmail
        // A saved email is filled in, and both the field and the button are locked, so the same
        // address cannot be sent again.
        if (!StringUtils.isBlank(email)) {
            etCongratulationInput.setText(email)
            etCongratulationInput.isEnabled = false
            tvCongratulationButton.isEnabled = false
            tvCongratulationButton.text = getString(R.string.thank_you)
        }
        Analytics.logEvent("HalloweenScratch_MerchDialog_show")
    }

    fun openTaskList() {
        // Opens the library tab of the task list with CLEAR_TOP and NEW_TASK, then closes this
        // screen.
        val intent = Intent(this, PaintingTaskListActivity::class.java)
            .putExtra("key_move_to_page", PaintingTab.TAB_INFO_LIBRARY.ordinal)
            .putExtra("key_from", "scratch_card_event")
            .putExtra("key_move_to_subpage_key", null as String?)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun submitEmail(email: String) {
        lifecycleScope.launch {
            // enqueue runs asynchronously. Retrofit delivers the reply to EmailSubmitCallback on
            // the main thread, so the callback can update views directly.
            RequestManager.getApi().eventEmail(ScratchcardInfo.eventItem.id, email)
                .enqueue(EmailSubmitCallback(email, this@ScratchcardEventActivity))
        }
    }

    fun hideLoading() {
        // Called by both ad callbacks before they run or skip the pending reward.
        loadingView.visibility = View.GONE
    }

}
