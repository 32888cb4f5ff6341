/*
 * Runs one debug action of the UI test screen per tap, chosen by the index fixed at construction.
 * Most actions show a dialog on the activity's fragment manager, start an event or theme activity,
 * or call an event's record methods. Event keys and theme ids are read from the activity's text
 * inputs at tap time, not at construction. Actions that need a coroutine launch one on
 * Dispatchers.Main, and showRewardLoadingDialog can be called from other screens to show the
 * reward dialog with toasting callbacks.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.UITestActivity
import com.norsalix.art.activity.fragment.BadgeGuideDialog
import com.norsalix.art.activity.fragment.CardEventGuideDialog
import com.norsalix.art.activity.fragment.DailyGuideDialog
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog
import com.norsalix.art.activity.fragment.NewspageGuideDialogFragment
import com.norsalix.art.activity.fragment.PuzzleEventDialog
import com.norsalix.art.activity.fragment.PuzzleEventGuideDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.SignOutDialog
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The click listeners of the UI test screen; [index] picks the button: 0 event store, 1 badge
 * share, 2 newspage guide, 3 exit-detail setting, 4/5 unlock and hint reward loading dialogs,
 * 6 network error, 7 log out, 8 logged in on another device, 9 puzzle event, 10 daily guide,
 * 11 theme, 12-16 card event (add, ad, guide, done, open), 17-20 puzzle event (guide, unlock,
 * reward, done), 21-23 badge event (open, guide, poster).
 */
class UITestClickListener(private val activity: UITestActivity, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragmentManager = activity.supportFragmentManager
        // The when has no else, so an index outside 0 to 23 makes the tap do nothing.
        when (index) {
            0 -> activity.startActivity(Intent(activity, EventStoreActivity::class.java))
            // The badge key is read when the coroutine runs. An unknown key gives a null poster,
            // which is still passed on to shareBadge.
            1 -> CoroutineScope(Dispatchers.Main).launch {
                val poster = BadgeEventInfo.getEvent(activity.badgeEventKeyInput.text.toString())?.badgeImgPoster
                // The continuation goes to shareBadge, and its return value decides whether the
                // coroutine suspends here or goes on at once.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    BadgeEventActivity.Launcher.shareBadge(activity, poster, continuation)
                }
            }
            // Dialogs are tagged with their simple class name, except case 8, which uses
            // "PUB_MSG".
            2 -> NewspageGuideDialogFragment().show(fragmentManager, NewspageGuideDialogFragment::class.java.simpleName)
            3 -> {
                // An empty setting shows "empty", so the toast always has some text.
                val exitDetailAd = FirebaseRemoteConfigManager.getInstance(activity).getString("show_exit_detail_ad", "")
                ToastHelper.makeText(activity, exitDetailAd.ifEmpty { "empty" }, Toast.LENGTH_SHORT).show()
            }
            // Cases 4 and 5 differ only in the task preview string given to the reward dialog.
            4 -> showRewardLoadingDialog(activity, "unlock_pics")
            5 -> showRewardLoadingDialog(activity, "get_hint_when_painting")
            // Attaching to android.R.id.content, the activity's root content view, means no view
            // from the screen's layout is needed.
            6 -> Snackbar.make(activity.findViewById<View>(android.R.id.content), R.string.ui_test_network_error_sample, Snackbar.LENGTH_SHORT).show()
            7 -> SignOutDialog().show(fragmentManager, SignOutDialog::class.java.simpleName)
            8 -> LogInOnOtherDeviceDialog().show(fragmentManager, "PUB_MSG")
            9 -> {
                val puzzleKey = activity.puzzleEventKeyInput.text.toString()
                // isBlank also rejects whitespace-only keys, so those show the no-puzzle toast
                // instead of opening an event.
                if (puzzleKey.isBlank()) {
                    ToastHelper.makeText(activity, R.string.event_journey_test_no_puzzle_tips, Toast.LENGTH_SHORT).show()
                } else {
                    activity.startActivity(PuzzleEventActivity.IntentFactory.createIntent(activity, EventItem(id = puzzleKey)))
                }
            }
            10 -> DailyGuideDialog().show(fragmentManager, DailyGuideDialog::class.java.simpleName)
            11 -> {
                // Empty input is ignored without a message.
                val themeId = activity.themeIdInput.text.toString()
                if (themeId.isNotBlank()) {
                    activity.startActivity(ThemeDetailActivity.Companion.newIntent(activity, themeId))
                }
            }
            // With no collecting card event, the safe call skips addItem and nothing is shown.
            12 -> CoroutineScope(Dispatchers.Main).launch {
                CardEventInfo.lastCollectingEvent?.addItem(1)
            }
            13 -> {
                val cardEvent = CardEventInfo.lastCollectingEvent
                if (cardEvent != null) {
                    // Opens the last collecting card event with source "ad", while case 16 opens
                    // the typed key with "developer".
                    activity.startActivity(CardEventActivity.IntentFactory.createIntent(activity, EventItem(id = cardEvent.id), "ad"))
                } else {
                    ToastHelper.makeText(activity, R.string.card_event_empty_toast, Toast.LENGTH_SHORT).show()
                }
            }
            14 -> CardEventGuideDialog().show(fragmentManager, CardEventGuideDialog::class.java.simpleName)
            15 -> {
                val cardEvent = CardEventInfo.lastCollectingEvent
                if (cardEvent != null) {
                    // Unlocks the event's next locked task.
                    val saveInfo = cardEvent.getCardEventSaveInfo()
                    // With taskIdList [a, b, c] and unlockedTaskIdList [a], b is unlocked. Once
                    // all are unlocked, firstOrNull gives null and nothing happens.
                    saveInfo.taskIdList.firstOrNull { id -> id !in saveInfo.unlockedTaskIdList }
                        ?.let { id -> cardEvent.recordTaskUnlocked(id) }
                } else {
                    ToastHelper.makeText(activity, R.string.card_event_empty_toast, Toast.LENGTH_SHORT).show()
                }
            }
            // Unlike case 13, the typed card key is used as it is, even when blank.
            16 -> activity.startActivity(
                CardEventActivity.IntentFactory.createIntent(activity, EventItem(id = activity.cardEventKeyInput.text.toString()), "developer")
            )
            17 -> PuzzleEventGuideDialog().show(fragmentManager, PuzzleEventGuideDialog::class.java.simpleName)
            18 -> {
                val puzzleEvent = PuzzleEventInfo.getEvent(activity.puzzleEventKeyInput.text.toString())
                // Cases 18 and 19 act only for a known puzzle key and otherwise share the
                // no-puzzle toast.
                if (puzzleEvent != null) {
                    puzzleEvent.recordUnlockFirstPic()
                } else {
                    ToastHelper.makeText(activity, R.string.event_journey_test_no_puzzle_tips, Toast.LENGTH_SHORT).show()
                }
            }
            19 -> {
                // The key only gates the dialog, since PuzzleEventDialog is created without it.
                if (PuzzleEventInfo.getEvent(activity.puzzleEventKeyInput.text.toString()) != null) {
                    PuzzleEventDialog().show(fragmentManager, PuzzleEventDialog::class.java.simpleName)
                } else {
                    ToastHelper.makeText(activity, R.string.event_journey_test_no_puzzle_tips, Toast.LENGTH_SHORT).show()
                }
            }
            // Marks every task of the event done, one recordTaskDone call per id in list order. An
            // unknown key does nothing and shows no toast.
            20 -> PuzzleEventInfo.getEvent(activity.puzzleEventKeyInput.text.toString())?.let { info ->
                info.getPuzzleEventSaveInfo().taskIdList.forEach { id -> info.recordTaskDone(id) }
            }
            21 -> activity.startActivity(
                BadgeEventActivity.Launcher.createIntent(activity, EventItem(id = activity.badgeEventKeyInput.text.toString()), "developer")
            )
            22 -> BadgeGuideDialog().show(fragmentManager, BadgeGuideDialog::class.java.simpleName)
            // showPoster gets callbacks that do nothing, and a null poster when the badge key is
            // unknown.
            23 -> BadgeEventActivity.Launcher.showPoster(
                activity, BadgeEventInfo.getEvent(activity.badgeEventKeyInput.text.toString())?.badgeImgPoster,
                object : UnaryFunction<Any?, Unit> { override fun invoke(p1: Any?) {} },
                object : Provider<Unit> { override fun invoke() {} }
            )
        }
    }

    companion object {
        /**
         * Shows the reward loading dialog of [taskPreview] over [activity]; its close and reward
         * taps are toasted. The developer screen's reward loading dialog buttons use it too.
         */
        fun showRewardLoadingDialog(activity: FragmentActivity, taskPreview: String) {
            // The listener is set before show, so the callbacks are in place when the dialog
            // appears.
            RewardLoadingDialog.DialogHelper.newInstance(taskPreview).apply {
                listener = object : RewardLoadingDialog.RewardCallback {
                    override fun onAnimationFinished() {
                        // Inside the object, isRewardGranted resolves to the callback's own
                        // member, which always returns false, so this toast reads "onClose false".
                        ToastHelper.makeText(activity, "onClose ${isRewardGranted()}", Toast.LENGTH_SHORT).show()
                    }

                    override fun onUnlockRequested() {
                        ToastHelper.makeText(activity, "onGetRewardClick", Toast.LENGTH_SHORT).show()
                    }

                    // The remaining callbacks do nothing, and isAdReady always answers false to
                    // the dialog.
                    override fun onRetry() {}
                    override fun onRemoveAdPurchased() {}
                    override fun onAdAvailabilityChanged(isAvailable: Boolean) {}
                    override fun isAdReady(forceAllowAdditionalMaxRewardVideo: Boolean): Boolean = false
                    override fun onPurchaseChecked(isRemoveAdsBought: Boolean) {}
                    override fun isRewardGranted(): Boolean = false
                }
            }.show(activity.supportFragmentManager, RewardLoadingDialog::class.java.name)
        }
    }
}
