/*
 * Shows a ten-second countdown while a rewarded ad loads, then offers ways to unlock content:
 * watching the ad, spending diamonds, using an ad ticket or buying ad removal. The task preview
 * string in the arguments chooses the layout, the title text, the analytics event names and which
 * unlock paths apply. onStart starts the timer and the spinner, and every 500 ms tick asks the
 * listener whether an ad is ready; finishLoading then shows the done state and enables the watch
 * buttons. View fields are bound in onViewCreated and are read by the timer, by the LiveData
 * observers registered in onCreate and by the diamond fly animation built in init. One static
 * isShowing flag is set by show and cleared by onDismiss.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.DiamondCost
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.SkuItem
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ViewFinder
import com.ixvonix.lib.WindowUtils
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * If no listener is set, canUnlock always returns false, so a countdown that runs to its end takes
 * the failure path: a toast, dismissal and a "fail" result.
 */
class RewardLoadingDialog : BaseDialogFragment() {
    companion object {
        @JvmField
        val TAG: String = RewardLoadingDialog::class.java.simpleName

        /**
         * There is one flag for all instances. It turns true only after super.show returns and
         * false on any dismissal.
         */
        var isShowing: Boolean = false
            private set

        /**
         * Switches the shared views from loading to done. Under the two-cycle flag the countdown
         * label becomes INVISIBLE, so it keeps its layout space. Otherwise it becomes GONE and the
         * layout collapses around it.
         */
        private fun finishLoading(fragment: RewardLoadingDialog) {
            if (FeatureFlags.twoCycleRewardedFlow.value) {
                fragment.countdownText.visibility = View.INVISIBLE
            } else {
                fragment.countdownText.visibility = View.GONE
            }
            fragment.progressIcon.visibility = View.GONE
            fragment.progressIcon.clearAnimation()
            fragment.doneIcon.visibility = View.VISIBLE

            if (!FeatureFlags.isRemoveAdPurchaseEnabled() && FeatureFlags.isAnalyticsEnabled()) {
                // A null preview also falls to else. For example "hint_store" and
                // "get_hint_when_painting" share the jigsaw message, while "unlock_pics" gets the
                // success-unlock string.
                val finishedMessageRes = when (fragment.getTaskPreview()) {
                    "edge_first" -> R.string.watch_ad_message_jigsaw_edge_first
                    "get_hint_when_painting" -> R.string.watch_ad_message_jigsaw
                    "hint_store" -> R.string.watch_ad_message_jigsaw
                    else -> R.string.watch_ad_success_unlock
                }
                if (fragment.isUnlockPics()) {
                    fragment.titleText?.text = fragment.getString(R.string.watch_ad_success_unlock)
                }
                fragment.titleText?.text = fragment.getString(finishedMessageRes)
            }

            // This undoes the disabling that every loading tick applies, so the watch buttons
            // become tappable only once an ad is judged ready.
            fragment.watchAdButton?.isEnabled = true
            fragment.watchAdIcon?.isEnabled = true
            fragment.watchAdText?.isEnabled = true

            fragment.watchButton?.isEnabled = true
            fragment.watchIcon?.isEnabled = true
            fragment.watchText?.isEnabled = true
        }

        /**
         * Returns true at once when the standard ad is ready. The additional ad counts only for
         * unlock_pics with the remote switch on, and only when the caller passes true. The timer
         * passes its warningShown flag, so during the first five seconds only the standard ad can
         * end the wait. Button clicks pass true.
         */
        private fun canUnlock(fragment: RewardLoadingDialog, isAdUnlockEnabled: Boolean): Boolean {
            if (fragment.listener?.isAdReady(false) == true) {
                return true
            }
            if (fragment.isAdUnlockEnabled() && isAdUnlockEnabled) {
                if (fragment.listener?.isAdReady(true) == true) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * The host supplies ad readiness through isAdReady and receives each outcome: retry, unlock,
     * remove-ads purchase, ad-availability changes and the end of the diamond animation.
     */
    interface RewardCallback {
        fun onRetry()
        fun onUnlockRequested()
        fun onRemoveAdPurchased()
        fun onAdAvailabilityChanged(isAvailable: Boolean)
        fun isAdReady(forceAllowAdditionalMaxRewardVideo: Boolean): Boolean
        fun onPurchaseChecked(isRemoveAdsBought: Boolean)

        fun isRewardGranted(): Boolean
        fun onAnimationFinished()
    }

    object DialogHelper {
        /**
         * The dialog is created non-cancelable, so back presses and outside touches do not dismiss
         * it. The task preview is its only argument, and every getter below reads it back from the
         * arguments.
         */
        fun newInstance(
            taskPreview: String,
        ): RewardLoadingDialog = RewardLoadingDialog().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putString("task_preview", taskPreview)
            }
        }

        /**
         * An empty remote value falls back to the registered default. Only "on", in any letter
         * case, yields true; "ON" is true and "off" or any other text is false.
         */
        fun isUnlockImageDialogEnabled(context: Context): Boolean {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val defaultValue = manager.defaults["show_unlockimage_dialog"] as String
            val value = manager.getString("show_unlockimage_dialog", defaultValue)
            return if (!TextUtils.isEmpty(value)) {
                "on".equals(value, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
        }
    }

    /**
     * Built once in init and started after a diamond spend succeeds. Its end dismisses the dialog.
     */
    private val animator: ValueAnimator

    /**
     * Bound in onViewCreated. The timer and onStart write to them without null checks, so the view
     * must exist before onStart.
     */
    private lateinit var countdownText: AppCompatTextView
    private lateinit var progressIcon: AppCompatImageView
    private lateinit var doneIcon: AppCompatImageView

    /**
     * These are nullable because each task preview inflates a different layout, and a view can be
     * missing from some layouts. Every use goes through a safe call.
     */
    private var unlockContainer: View? = null
    private var titleText: AppCompatTextView? = null
    private var adTicketTitle: AppCompatTextView? = null
    var watchAdButton: View? = null
    private var watchAdIcon: AppCompatImageView? = null
    private var watchAdText: AppCompatTextView? = null
    private var unlockAllButton: View? = null
    private var useDiamondButton: View? = null
    private var watchButton: View? = null
    private var watchIcon: AppCompatImageView? = null
    private var watchText: AppCompatTextView? = null
    private var floatingDiamondCount: AppCompatTextView? = null
    private var floatingAdTicketCount: AppCompatTextView? = null
    private var useAdTicketButton: View? = null
    private var consumeDiamondCount: AppCompatTextView? = null

    private var removeAdContainer: ViewGroup? = null
    private var removeAdLayout: ConstraintLayout? = null
    private var originalPriceText: AppCompatTextView? = null

    /**
     * billingViewModel is assigned in setupBilling during onCreate. diamondViewModel is assigned
     * only when AppConfig.iabDiamond is set; otherwise onViewCreated hides the diamond button that
     * uses it.
     */
    private lateinit var billingViewModel: BillingViewModel
    private lateinit var diamondViewModel: DiamondViewModel

    @JvmField
    var listener: RewardCallback? = null

    /**
     * Runs for 10 s with a tick every 500 ms, which gives about twenty readiness checks.
     */
    private val countDownTimer = object : CountDownTimer(10 * DateUtils.SECOND_IN_MILLIS, 500) {
        // Becomes true once, after less than 5 s remain and only when additional-ad unlocking
        // applies. From then on canUnlock may accept the additional ad.
        private var warningShown = false

        override fun onTick(millisUntilFinished: Long) {
            // Readiness is checked only while the fragment is resumed. On success the done state
            // is shown, a success result is logged and further ticks are cancelled.
            if (isResumed && canUnlock(this@RewardLoadingDialog, warningShown)) {
                finishLoading(this@RewardLoadingDialog)
                reportResult(true)
                cancel()
                return
            }

            // For example, a tick at 4800 ms left raises the warning and tells the listener that
            // an ad is available. onStart had reported false before this.
            if (isAdUnlockEnabled() && !warningShown && millisUntilFinished < 5 * DateUtils.SECOND_IN_MILLIS) {
                warningShown = true
                listener?.onAdAvailabilityChanged(true)
            }

            // Whole seconds are truncated: 9600 ms shows "9" and 4800 ms shows "4".
            countdownText.text = (millisUntilFinished / DateUtils.SECOND_IN_MILLIS).toInt().toString()
            // Each tick that is not ready restores the loading state and keeps both watch buttons
            // disabled.
            countdownText.visibility = View.VISIBLE
            progressIcon.visibility = View.VISIBLE
            doneIcon.visibility = View.INVISIBLE

            watchAdButton?.isEnabled = false
            watchAdIcon?.isEnabled = false
            watchAdText?.isEnabled = false

            watchButton?.isEnabled = false
            watchIcon?.isEnabled = false
            watchText?.isEnabled = false
        }

        // If the fragment has no activity or is not resumed, nothing happens and no result is
        // reported. Otherwise one last readiness check decides between the done state and the
        // failure path.
        override fun onFinish() {
            val activity = activity ?: return
            if (!isResumed) {
                return
            }

            if (canUnlock(this@RewardLoadingDialog, warningShown)) {
                finishLoading(this@RewardLoadingDialog)
                reportResult(true)
            } else {
                // On failure the dialog closes, an "Ad is not ready" error event is logged and the
                // result is reported as "fail".
                ToastHelper.makeText(activity, R.string.toast_message_unlock_fail_try_again, 0).show()
                dismissAllowingStateLoss()

                Analytics.logEvent(
                    BundleUtils.bundleOf("type", "Ad is not ready"),
                    "ErrorMessage_onCreate"
                )
                reportResult(false)
            }

            cancel()
        }
    }

    init {
        // Drives a single 0-to-1 pass over 800 ms with ease-in-out. This fraction is applied to
        // the label's translation.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.repeatCount = 0
        valueAnimator.duration = 800

        // Positions are captured on the first frame; the consumed-diamond label then moves toward the counter.
        var startX = 0f
        // These locals are captured by both listeners and never reset. Positions computed on the
        // first run are reused if the animator is started again.
        var startY = 0f
        var endX = 0f
        var endY = 0f
        var positionsReady = false
        var reachedTarget = false

        valueAnimator.addListener(object : Animator.AnimatorListener {
            // Android also calls onAnimationEnd after a cancel. reachedTarget makes sure
            // onAnimationFinished fires only when the final frame reached fraction 1. The dismiss
            // is skipped if the fragment is already detached.
            override fun onAnimationEnd(animation: Animator) {
                consumeDiamondCount?.visibility = View.GONE
                if (reachedTarget) {
                    listener?.onAnimationFinished()
                }
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                consumeDiamondCount?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Frames do nothing until both labels exist. The first frame measures the screen offset
        // from the consumed label to the diamond counter. Example: label at (100, 500) and counter
        // at (300, 80), with translation 0, give an end of (200, -420); fraction 0.5 then places
        // the label at (100, -210).
        valueAnimator.addUpdateListener { animation ->
            val from = consumeDiamondCount ?: return@addUpdateListener
            val to = floatingDiamondCount ?: return@addUpdateListener
            if (!positionsReady) {
                val fromLocation = IntArray(2)
                val toLocation = IntArray(2)
                from.getLocationOnScreen(fromLocation)
                to.getLocationOnScreen(toLocation)
                startX = from.translationX
                startY = from.translationY
                endX = startX + toLocation[0] - fromLocation[0]
                endY = startY + toLocation[1] - fromLocation[1]
                positionsReady = true
            }
            val fraction = animation.animatedValue as Float
            from.translationX = startX + (endX - startX) * fraction
            from.translationY = startY + (endY - startY) * fraction
            // The last frame of a completed run has fraction 1, which marks the target as reached
            // for onAnimationEnd.
            if (fraction >= 1f) {
                reachedTarget = true
            }
        }
        animator = valueAnimator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity ?: return

        // setStyle must come before the dialog is created, which is why it runs here in onCreate.
        // The transparent no-title style applies only to unlock_pics.
        if (isUnlockPics()) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

            Analytics.logEvent("RewardVideo_Window_onCreate")
        }

        initDialog()

        if (AppConfig.iabDiamond) {
            // The ViewModel is scoped to the activity, so the diamond count shown here comes from
            // the same instance the activity's other users see.
            diamondViewModel = ViewModelProvider(activity)[DiamondViewModel::class.java]
            diamondViewModel.diamondCount.observe(this, Observer {
                floatingDiamondCount?.text = it.toString()
            })
        }

        if (AppConfig.enableAdTicket && isUnlockPics()) {
            val adTicketViewModel = ViewModelProvider(
                activity,
                AdTicketViewModelFactory(activity.application)
            )[AdTicketViewModel::class.java]
            // A count above zero shows the ticket count and the ticket button. Under the new
            // ad-ticket flag, the ticket title replaces the main title, which turns INVISIBLE and
            // keeps its space; otherwise the main title is removed. A count of zero restores the
            // main title and hides the ticket views.
            adTicketViewModel.adTicketCount.observe(this, Observer {
                if (it > 0) {
                    floatingAdTicketCount?.visibility = View.VISIBLE
                    floatingAdTicketCount?.text = getString(R.string.multiply_n, it)

                    useAdTicketButton?.visibility = View.VISIBLE

                    if (FeatureFlags.isNewAdTicketEnabled()) {
                        adTicketTitle?.visibility = View.VISIBLE
                        titleText?.visibility = View.INVISIBLE
                    } else {
                        titleText?.visibility = View.GONE
                    }
                } else {
                    floatingAdTicketCount?.visibility = View.GONE

                    useAdTicketButton?.visibility = View.GONE

                    titleText?.visibility = View.VISIBLE
                    if (FeatureFlags.isNewAdTicketEnabled()) {
                        adTicketTitle?.visibility = View.GONE
                    }
                }
            })
        }

        setupBilling()
    }

    private fun setupBilling() {
        // This ViewModel is scoped to the fragment, not the activity, so it lives only as long as
        // this dialog.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.removeAdState.observe(this, Observer { isRemoveAd ->
            if (FeatureFlags.isRemoveAdPurchaseEnabled() && !FeatureFlags.canEarnRemoveAdEntitlement()) {
                removeAdContainer?.visibility = if (isRemoveAd) View.GONE else View.VISIBLE
                if (isRemoveAd && isUnlockPics()) {
                    listener?.onRemoveAdPurchased()
                    dismissAllowingStateLoss()
                }
            }
        })

        // Of the returned products, only the first fixed product id fills the original-price
        // label. The second id is matched and ignored.
        billingViewModel.skuDetails.observe(this, Observer { details ->
            details.keys.forEach { productId ->
                when (productId) {
                    "6.99_remove_ads" -> {
                        originalPriceText?.text = (details[productId] as SkuItem?)?.formattedPrice
                    }
                    "5.99usd_removeads" -> {
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Example: "unlock_pics" with iabDiamond set inflates the diamond variant. "hint_store"
        // reuses the hint layout, and a null or unknown preview gets the plain unlock layout.
        val resId = when (getTaskPreview()) {
            "get_hint_when_painting" -> R.layout.dialog_reward_loading_hint
            "unlock_pics" -> if (AppConfig.iabDiamond) {
                R.layout.dialog_reward_loading_unlock_support_diamond
            } else {
                R.layout.dialog_reward_loading_unlock
            }
            "edge_first" -> R.layout.dialog_reward_loading_edge_first
            "hint_store" -> R.layout.dialog_reward_loading_hint
            else -> R.layout.dialog_reward_loading_unlock
        }
        val view = inflater.inflate(resId, container)

        dialog?.window?.let { window ->
            WindowUtils.setupDialogWindow(0, window, 1)
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun onStart() {
        super.onStart()

        // Tells the host that no ad is available yet. The timer reports true later, once the
        // warning threshold passes.
        listener?.onAdAvailabilityChanged(false)

        // CountDownTimer.start restarts from the full 10 s. Each return to the foreground begins a
        // fresh countdown, because onStop cancels the running one.
        countDownTimer.start()

        val rotate = RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            // The spin lasts as long as the countdown, so one full turn spans the whole wait.
            duration = 10 * DateUtils.SECOND_IN_MILLIS
            interpolator = LinearInterpolator()
        }
        progressIcon.startAnimation(rotate)
    }

    override fun onStop() {
        super.onStop()

        // Stopping the timer here keeps ticks from reaching the views or the listener while the
        // dialog is not visible.
        countDownTimer.cancel()
        progressIcon.clearAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return

        // Views that only some layouts contain are looked up by string name through ViewFinder,
        // and the results are kept nullable.
        unlockContainer = ViewFinder.findViewByName(activity, resources, "cl_unlock_container", "id", view)

        countdownText = view.findViewById(R.id.tv_loading_countdown)
        progressIcon = view.findViewById(R.id.iv_loading_countdown_progress)
        doneIcon = view.findViewById(R.id.iv_loading_done)
        titleText = view.findViewById(R.id.tv_title)
        adTicketTitle = ViewFinder.findViewByName(
            activity, resources, "tv_ad_ticket_title", "id", view
        ) as AppCompatTextView?

        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            reportButtonClick("Close")
            dismissAllowingStateLoss()
        }

        watchAdButton = view.findViewById(R.id.cl_watch_ad)
        watchAdButton?.setOnClickListener {
            reportButtonClick("Watch")
            // The dialog stays open here. The ad is watched: the standard one when it is ready
            // (false), else the additional one (true).
            if (canUnlock(this, true)) {
                listener?.onPurchaseChecked(listener?.isAdReady(false) != true)
            } else {
                listener?.onRetry()
            }
        }

        watchAdIcon = view.findViewById(R.id.iv_watch_ad)
        watchAdText = view.findViewById(R.id.tv_watch_ad)

        unlockAllButton = view.findViewById(R.id.cl_unlock_all)
        // The dialog closes only when an ad can unlock. Otherwise the host is asked to retry and
        // the dialog stays open.
        unlockAllButton?.setOnClickListener {
            reportButtonClick("Unlock all")
            if (canUnlock(this, true)) {
                listener?.onUnlockRequested()
                dismissAllowingStateLoss()
            } else {
                listener?.onRetry()
            }
        }

        useDiamondButton = view.findViewById(R.id.cl_use_diamond)
        useDiamondButton?.setOnClickListener {
            reportButtonClick("With diamonds")
            // A successful spend notifies the host and starts the fly animation, whose end
            // dismisses the dialog. If the spend fails, a diamond purchase dialog opens. After a
            // successful purchase the spend is tried once more; a second failure leaves this
            // dialog open and unchanged.
            diamondViewModel.consumeDiamonds(DiamondCost.TASK_UNLOCK, object :
                DiamondViewModel.OnConsumeDiamondFinishedListener {
                override fun onSuccess() {
                    listener?.onUnlockRequested()
                    animator.start()
                }

                override fun onFailure() {
                    DiamondPurchaseDialog.newInstance(DiamondCost.TASK_UNLOCK)
                        .apply {
                            setOnPurchaseFinishedListener(object :
                                DiamondPurchaseDialog.OnPurchaseFinishedListener {
                                override fun onSuccess() {
                                    diamondViewModel.consumeDiamonds(DiamondCost.TASK_UNLOCK, object :
                                        DiamondViewModel.OnConsumeDiamondFinishedListener {
                                        override fun onSuccess() {
                                            listener?.onUnlockRequested()
                                            animator.start()
                                        }

                                        override fun onFailure() {
                                        }
                                    })
                                }

                                override fun onFailure() {}
                            })
                        }
                        .show(parentFragmentManager, "purchase_diamond")
                }

            })
        }
        view.findViewById<AppCompatTextView>(R.id.tv_use_diamond_count)?.text =
            getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, DiamondCost.TASK_UNLOCK)

        watchButton = view.findViewById(R.id.cl_watch)
        // This button requests the unlock without checking ad readiness. The only guard is that it
        // stays disabled until finishLoading enables it.
        watchButton?.setOnClickListener {
            reportButtonClick("Continue loading")
            listener?.onUnlockRequested()
        }

        watchIcon = view.findViewById(R.id.iv_watch)
        watchText = view.findViewById(R.id.tv_watch)

        floatingDiamondCount = view.findViewById(R.id.tv_floating_diamond_count)
        consumeDiamondCount = view.findViewById(R.id.tv_consume_diamond_count)
        // Builds the label that flies to the counter. A cost of n reads "-n".
        consumeDiamondCount?.text =
            java.lang.StringBuilder().append('-').append(DiamondCost.TASK_UNLOCK).toString()

        floatingAdTicketCount = ViewFinder.findViewByName(
            activity, resources, "tv_floating_ad_ticket_count", "id", view
        ) as AppCompatTextView?
        useAdTicketButton = ViewFinder.findViewByName(activity, resources, "cl_use_ad_ticket", "id", view)
        // Requests the unlock directly, with no ad check and no dismissal.
        useAdTicketButton?.setOnClickListener {
            listener?.onUnlockRequested()
        }

        removeAdContainer = view.findViewById(R.id.card_remove_ad_container)
        removeAdLayout = ViewFinder.findViewByName(
            activity, resources, "cl_remove_ad", "id", view
        ) as ConstraintLayout?

        view.findViewById<AppCompatImageView>(R.id.iv_vip)
        // The button and the price label start the same in-app billing flow for the same fixed
        // product id.
        val removeAdButton = ViewFinder.findViewByName(
            activity, resources, "cl_remove_ad_button", "id", view
        ) as ConstraintLayout?
        removeAdButton?.setOnClickListener {
            reportButtonClick("Remove ads")
            billingViewModel.launchBillingFlow(activity, "6.99_remove_ads", "inapp")
        }

        view.findViewById<AppCompatTextView>(R.id.tv_remove_ad_price)
            ?.setOnClickListener {
                reportButtonClick("$")
                billingViewModel.launchBillingFlow(activity, "6.99_remove_ads", "inapp")
            }
        originalPriceText = ViewFinder.findViewByName(
            activity, resources, "tv_remove_ad_original_price", "id", view
        ) as AppCompatTextView?

        val supportRemoveAd = FeatureFlags.isRemoveAdPurchaseEnabled()
        // Diamond UI is hidden when ad removal cannot be bought or diamond purchases are off.
        // Example: with disableIAB false and enableNewEventTab true, the remove-ad container is
        // GONE while its inner layout stays VISIBLE.
        if (!supportRemoveAd || !AppConfig.iabDiamond) {
            useDiamondButton?.visibility = View.GONE

            floatingDiamondCount?.visibility = View.GONE

            removeAdContainer?.let {
                it.visibility = if (!AppConfig.disableIAB || FeatureFlags.isNewAdTicketEnabled()) {
                    if (!AppConfig.enableNewEventTab) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
            }

            removeAdLayout?.visibility =
                if (AppConfig.disableIAB && !FeatureFlags.isNewAdTicketEnabled()) View.GONE else View.VISIBLE
        } else {
            // When both features are available, a remote switch chooses between hiding the diamond
            // option ("new") and showing it ("old"). The choice is logged.
            val isDeprecatedDiamondReward =
                FirebaseRemoteConfigManager.getInstance().isDeprecatedDiamondRewardEnabled()

            if (isDeprecatedDiamondReward) {
                useDiamondButton?.visibility = View.GONE
                floatingDiamondCount?.visibility = View.GONE

                Analytics.logEvent(
                    BundleUtils.bundleOf("type", "new"),
                    "RewardVideo_Window_onCreate"
                )
            } else {
                useDiamondButton?.visibility = View.VISIBLE
                floatingDiamondCount?.visibility = View.VISIBLE

                Analytics.logEvent(
                    BundleUtils.bundleOf("type", "old"),
                    "RewardVideo_Window_onCreate"
                )
            }
        }

        // This runs after all the branches above. Whenever the diamond button ends up hidden, the
        // watch button switches to its standalone background, icon and text colours.
        if (useDiamondButton?.visibility == View.GONE) {
            watchAdButton?.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_standalone_bg)
            watchAdIcon?.setImageResource(R.drawable.ic_watch_ad_nodiamond)
            watchAdText?.setTextColor(
                ContextCompat.getColorStateList(
                    activity,
                    R.color.reward_loading_dialog_watch_ad_standalone_text_color
                )
            )
        }

        // The ticket count here is read straight from shared preferences, not from
        // AdTicketViewModel. When it is above zero, both the watch action and the ticket action
        // are posted to run after layout. Each posted block can call onUnlockRequested on its own.
        if (FeatureFlags.canNewUserEntitlementDirectlyUnlock()) {
            val sharedPreferences = activity.applicationContext
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val adTicketCount = sharedPreferences.getInt("prefAdTicketCount", 0)
            if (adTicketCount > 0 && AppConfig.enableAdTicket && isUnlockPics()) {
                watchAdButton?.post {
                    reportButtonClick("Watch")
                    if (canUnlock(this, true)) {
                        listener?.onPurchaseChecked(listener?.isAdReady(false) != true)
                    } else {
                        listener?.onRetry()
                    }
                }
                useAdTicketButton?.post {
                    reportButtonClick("Ad Ticket")
                    listener?.onUnlockRequested()
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Only this overload of show sets the flag.
        isShowing = true
    }

    fun getTaskPreview(): String? {
        // Returns null when no arguments were set. isUnlockPics is then false and every preview
        // switch takes its else branch.
        return arguments?.getString("task_preview")
    }

    fun isUnlockPics(): Boolean {
        return getTaskPreview() == "unlock_pics"
    }

    fun isAdUnlockEnabled(): Boolean {
        // Only unlock_pics can allow the additional ad. The remote value falls back to its default
        // exactly as in isUnlockImageDialogEnabled.
        if (getTaskPreview() == "unlock_pics") {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val defaultValue = manager.defaults["unlock_additional_admob_reward_video"] as String
            val value = manager.getString("unlock_additional_admob_reward_video", defaultValue)
            val enabled = if (!TextUtils.isEmpty(value)) {
                "on".equals(value, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
            if (enabled) {
                return true
            }
        }
        return false
    }

    /** Starts the purchase of the requested product through this dialog's billing flow. */
    fun startPurchase(request: PurchaseRequest) {
        // Returns silently when detached or when no SKU is given; a missing type defaults to
        // "inapp". billingViewModel must already be set, so this needs onCreate to have run.
        val host = activity ?: return
        billingViewModel.launchBillingFlow(host, request.sku ?: return, request.skuType ?: "inapp")
    }

    /**
     * Example: "Close" on unlock_pics logs RewardVideo_Window_onClick with btn=Close. The hint
     * task uses the key btn_text instead. For other previews the event is empty, so nothing is
     * logged.
     */
    fun reportButtonClick(buttonName: String) {
        val taskPreview = getTaskPreview()
        val event: String
        event = if (taskPreview == "unlock_pics") {
            "RewardVideo_Window_onClick"
        } else if (taskPreview == "get_hint_when_painting") {
            "PaintingTaskActivity_HintWindow_onClick"
        } else {
            ""
        }
        val key: String
        key = if (getTaskPreview() == "unlock_pics") {
            "btn"
        } else if (getTaskPreview() == "get_hint_when_painting") {
            "btn_text"
        } else {
            ""
        }
        if (!TextUtils.isEmpty(event)) {
            Analytics.logEvent(BundleUtils.bundleOf(key, buttonName), event)
        }
    }

    fun reportResult(success: Boolean) {
        // Only unlock_pics and get_hint_when_painting map to an event. For edge_first and
        // hint_store the event is empty, so their results are never logged.
        val event = if (getTaskPreview() == "unlock_pics") {
            "RewardVideo_Window_show"
        } else if (getTaskPreview() == "get_hint_when_painting") {
            "PaintingTaskActivity_HintWindow_onCreate"
        } else {
            ""
        }
        if (!TextUtils.isEmpty(event)) {
            Analytics.logEvent(Bundle().apply {
                putString("result", if (success) "success" else "fail")
            }, event)
        }
    }

    fun notifySkuPurchased(purchase: PurchaseRequest) {
        // Does nothing when detached. Otherwise it logs the request before deciding whether to
        // start billing.
        val activity = activity ?: return

        Logger2.debug(TAG, "notifySkuPurchased, purchase: $purchase")
        // The SKU is held in purchaseToken and the SKU type in orderId.
        val purchaseToken = purchase.sku
        val orderId = purchase.skuType
        // The call is made only when both the SKU and its type are non-empty, and it passes them
        // as the two string arguments of launchBillingFlow.
        if (!TextUtils.isEmpty(purchaseToken) && !TextUtils.isEmpty(orderId)) {
            billingViewModel.launchBillingFlow(activity, purchaseToken!!, orderId!!)
        }
    }
}
