/*
 * Builds a developer tools screen. It opens only when the app's version code is at least a
 * remotely configured admin version, and its tools stay covered until the typed passphrase
 * matches. onCreate reads the remote value, inflates the layout, binds every view and attaches all
 * handlers. Then it restores switch and text states from static flags and stored preferences;
 * because most listeners are attached before that restore, restoring a value often runs the
 * listener too. The companion's static flags and sendTestPushMessage are shared with the rest of
 * the process. FunctionObserver adapts a UnaryFunction into a LiveData Observer.
 */
package com.norsalix.art.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.core.app.ActivityOptionsCompat
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.firebase.installations.FirebaseInstallations
import com.paint.by.numbers.coloring.pages.blend.coloring.BuildConfig
import com.google.android.material.snackbar.Snackbar
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.DebugFlags
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.HintViewModel
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.Provider
import com.ixvonix.lib.Strings
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UITestClickListener
import com.ixvonix.lib.UnaryFunction
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.BadgeGuideDialog
import com.norsalix.art.activity.fragment.CardEventGuideDialog
import com.norsalix.art.activity.fragment.EasterEventFragment
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog
import com.norsalix.art.activity.fragment.NewspageGuideDialogFragment
import com.norsalix.art.activity.fragment.PuzzleEventDialog
import com.norsalix.art.activity.fragment.PuzzleEventGuideDialog
import com.norsalix.art.activity.fragment.RemainCouponsDialog
import com.norsalix.art.activity.fragment.SignOutDialog
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.PushMsgItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.smartcross.app.pushmsg.PushMsgManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Random
import kotlin.jvm.internal.FunctionAdapter

/**
 * All setup happens in onCreate. Every handler reads its inputs, such as event keys and the theme
 * id, from the edit texts at click time rather than when bound, so editing a field changes what
 * the next tap acts on.
 */
class DeveloperActivity : BaseActivity() {

    companion object {

        /**
         * Set true by a matching passphrase and false by a wrong one. The card-event switch also
         * overwrites it with its own checked state, so whichever of these actions ran last decides
         * the value.
         */
        @JvmField
        var debugToolsEnabled: Boolean = false
        /**
         * Set true at the end of onCreate and also on the early-finish path, so it becomes true
         * even when the screen closes itself at once.
         */
        @JvmField
        var created: Boolean = false
        /**
         * Set together with created; nothing in this class sets either back to false.
         */
        @JvmField
        var initialized: Boolean = false
        /**
         * Mirrors the fast-finish switch and is read back to restore that switch when the screen
         * opens again.
         */
        @JvmField
        var fastFinishEnabled: Boolean = false

        /**
         * Builds a push payload by string concatenation and hands it to PushMsgManager under the
         * action_reg_msg action. style is written both into the title text and into the numeric
         * style field, so style 3 gives a title starting with "style3" and "style":3 in the
         * notification. The texts are spliced in without escaping, so any edited title or subtitle
         * must not contain double quotes or backslashes, or the payload stops being valid JSON.
         */
        @JvmStatic
        fun sendTestPushMessage(style: Int) {
            val headImg =
                "https://cdn.coloring-app.example/terminal/online/20230131/omHwvx7eUq-pre-finish"
            // Reused for most of the image slots in the payload below.
            val tailImg =
                "https://cdn.coloring-app.example/push/online/20230131/C8XRoMGVnw-1675154952.png"
            val subTitle =
                "Click to meet Your Guardian Angel \uD83D\uDC98\nClick to meet Your Guardian Angel \uD83D\uDC98"
            // Placed unchanged as targetType and targetValue inside targetInfo.
            val jumpTarget = 103
            val jumpTargetTheme = "Lf_htWWCt6"
            val title = "style$style February Blessings Thread✨\uD83E\uDD8B\uD83D\uDC95✨"
            // Six of the seven image slots reuse tailImg, and img6 has its own address. pubId
            // comes from a new Random on each call, so repeated taps produce messages with
            // different ids, which may also be negative.
            val msgContentCustomOffline =
                ("{\"data\":{\"content\":{\"notification\":{\"force\":0,\"icon\":\""
                        + headImg
                        + "\",\"img1\":\""
                        + tailImg
                        + "\",\"img2\":\""
                        + tailImg
                        + "\",\"img3\":\""
                        + tailImg
                        + "\",\"img4\":\""
                        + tailImg
                        + "\",\"img5\":\""
                        + tailImg
                        + "\",\"img6\":\"https://cdn.coloring-app.example/push/online/20230113/PddpPXWsAC-1673607586.png\",\"img7\":\""
                        + tailImg
                        + "\",\"remindRing\":0,\"remindShock\":0,\"style\":" + style
                        + ",\"subTitle\":\"" + subTitle + "\",\"targetInfo\":{\"targetThemeInfo\":{\"themeKey\":\"\"},\"targetType\":" + jumpTarget + ",\"targetValue\":\"" + jumpTargetTheme + "\"},\"title\":\"" + title + "\"}},\"endTime\":\"2030-01-01 00:00:00\",\"groupId\":\"11111111111111111111111111111111\","
                        + "\"msgType\":1,\"preCondition\":{\"kbActive\":3,\"network\":4},\"pubId\":" + Random().nextInt() + ",\"startTime\":\"2020-01-01 00:00:00\","
                        + "\"trigCondition\":101,\"trigConditionExtra\":{},\"trigDelay\":0},\"errorCode\":0,\"errorMsg\":\"ok\"}")
            var msgContent = msgContentCustomOffline
            // When this build flag is on, the fixed sample replaces the built message entirely, so
            // the style argument and the random pubId have no effect.
            if (BuildConfig.useOnlinePushSample()) {
                msgContent =
                    "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"pubId\":1713446,\"groupId\":\"154aa004a3aea3dfb57745d98278a724\",\"msgType\":1,\"trigCondition\":101,\"trigConditionExtra\":{},\"preCondition\":{\"kbActive\":3,\"network\":4},\"startTime\":\"2021-02-20 06:00:00\",\"endTime\":\"2050-02-21 08:00:00\",\"trigDelay\":0,\"content\":{\"notification\":{\"title\":\"Canyon Scenery!\\u26f0\\ufe0f\",\"subTitle\":\"Hard mode! Start the new puzzle now!\\ud83e\\udde9\",\"icon\":\"https://cdn.coloring-app.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.coloring-app.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":null,\"img3\":null,\"img4\":null,\"img5\":null,\"remindShock\":0,\"remindRing\":0,\"force\":0,\"targetInfo\":{\"targetType\":70,\"targetValue\":\"XqrOX8In13\",\"targetThemeInfo\":{\"themeKey\":\"sXXBrXFtlf\"}}}}}}"
            }
            // The payload travels under the "msg" key of the bundle passed with the action.
            val bundleSecret = Bundle()
            bundleSecret.putString("msg", msgContent)
            PushMsgManager.onAction("action_reg_msg", bundleSecret)
        }

    }

    /**
     * View references bound once in onCreate with findViewById. Being lateinit, any of them read
     * before binding throws; binding is also skipped on the early-finish path.
     */
    private lateinit var switchTestEvent: SwitchCompat

    private lateinit var switchFastFinish: SwitchCompat

    /**
     * Overlay that covers the tools until the passphrase is accepted.
     */
    private lateinit var clPassword: ConstraintLayout
    private lateinit var etPassword: AppCompatEditText
    private lateinit var tvEnterPassword: AppCompatTextView

    private lateinit var tvTestTheme: AppCompatTextView
    private lateinit var etThemeId: AppCompatEditText

    private lateinit var tvTestCardEvent: AppCompatTextView
    private lateinit var switchCardEvent: SwitchCompat
    private lateinit var tvTestCardEventAdd: AppCompatTextView
    private lateinit var tvTestCardEventAd: AppCompatTextView
    private lateinit var tvTestCardEventGuide: AppCompatTextView
    private lateinit var tvTestCardEventDone: AppCompatTextView
    private lateinit var etCardEventKey: AppCompatEditText

    private lateinit var tvTestPuzzleEvent: AppCompatTextView
    private lateinit var switchPuzzleEvent: SwitchCompat
    private lateinit var etPuzzleEventKey: AppCompatEditText
    private lateinit var tvTestPuzzleEventGuide: AppCompatTextView
    private lateinit var tvTestPuzzleEventUnlock: AppCompatTextView
    private lateinit var tvTestPuzzleEventReward: AppCompatTextView
    private lateinit var tvTestPuzzleEventDone: AppCompatTextView

    private lateinit var tvTestBadgeEvent: AppCompatTextView
    private lateinit var etBadgeEventKey: AppCompatEditText
    private lateinit var tvTestBadgeEventGuide: AppCompatTextView
    private lateinit var tvTestBadgeEventPoster: AppCompatTextView
    private lateinit var tvTestBadgeEventShare: AppCompatTextView

    private lateinit var tvTestScratchcardEvent: AppCompatTextView

    private lateinit var spinnerTestChannel: Spinner

    private lateinit var etListKey: AppCompatEditText
    private lateinit var tvShowAdId: AppCompatTextView
    private lateinit var tvAdmobAdInspector: AppCompatTextView

    private lateinit var tvShowFirebase: AppCompatTextView
    private lateinit var tvShowPushTaskList: AppCompatTextView
    private lateinit var tvTestPushOnline: AppCompatTextView
    private lateinit var tvTestPushStyle1: AppCompatTextView
    private lateinit var tvTestPushStyle2: AppCompatTextView
    private lateinit var tvTestPushStyle3: AppCompatTextView
    private lateinit var tvTestPushStyle4: AppCompatTextView
    private lateinit var tvTestPushStyle5: AppCompatTextView
    private lateinit var tvTestPushStyle7: AppCompatTextView
    private lateinit var tvTestLocalPush: AppCompatTextView

    private lateinit var tvTestGetHint: AppCompatTextView
    private lateinit var tvTestGetAdTicket: AppCompatTextView
    private lateinit var tvTestGetCardEventCoupon: AppCompatTextView
    private lateinit var tvTestGetCoin: AppCompatTextView

    private lateinit var switchLowDevice: SwitchCompat
    private lateinit var switchCheckServerData: SwitchCompat
    private lateinit var switchTestList: SwitchCompat
    private lateinit var switchPaintGroup: SwitchCompat

    private lateinit var tvCopyFcmId: AppCompatTextView

    private lateinit var switchReportEvent: SwitchCompat
    private lateinit var tvShowVuid: AppCompatTextView

    private lateinit var tvEnableAutoAccomplish: AppCompatTextView
    private lateinit var tvShowUnlockRewardLoadingDialog: AppCompatTextView
    private lateinit var tvShowHintRewardLoadingDialog: AppCompatTextView
    private lateinit var tvShowNetworkErrorDialog: AppCompatTextView
    private lateinit var tvShowLogOutDialog: AppCompatTextView
    private lateinit var tvShowExitDetailDialog: AppCompatTextView
    private lateinit var tvShowLogInOnDifferentDeviceDialog: AppCompatTextView

    private lateinit var tvTestGetEasterEgg: AppCompatTextView

    /**
     * A single item reused by every local-push click. Each click overwrites its type, extras,
     * utmSource and tag instead of creating a new item.
     */
    private var pushMsgItem = PushMsgItem()

    /**
     * Runs the version gate first, then inflates, binds and wires. The static created and
     * initialized flags are set only after all handlers are attached, or on the early exit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen is only available to builds at or above the remotely configured admin version
        val remoteConfigManager = FirebaseRemoteConfigManager.getInstance(this)
        // The remote value falls back to the manager's own defaults map entry for the same key.
        val adminVersionCode: Long = remoteConfigManager.getLong(
            "admin_version_code",
            remoteConfigManager.defaults["admin_version_code"] as Long
        )
        // The screen closes when the remote version is higher than this build's. For example, a
        // remote value of 120 against an app version of 118 closes it, while 118 against 118
        // continues.
        if (adminVersionCode > AppUtils.getVersionCode(this)) {
            // finish() only schedules closing, so the return below is what skips setContentView
            // and all view binding.
            finish()
            created = true
            initialized = true
            return
        }

        setContentView(R.layout.activity_developer)
        clPassword = findViewById(R.id.cl_password)
        // Made visible explicitly so each new instance starts locked, whatever debugToolsEnabled
        // still holds from an earlier visit.
        clPassword.visibility = View.VISIBLE
        etPassword = findViewById(R.id.et_password)
        switchTestEvent = findViewById(R.id.switch_test_event)
        switchFastFinish = findViewById(R.id.switch_fast_finish)

        tvEnterPassword = findViewById(R.id.tv_enter_password)
        tvTestTheme = findViewById(R.id.tv_test_theme)
        etThemeId = findViewById(R.id.et_theme_id)
        tvTestCardEvent = findViewById(R.id.tv_test_card_event)
        switchCardEvent = findViewById(R.id.switch_card_event)
        tvTestCardEventAdd = findViewById(R.id.tv_test_card_event_add)
        tvTestCardEventAd = findViewById(R.id.tv_test_card_event_ad)
        tvTestCardEventGuide = findViewById(R.id.tv_test_card_event_guide)
        tvTestCardEventDone = findViewById(R.id.tv_test_card_event_done)
        etCardEventKey = findViewById(R.id.et_card_event_key)
        tvTestPuzzleEvent = findViewById(R.id.tv_test_puzzle_event)
        switchPuzzleEvent = findViewById(R.id.switch_puzzle_event)
        etPuzzleEventKey = findViewById(R.id.et_puzzle_event_key)
        tvTestPuzzleEventGuide = findViewById(R.id.tv_test_puzzle_event_guide)
        tvTestPuzzleEventUnlock = findViewById(R.id.tv_test_puzzle_event_unlock)
        tvTestPuzzleEventReward = findViewById(R.id.tv_test_puzzle_event_reward)
        tvTestPuzzleEventDone = findViewById(R.id.tv_test_puzzle_event_done)
        tvTestBadgeEvent = findViewById(R.id.tv_test_badge_event)
        etBadgeEventKey = findViewById(R.id.et_badge_event_key)
        tvTestBadgeEventGuide = findViewById(R.id.tv_test_badge_event_guide)
        tvTestBadgeEventPoster = findViewById(R.id.tv_test_badge_event_poster)
        tvTestBadgeEventShare = findViewById(R.id.tv_test_badge_event_share)

        tvTestScratchcardEvent = findViewById(R.id.tv_test_scratchcard_event)
        spinnerTestChannel = findViewById(R.id.spinner_test_channel)

        etListKey = findViewById(R.id.et_list_key)
        tvShowAdId = findViewById(R.id.tv_show_ad_id)
        tvAdmobAdInspector = findViewById(R.id.tv_admob_ad_inspector)
        tvShowFirebase = findViewById(R.id.tv_show_firebase)
        tvShowPushTaskList = findViewById(R.id.tv_show_push_task_list)
        tvTestPushOnline = findViewById(R.id.tv_test_push_online)
        tvTestPushStyle1 = findViewById(R.id.tv_test_push_style_1)
        tvTestPushStyle2 = findViewById(R.id.tv_test_push_style_2)
        tvTestPushStyle3 = findViewById(R.id.tv_test_push_style_3)
        tvTestPushStyle4 = findViewById(R.id.tv_test_push_style_4)
        tvTestPushStyle5 = findViewById(R.id.tv_test_push_style_5)
        tvTestPushStyle7 = findViewById(R.id.tv_test_push_style_7)
        tvTestLocalPush = findViewById(R.id.tv_test_local_push)

        tvTestGetHint = findViewById(R.id.tv_test_get_hint)
        tvTestGetAdTicket = findViewById(R.id.tv_test_get_ad_ticket)
        tvTestGetCardEventCoupon =
            findViewById(R.id.tv_test_get_card_event_coupon)
        tvTestGetCoin = findViewById(R.id.tv_test_get_coin)

        switchLowDevice = findViewById(R.id.switch_low_device)
        switchCheckServerData =
            findViewById(R.id.switch_check_server_data)
        switchTestList = findViewById(R.id.switch_test_list)
        switchPaintGroup = findViewById(R.id.switch_paint_group)
        tvCopyFcmId = findViewById(R.id.tv_copy_fcm_id)
        switchReportEvent =
            findViewById(R.id.switch_report_event)
        tvShowVuid = findViewById(R.id.tv_show_vuid)
        tvEnableAutoAccomplish =
            findViewById(R.id.tv_enable_auto_accomplish)
        tvShowUnlockRewardLoadingDialog =
            findViewById(R.id.tv_show_unlock_reward_loading_dialog)
        tvShowHintRewardLoadingDialog =
            findViewById(R.id.tv_show_hint_reward_loading_dialog)
        tvShowNetworkErrorDialog =
            findViewById(R.id.tv_show_network_error_dialog)
        tvShowLogOutDialog = findViewById(R.id.tv_show_log_out_dialog)
        tvShowLogInOnDifferentDeviceDialog =
            findViewById(R.id.tv_show_log_in_on_different_device_dialog)
        tvShowExitDetailDialog = findViewById(R.id.tv_exit_detail_dialog)
        tvTestGetEasterEgg = findViewById(R.id.tv_test_get_easter_egg)

        // These three buttons are used only inside onCreate, so they stay local instead of
        // becoming fields.
        val tvRewardProps = findViewById<AppCompatTextView>(R.id.tv_reward_props)
        tvRewardProps.setOnClickListener {
            startActivity(
                Intent(
                    this@DeveloperActivity,
                    EventStoreActivity::class.java
                )
            )
        }
        val tvNewsGuide = findViewById<AppCompatTextView>(R.id.tv_news_guide)
        tvNewsGuide.setOnClickListener {
            NewspageGuideDialogFragment().show(supportFragmentManager, NewspageGuideDialogFragment::class.java.simpleName)
        }
        val tvAddNewEventProps = findViewById<AppCompatTextView>(R.id.tv_add_new_event_props)
        tvAddNewEventProps.setOnClickListener {
            startActivity(
                Intent(
                    this@DeveloperActivity,
                    EventReportActivity::class.java
                )
            )
        }
        // Adds the fragment over the activity's content root and onto the back stack, so Back
        // removes the fragment instead of closing this screen.
        tvTestGetEasterEgg.setOnClickListener {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, EasterEventFragment(), EasterEventFragment.TAG).addToBackStack(null).commit()
        }

        // A click listener that does nothing still makes the overlay consume taps, so controls
        // beneath it cannot be reached while it is shown.
        clPassword.setOnClickListener(
            View.OnClickListener { })

        // The typed text must match exactly, with case and spaces counting. Success hides the
        // overlay for this instance only; the next instance shows it again.
        tvEnterPassword.setOnClickListener {
            Strings.hideKeyboard(etPassword)
            if ("<DEVELOPER_PASSWORD>" == etPassword.text.toString()) {
                debugToolsEnabled = true
                clPassword.visibility = View.GONE
            } else {
                debugToolsEnabled = false
                ToastHelper.makeText(this, R.string.developer_password_wrong, Toast.LENGTH_LONG).show()
            }
        }

        switchTestEvent.setOnCheckedChangeListener { _, b ->
        }
        switchTestEvent.setChecked(false)

        // The listener is attached before setChecked, so restoring from fastFinishEnabled writes
        // the same value back.
        switchFastFinish.setOnCheckedChangeListener { _, b -> fastFinishEnabled = b }
        switchFastFinish.setChecked(fastFinishEnabled)

        tvTestTheme.setOnClickListener {
            // Empty input is ignored without a message.
            val themeId = etThemeId.text.toString()
            // Whitespace-only input is ignored as well, since the check is isNotBlank.
            if (themeId.isNotBlank()) {
                startActivity(ThemeDetailActivity.Companion.newIntent(this@DeveloperActivity, themeId))
            }
        }

        tvTestCardEventAdd.setOnClickListener(
            View.OnClickListener {
                // Runs on the main dispatcher; when lastCollectingEvent is null the safe call
                // skips addItem and the tap has no visible effect.
                CoroutineScope(Dispatchers.Main).launch {
                    CardEventInfo.lastCollectingEvent?.addItem(1)
                }
            })

        tvTestCardEventAd.setOnClickListener(
            View.OnClickListener {
                // The card event read last that can still be collected; the Done button below
                // makes the same choice.
                val cardEvent = CardEventInfo.lastCollectingEvent
                if (cardEvent != null) {
                    // The card event screen receives only the event's id and the source tag "ad".
                    startActivity(CardEventActivity.IntentFactory.createIntent(this@DeveloperActivity, EventItem(id = cardEvent.id), "ad"))
                } else {
                    ToastHelper.makeText(this@DeveloperActivity, R.string.card_event_empty_toast, Toast.LENGTH_SHORT).show()
                }
            })

        tvTestCardEventGuide.setOnClickListener(
            View.OnClickListener {
                CardEventGuideDialog().show(supportFragmentManager, CardEventGuideDialog::class.java.simpleName)
            })

        tvTestCardEventDone.setOnClickListener(
            View.OnClickListener {
                val cardEvent = CardEventInfo.lastCollectingEvent
                // Example: with taskIdList [t1, t2, t3] and only t1 unlocked, t2 is recorded. When
                // every task is already unlocked, firstOrNull returns null and nothing happens,
                // with no toast.
                if (cardEvent != null) {
                    // Marks the event's next locked task as unlocked in the event's saved record.
                    cardEvent.getCardEventSaveInfo().taskIdList
                        .firstOrNull { id -> id !in cardEvent.getCardEventSaveInfo().unlockedTaskIdList }
                        ?.let { id -> cardEvent.recordTaskUnlocked(id) }
                } else {
                    ToastHelper.makeText(this@DeveloperActivity, R.string.card_event_empty_toast, Toast.LENGTH_SHORT).show()
                }
            })

        tvTestCardEvent.setOnClickListener(
            View.OnClickListener {
                val cardEventKey = etCardEventKey.text.toString()
                // Opens with whatever key was typed, blank included; unlike the puzzle button
                // there is no empty check here.
                startActivity(CardEventActivity.IntentFactory.createIntent(this@DeveloperActivity, EventItem(id = cardEventKey), "developer"))
            })

        // Besides storing the typed key, this sets debugToolsEnabled to the switch state, so
        // turning the switch off also clears the flag granted by the passphrase.
        switchCardEvent.setOnCheckedChangeListener { _, b ->
            debugToolsEnabled = b
            EventItem.debuggingCardEventKey = etCardEventKey.text.toString()
        }
        // The key is restored before setChecked because setChecked runs the listener above when it
        // changes the state. That listener saves the field text back into debuggingCardEventKey,
        // so restoring the field first keeps the stored key from being replaced.
        etCardEventKey.setText(EventItem.debuggingCardEventKey)
        // Checked whenever a non-blank key is stored.
        switchCardEvent.setChecked(!Strings.isBlank(EventItem.debuggingCardEventKey))

        tvTestPuzzleEvent.setOnClickListener(
            View.OnClickListener {
                val journeyDataItem = etPuzzleEventKey.text.toString()
                // Blank or whitespace-only keys show the tip instead of opening the screen.
                if (journeyDataItem.isBlank()) {
                    ToastHelper.makeText(this@DeveloperActivity, R.string.event_journey_test_no_puzzle_tips, Toast.LENGTH_SHORT).show()
                } else {
                    startActivity(PuzzleEventActivity.IntentFactory.createIntent(this@DeveloperActivity, EventItem(id = journeyDataItem)))
                }
            })
        switchPuzzleEvent.setOnCheckedChangeListener { _, b ->
            EventItem.debuggingAllPuzzleEvent = b
        }
        // Restored after the listener is attached, so a change made here writes the same value
        // back to debuggingAllPuzzleEvent.
        switchPuzzleEvent.setChecked(EventItem.debuggingAllPuzzleEvent)
        tvTestPuzzleEventGuide.setOnClickListener(
            View.OnClickListener {
                PuzzleEventGuideDialog().show(supportFragmentManager, PuzzleEventGuideDialog::class.java.simpleName)
            })

        tvTestPuzzleEventUnlock.setOnClickListener(
            View.OnClickListener {
                // Looks up the puzzle event by the key typed at the moment of the tap.
                val eventItem =
                    PuzzleEventInfo.getEvent(etPuzzleEventKey.text.toString())
                // Only a missing current event shows the tip.
                if (eventItem != null) {
                    eventItem.recordUnlockFirstPic()
                } else {
                    ToastHelper.makeText(this@DeveloperActivity, R.string.event_journey_test_no_puzzle_tips, Toast.LENGTH_SHORT).show()
                }
            })

        tvTestPuzzleEventReward.setOnClickListener(
            View.OnClickListener {
                val eventItem =
                    PuzzleEventInfo.getEvent(etPuzzleEventKey.text.toString())
                if (eventItem != null) {
                    // The dialog is created without the looked-up event; the lookup only decides
                    // between showing the dialog and showing the toast.
                    PuzzleEventDialog().show(supportFragmentManager, PuzzleEventDialog::class.java.simpleName)
                } else {
                    ToastHelper.makeText(this@DeveloperActivity, R.string.event_journey_test_no_puzzle_tips, Toast.LENGTH_SHORT).show()
                }
            })

        tvTestPuzzleEventDone.setOnClickListener(
            View.OnClickListener {
                // Records every task of the event as done, in list order. An unknown key does
                // nothing and shows nothing.
                PuzzleEventInfo.getEvent(etPuzzleEventKey.text.toString())?.let { info ->
                    info.getPuzzleEventSaveInfo().taskIdList.forEach { id -> info.recordTaskDone(id) }
                }
            })

        tvTestBadgeEvent.setOnClickListener(View.OnClickListener {
            // No blank check: the typed key, even empty, becomes the EventItem id.
            startActivity(BadgeEventActivity.Launcher.createIntent(this@DeveloperActivity, EventItem(id = etBadgeEventKey.text.toString()), "developer"))
        })

        tvTestBadgeEventGuide.setOnClickListener(
            View.OnClickListener {
                BadgeGuideDialog().show(supportFragmentManager, BadgeGuideDialog::class.java.simpleName)
            })

        tvTestBadgeEventPoster.setOnClickListener(
            View.OnClickListener {
                // The poster argument is null when no badge event matches the key, and both
                // callbacks passed in are no-ops.
                BadgeEventActivity.Launcher.showPoster(this@DeveloperActivity, BadgeEventInfo.getEvent(etBadgeEventKey.text.toString())?.badgeImgPoster,
                    object : UnaryFunction<Any?, Unit> { override fun invoke(p1: Any?) {} }, object : Provider<Unit> { override fun invoke() {} })
            })

        tvTestBadgeEventShare.setOnClickListener(
            View.OnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    // The looked-up event may be null for an unknown key and is passed through as
                    // is.
                    shareBadgeCoroutine(BadgeEventInfo.getEvent(etBadgeEventKey.text.toString()))
                }
            })

        // The scratchcard event is one fixed event (ScratchcardInfo), opened while it has cards left.
        tvTestScratchcardEvent.setOnClickListener(View.OnClickListener {
            // isEnable is called inside the coroutine, and startActivity uses the tapped view's
            // context.
            CoroutineScope(Dispatchers.Main).launch {
                val hasEvent = ScratchcardInfo.isEnable()
                if (hasEvent) {
                    startActivity(Intent(it.context, ScratchcardEventActivity::class.java))
                } else {
                    ToastHelper.makeText(this@DeveloperActivity, R.string.card_event_empty_toast, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // A long press does the same as a tap. Returning true consumes it, so Android does not
        // also deliver a click when the finger lifts.
        tvTestScratchcardEvent.setOnLongClickListener(View.OnLongClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                val hasEvent = ScratchcardInfo.isEnable()
                if (hasEvent) {
                    startActivity(Intent(it.context, ScratchcardEventActivity::class.java))
                } else {
                    ToastHelper.makeText(this@DeveloperActivity, R.string.card_event_empty_toast, Toast.LENGTH_SHORT).show()
                }
            }
            return@OnLongClickListener true
        })

        tvShowExitDetailDialog.setOnClickListener {
            // Reads show_exit_detail_ad twice, once for the empty test and once for the text; an
            // empty value shows the word empty, so the toast is never blank.
            ToastHelper.makeText(
                this@DeveloperActivity,
                if (remoteConfigManager.getString("show_exit_detail_ad", "").isEmpty()) {
                    "empty"
                } else {
                    remoteConfigManager.getString("show_exit_detail_ad", "")
                },
                Toast.LENGTH_SHORT
            ).show()
        }

        // Entries come from the channel_array resource in the platform's basic spinner item
        // layout.
        val channelAdapter = ArrayAdapter.createFromResource(
            this,
            R.array.channel_array, android.R.layout.simple_spinner_item
        )
        spinnerTestChannel.adapter = channelAdapter
        // Each selection sends the broadcast and then sets the start channel. This includes the
        // Spinner's own report of its starting item after layout. Position 0 and any position
        // above 5 map to START_TYPE_ORGANIC; for example, position 3 sets START_TYPE_IGL.
        spinnerTestChannel.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, j: Long) {
                // setPackage limits delivery to receivers inside this app.
                sendBroadcast(Intent("numpaintingaction_navigation_activate_action").setPackage(packageName))
                val channel: String = when (i) {
                    1 -> FeatureFlags.START_TYPE_FB
                    2 -> FeatureFlags.START_TYPE_GOOGLE
                    3 -> FeatureFlags.START_TYPE_IGL
                    4 -> FeatureFlags.START_TYPE_MAPIN
                    5 -> FeatureFlags.START_TYPE_CHANNEL_ELVA
                    else -> FeatureFlags.START_TYPE_ORGANIC
                }
                FeatureFlags.setChannel(channel)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        etListKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int, i2: Int, i3: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int, i2: Int, i3: Int
            ) {
            }

            // Every edit, down to a single keystroke, is saved under DeveloperTestListKey.
            override fun afterTextChanged(editable: Editable) {
                PrefsUtil.putString(
                    this@DeveloperActivity,
                    "DeveloperTestListKey",
                    editable.toString()
                )
            }
        })
        // The field starts with the install campaign, falling back to fb_list_key from misc_prefs
        // and then to an empty string. Because the watcher is attached first, setText also saves
        // this starting value under DeveloperTestListKey.
        var listKey: String? = PrefsUtil.getString("pref_install_campaign")
        if (listKey == null) {
            val sharedPreferences =
                applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            listKey = sharedPreferences.getString("fb_list_key", "") ?: ""
        }
        etListKey.setText(listKey)
        // Prefers the collecting card event and unlocks all its tasks, with no toast. Only when no
        // card event exists does it use the badge key, recording every badge task done. With
        // neither, it shows the tip.
        tvEnableAutoAccomplish.setOnClickListener {
            val cardEvent = CardEventInfo.lastCollectingEvent
            if (cardEvent != null) {
                cardEvent.getCardEventSaveInfo().taskIdList.forEach { id -> cardEvent.recordTaskUnlocked(id) }
            } else {
                val badge = BadgeEventInfo.getEvent(etBadgeEventKey.text.toString())
                if (badge != null) {
                    badge.getBadgeEventSaveInfo().taskIdList.forEach { id -> badge.recordTaskDone(id) }
                    ToastHelper.makeText(this@DeveloperActivity, "BADGE GET~", Toast.LENGTH_SHORT).show()
                } else {
                    ToastHelper.makeText(this@DeveloperActivity, R.string.anniversary_stage_test_no_puzzle_tips, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Passed to each view model that the reward buttons below create.
        val application: Application = this.application
        tvShowAdId.setOnClickListener(
            View.OnClickListener {
                // Each tap flips the flag, so two taps restore the earlier state.
                DebugFlags.showAdIdToast = !DebugFlags.showAdIdToast
            })
        tvAdmobAdInspector.setOnClickListener {
            // The closed toast appears whenever the inspector closes.
            MobileAds.openAdInspector(
                this@DeveloperActivity,
                OnAdInspectorClosedListener {
                    ToastHelper.makeText(this@DeveloperActivity, "closed", Toast.LENGTH_SHORT).show()
                })
        }
        tvShowFirebase.setOnClickListener {
            val firebaseInstalls = FirebaseInstallations.getInstance()
            // The id arrives asynchronously; when the task fails, nothing is shown.
            firebaseInstalls.getId().addOnCompleteListener {
                if (it.isSuccessful) ToastHelper.makeText(this@DeveloperActivity, "FID: " + it.result, Toast.LENGTH_SHORT).show()
            }
        }
        tvShowPushTaskList.setOnClickListener {
            PushMsgResendActivity.startActivity(
                this@DeveloperActivity
            )
        }
        tvTestPushOnline.setOnClickListener(
            View.OnClickListener {
                // Style 0 goes through the same builder as the other styles; these buttons cover
                // styles 0 to 5 and 7.
                sendTestPushMessage(0)
            })
        tvTestPushStyle1.setOnClickListener(View.OnClickListener {
            sendTestPushMessage(1)
        })
        tvTestPushStyle2.setOnClickListener(View.OnClickListener {
            sendTestPushMessage(2)
        })
        tvTestPushStyle3.setOnClickListener {
            sendTestPushMessage(3)
        }
        tvTestPushStyle4.setOnClickListener {
            sendTestPushMessage(4)
        }
        tvTestPushStyle5.setOnClickListener { sendTestPushMessage(5) }
        tvTestPushStyle7.setOnClickListener { sendTestPushMessage(7) }
        tvTestLocalPush.setOnClickListener(View.OnClickListener {
            // The scale-up animation starts at zero size from the button's bottom centre, computed
            // from its position within its parent.
            val bottom = it.top + it.measuredHeight
            val centerX = it.left + it.measuredWidth / 2
            val entranceBundle =
                ActivityOptionsCompat.makeScaleUpAnimation(it, centerX, bottom, 0, 0).toBundle()
            // A fresh object per click, stored as pushMsgItem.tag.
            val obj = Any()
            // The also block fills the shared pushMsgItem before requestLocalPushMsg is called
            // with the value 1; the result's errorCode is then checked.
            PushMsgManager.getInstance()
                .requestLocalPushMsg(1.also {
                    pushMsgItem.type = it
                    pushMsgItem.extras = entranceBundle
                    pushMsgItem.utmSource = "developer"
                    pushMsgItem.tag =
                        obj
                }).let {
                    // A non-zero errorCode is logged.
                    when (it.errorCode) {
                        0 -> {}
                        else -> Strings.logError(it.errorMsg)
                    }
                }
        })

        tvTestGetHint.setOnClickListener(View.OnClickListener {
            // Logs the event first, then adds one hint through a new HintViewModel built on the
            // application.
            Strings.logEvent(
                this@DeveloperActivity,
                "hint_get_one"
            )
            HintViewModel(application).addHints(1)
        })

        tvTestGetAdTicket.setOnClickListener(View.OnClickListener {
            // Same pattern as the hint button: log first, then add one ticket through a new
            // AdTicketViewModel.
            Strings.logEvent(
                this@DeveloperActivity,
                "uc_ticket_browse_shop"
            )
            AdTicketViewModel(application).addTickets(1)
        })

        tvTestGetCardEventCoupon.setOnClickListener(View.OnClickListener {
            // Logs and shows the coupon dialog only when a collecting card event exists; otherwise
            // it shows the empty-event toast.
            if (CardEventInfo.lastCollectingEvent != null) {
                Strings.logEvent(
                    this@DeveloperActivity,
                    "event_card_getcoupon"
                )
                RemainCouponsDialog().show(
                    supportFragmentManager, RemainCouponsDialog::class.java.simpleName
                )
            } else {
                ToastHelper.makeText(this@DeveloperActivity, R.string.card_event_empty_toast, Toast.LENGTH_SHORT).show()
            }
        })
        tvTestGetCoin.setOnClickListener {
            // Adds 10, and the toast states that fixed amount rather than reading the balance
            // back.
            DiamondViewModel(application).addDiamonds(10)
            Strings.logEvent(
                this@DeveloperActivity,
                "coin_record_add_success"
            )
            ToastHelper.makeText(this@DeveloperActivity, "coin +10", Toast.LENGTH_SHORT).show()
        }
        // A static flag on PaintingApplication; the switch is restored from the same flag, so the
        // two stay in step.
        switchLowDevice.setOnCheckedChangeListener { _, b -> PaintingApplication.isLowEndDevice = b }
        switchLowDevice.setChecked(PaintingApplication.isLowEndDevice)

        switchCheckServerData.setOnCheckedChangeListener { _, _ -> }
        switchCheckServerData.setChecked(PrefsUtil.getBoolean(this, "prefCheckServerData", true))
        switchTestList.setOnCheckedChangeListener { _, b ->
            PrefsUtil.putBoolean(
                this@DeveloperActivity,
                "prefShowTestList",
                b
            )
        }
        // The listener is already attached, so when this changes the switch state it also calls
        // PrefsUtil.putBoolean with the stored value.
        switchTestList.setChecked(PrefsUtil.getBoolean(this, "prefShowTestList", false))

        switchPaintGroup.setOnCheckedChangeListener { _, _ -> }
        switchPaintGroup.setChecked(PrefsUtil.getBoolean(this, "prefPaintGroup", false))

        tvCopyFcmId.setOnClickListener(View.OnClickListener {
            // TextUtils.isEmpty treats both null and empty as missing. The token is then read a
            // second time for the copy.
            if (TextUtils.isEmpty(PrefsUtil.getString("prefFcmToken"))) {
                ToastHelper.makeText(this@DeveloperActivity, "fcm id is empty", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            Strings.copyToClipboard(
                "fcm_id", PrefsUtil.getString("prefFcmToken"),
                this@DeveloperActivity
            )
            ToastHelper.makeText(this@DeveloperActivity, "success", Toast.LENGTH_SHORT).show()
        })
        tvShowVuid.setOnClickListener(View.OnClickListener {
            val vuId =
                PaintingApplication.getDeviceVuid()
            // The device vuid is shown as toast text.
            ToastHelper.makeText(this@DeveloperActivity, vuId, Toast.LENGTH_SHORT).show()
        })

        // setChecked runs here before any listener is attached, so restoring the stored state
        // triggers no handler.
        switchReportEvent.setChecked(
            PrefsUtil.getBoolean(
                this@DeveloperActivity,
                "prefEventReportToServer",
                false
            )
        )
        switchReportEvent.setOnCheckedChangeListener { _, _ -> }

        tvShowUnlockRewardLoadingDialog.setOnClickListener {
            // Both reward loading buttons show the same dialog, each with its own placement
            // string.
            UITestClickListener.showRewardLoadingDialog(this@DeveloperActivity, "unlock_pics")
        }

        tvShowHintRewardLoadingDialog.setOnClickListener(View.OnClickListener {
            UITestClickListener.showRewardLoadingDialog(this@DeveloperActivity, "get_hint_when_painting")
        })

        tvShowNetworkErrorDialog.setOnClickListener(View.OnClickListener {
            // Shown on the activity's content root with a fixed long sample text.
            Snackbar.make(
                findViewById(android.R.id.content),
                "错误显示示例。 错误显示示例。 错误显示示例。 错误显示示例。 错误显示示例。 错误显示示例。 错误显示示例。 错误显示示例。 错误显示示例。 错误显示示例。 ",
                Snackbar.LENGTH_SHORT
            ).show()
        })

        tvShowLogOutDialog.setOnClickListener { SignOutDialog().show(supportFragmentManager, SignOutDialog::class.java.simpleName) }

        tvShowLogInOnDifferentDeviceDialog.setOnClickListener(View.OnClickListener {
            // Uses the fixed tag PUB_MSG, not the class name like the other dialogs here.
            LogInOnOtherDeviceDialog().show(supportFragmentManager, "PUB_MSG")
        })


        // Set last so that they become true only once every handler is wired.
        created = true
        initialized = true
    }

    /**
     * Each touch goes to DetectTouchUtils.activityOnTouch first and is then dispatched normally;
     * the result returned is the one from normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Adapts a UnaryFunction into a LiveData Observer. onChanged forwards each value, null
     * included, to the wrapped function.
     */
    class FunctionObserver<T>(val function: UnaryFunction<T?, *>) :
        Observer<T?>, FunctionAdapter {

        // 重写equals和hashCode方法，通过原始回调进行比较
        @Override
        override fun equals(obj: Any?): Boolean {
            // Equal only to an object that is both an Observer and a FunctionAdapter, by comparing
            // the wrapped function with that object's delegate. hashCode uses the same function, so equal
            // wrappers hash alike.
            if (obj is Observer<*> && (obj is FunctionAdapter)) {
                // LiveData finds observers by equals, so a new wrapper around the same function
                // matches one already registered and can be used to remove it.
                return function == (obj as FunctionAdapter).functionDelegate
            }
            return false
        }

        @Override
        override fun hashCode(): Int {
            return function.hashCode()
        }

        @Override
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        @Override
        override fun onChanged(t: T?) {
            function.invoke(t)
        }
    }

}
