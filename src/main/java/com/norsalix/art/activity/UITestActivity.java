/*
 * Builds a debug screen of switches, text inputs and tappable text views, and wires each one to a
 * listener object that receives this activity plus an integer action code. onCreate first compares
 * a remotely configured admin version code with the installed version code and closes the screen
 * when the remote value is higher. Otherwise it inflates the layout, binds the views it keeps into
 * fields, then attaches listeners and sets the starting state of each control. The card and puzzle
 * event controls start from EventItem's companion debugging values, and the test and recommend
 * list switches start from boolean preferences. Clicks are handled by UITestClickListener,
 * UITestCheckedListener and, through ClickUtils, UITestAction.
 */
package com.norsalix.art.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelLazy;

import com.ixvonix.lib.AppUtils;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickUtils;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.Strings;
import com.ixvonix.lib.UITestAction;
import com.ixvonix.lib.UITestCheckedListener;
import com.ixvonix.lib.UITestClickListener;
import com.ixvonix.lib.UITestViewModel;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import kotlin.jvm.internal.Reflection;

/**
 * Each listener is built with this activity and an int code, so the code, not the listener class,
 * picks the action. Click codes 0 through 23 are each used once, checked-change codes 0 through 3
 * are each used once, and UITestAction codes 0 through 4 are each used once.
 */
public final class UITestActivity extends BaseActivity {
   /**
    * Assigned only in the layout branch of onCreate through findViewById; each is checked for null
    * before its listener is attached, so a layout lacking one of these ids stops onCreate at that
    * view.
    */
   public AppCompatTextView cardEventAdText;
   public AppCompatTextView cardEventAddText;
   public AppCompatEditText cardEventKeyInput;
   public AppCompatTextView cardEventDoneText;
   public AppCompatTextView cardEventGuideText;
   public SwitchCompat cardEventSwitch;
   public AppCompatTextView cardEventTestText;
   public AppCompatTextView puzzleEventGuideText;
   public AppCompatEditText puzzleEventKeyInput;
   public AppCompatTextView puzzleEventRewardText;
   public AppCompatTextView puzzleEventUnlockText;
   public AppCompatTextView puzzleEventDoneText;
   public SwitchCompat puzzleEventSwitch;
   public AppCompatTextView puzzleEventTestText;
   public AppCompatEditText badgeEventKeyInput;
   public AppCompatTextView badgeEventGuideText;
   public AppCompatTextView badgeEventPosterText;
   public AppCompatTextView badgeEventShareText;
   public AppCompatTextView badgeEventTestText;
   public SwitchCompat testListSwitch;
   public SwitchCompat showRecommendSwitch;
   public AppCompatTextView networkErrorDialogText;
   public AppCompatTextView logOutDialogText;
   public AppCompatTextView logInOnDifferentDeviceDialogText;
   public AppCompatTextView exitDetailDialogText;
   public AppCompatTextView unlockRewardLoadingText;
   public AppCompatTextView hintRewardLoadingText;
   public AppCompatTextView testThemeText;
   public AppCompatEditText themeIdInput;
   public static final int defaultValue = 0;
   /**
    * ViewModelLazy creates the UITestViewModel the first time its value is read and reuses it
    * after that; the three provider objects each receive this activity to supply the store, the
    * factory and the creation extras. Nothing in onCreate reads it, so setup does not build the
    * model.
    */
   public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UITestViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider(this));

   /**
    * Runs the version gate, then inflates and wires the screen; every findViewById runs before any
    * listener is attached, so each guard sees the field's final value.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Android requires this super call; an activity whose onCreate skips it fails with
      // SuperNotCalledException.
      super.onCreate(savedInstanceState);
      // When the remotely configured admin version is above the installed version code, the
      // activity finishes before any layout is set. In that case every view field stays null.
      if (FirebaseRemoteConfigManager.getInstance(this).getLong("admin_version_code") > AppUtils.getVersionCode(this)) {
         // finish() only asks the system to close the activity and does not leave onCreate, so it
         // is the else branch that keeps the layout and listeners from being set up.
         this.finish();
      } else {
         // Must come before the lookups below, since findViewById searches the content view and
         // returns null when none is set.
         this.setContentView(R.layout.activity_ui_test_layout);
         this.testThemeText = (AppCompatTextView)this.findViewById(R.id.tv_test_theme);
         this.themeIdInput = (AppCompatEditText)this.findViewById(R.id.et_theme_id);
         this.cardEventTestText = (AppCompatTextView)this.findViewById(R.id.tv_test_card_event);
         this.cardEventSwitch = (SwitchCompat)this.findViewById(R.id.switch_card_event);
         this.cardEventAddText = (AppCompatTextView)this.findViewById(R.id.tv_test_card_event_add);
         this.cardEventAdText = (AppCompatTextView)this.findViewById(R.id.tv_test_card_event_ad);
         this.cardEventGuideText = (AppCompatTextView)this.findViewById(R.id.tv_test_card_event_guide);
         this.cardEventDoneText = (AppCompatTextView)this.findViewById(R.id.tv_test_card_event_done);
         this.cardEventKeyInput = (AppCompatEditText)this.findViewById(R.id.et_card_event_key);
         this.puzzleEventTestText = (AppCompatTextView)this.findViewById(R.id.tv_test_puzzle_event);
         this.puzzleEventSwitch = (SwitchCompat)this.findViewById(R.id.switch_puzzle_event);
         this.puzzleEventKeyInput = (AppCompatEditText)this.findViewById(R.id.et_puzzle_event_key);
         this.puzzleEventGuideText = (AppCompatTextView)this.findViewById(R.id.tv_test_puzzle_event_guide);
         this.puzzleEventUnlockText = (AppCompatTextView)this.findViewById(R.id.tv_test_puzzle_event_unlock);
         this.puzzleEventRewardText = (AppCompatTextView)this.findViewById(R.id.tv_test_puzzle_event_reward);
         this.puzzleEventDoneText = (AppCompatTextView)this.findViewById(R.id.tv_test_puzzle_event_done);
         this.badgeEventTestText = (AppCompatTextView)this.findViewById(R.id.tv_test_badge_event);
         this.badgeEventKeyInput = (AppCompatEditText)this.findViewById(R.id.et_badge_event_key);
         this.badgeEventGuideText = (AppCompatTextView)this.findViewById(R.id.tv_test_badge_event_guide);
         this.badgeEventPosterText = (AppCompatTextView)this.findViewById(R.id.tv_test_badge_event_poster);
         this.badgeEventShareText = (AppCompatTextView)this.findViewById(R.id.tv_test_badge_event_share);
         this.testListSwitch = (SwitchCompat)this.findViewById(R.id.switch_test_list);
         this.unlockRewardLoadingText = (AppCompatTextView)this.findViewById(R.id.tv_show_unlock_reward_loading_dialog);
         this.hintRewardLoadingText = (AppCompatTextView)this.findViewById(R.id.tv_show_hint_reward_loading_dialog);
         this.networkErrorDialogText = (AppCompatTextView)this.findViewById(R.id.tv_show_network_error_dialog);
         this.logOutDialogText = (AppCompatTextView)this.findViewById(R.id.tv_show_log_out_dialog);
         this.logInOnDifferentDeviceDialogText = (AppCompatTextView)this.findViewById(R.id.tv_show_log_in_on_different_device_dialog);
         this.exitDetailDialogText = (AppCompatTextView)this.findViewById(R.id.tv_exit_detail_dialog);
         this.showRecommendSwitch = (SwitchCompat)this.findViewById(R.id.show_recommend_list);
         ((AppCompatTextView)this.findViewById(R.id.tv_reward_props)).setOnClickListener(new UITestClickListener(this, 0));
         ((AppCompatTextView)this.findViewById(R.id.tv_news_guide)).setOnClickListener(new UITestClickListener(this, 2));
         ((AppCompatTextView)this.findViewById(R.id.tv_daily_guide)).setOnClickListener(new UITestClickListener(this, 10));
         // Every guard below has the same shape: a null field leads to Checks.throwUninitialized
         // with a name string, and the throw null after it raises a NullPointerException should
         // that call return, so a listener is never attached to a null view. The name strings
         // differ from the field names; search for them as written.
         if (this.testThemeText == null) {
            Checks.throwUninitialized("tvTestTheme");
            throw null;
         }
         // Codes do not follow view order; for example, code 1 goes to the badge share view and
         // code 3 to the exit detail view.
         this.testThemeText.setOnClickListener(new UITestClickListener(this, 11));
         if (this.cardEventAddText == null) {
            Checks.throwUninitialized("tvTestCardEventAdd");
            throw null;
         }
         this.cardEventAddText.setOnClickListener(new UITestClickListener(this, 12));
         if (this.cardEventAdText == null) {
            Checks.throwUninitialized("tvTestCardEventAd");
            throw null;
         }
         this.cardEventAdText.setOnClickListener(new UITestClickListener(this, 13));
         if (this.cardEventGuideText == null) {
            Checks.throwUninitialized("tvTestCardEventGuide");
            throw null;
         }
         this.cardEventGuideText.setOnClickListener(new UITestClickListener(this, 14));
         if (this.cardEventDoneText == null) {
            Checks.throwUninitialized("tvTestCardEventDone");
            throw null;
         }
         this.cardEventDoneText.setOnClickListener(new UITestClickListener(this, 15));
         if (this.cardEventTestText == null) {
            Checks.throwUninitialized("tvTestCardEvent");
            throw null;
         }
         this.cardEventTestText.setOnClickListener(new UITestClickListener(this, 16));
         if (this.cardEventSwitch == null) {
            Checks.throwUninitialized("switchCardEvent");
            throw null;
         }
         // The listener is attached before setChecked below, so restoring the state there reaches
         // this listener whenever it changes the switch from its inflated state, since a
         // CompoundButton notifies only on an actual change.
         this.cardEventSwitch.setOnCheckedChangeListener(new UITestCheckedListener(this, 3));
         if (this.cardEventKeyInput == null) {
            Checks.throwUninitialized("etCardEventKey");
            throw null;
         }
         // Shows the current debugging card event key so it can be read or edited in the input.
         this.cardEventKeyInput.setText((CharSequence)EventItem.Companion.getDebuggingCardEventKey());
         if (this.cardEventSwitch == null) {
            Checks.throwUninitialized("switchCardEvent");
            throw null;
         }
         // true ^ inverts the blank test: a key such as "abc" turns the switch on, and an empty
         // key leaves it off.
         this.cardEventSwitch.setChecked(true ^ Strings.isBlank(EventItem.Companion.getDebuggingCardEventKey()));
         if (this.puzzleEventTestText == null) {
            Checks.throwUninitialized("tvTestPuzzleEvent");
            throw null;
         }
         this.puzzleEventTestText.setOnClickListener(new UITestClickListener(this, 9));
         if (this.puzzleEventSwitch == null) {
            Checks.throwUninitialized("switchPuzzleEvent");
            throw null;
         }
         this.puzzleEventSwitch.setOnCheckedChangeListener(new UITestCheckedListener(this, 2));
         if (this.puzzleEventSwitch == null) {
            Checks.throwUninitialized("switchPuzzleEvent");
            throw null;
         }
         // As with the card switch, the listener is already in place; this state comes straight
         // from EventItem's all-puzzle flag, with no text input involved.
         this.puzzleEventSwitch.setChecked(EventItem.Companion.getDebuggingAllPuzzleEvent());
         if (this.puzzleEventGuideText == null) {
            Checks.throwUninitialized("tvTestPuzzleGuideEventAd");
            throw null;
         }
         this.puzzleEventGuideText.setOnClickListener(new UITestClickListener(this, 17));
         if (this.puzzleEventUnlockText == null) {
            Checks.throwUninitialized("tvTestPuzzleUnlockEventAd");
            throw null;
         }
         this.puzzleEventUnlockText.setOnClickListener(new UITestClickListener(this, 18));
         if (this.puzzleEventRewardText == null) {
            Checks.throwUninitialized("tvTestPuzzleRewardEventAd");
            throw null;
         }
         this.puzzleEventRewardText.setOnClickListener(new UITestClickListener(this, 19));
         if (this.puzzleEventDoneText == null) {
            Checks.throwUninitialized("tvTestPuzzleEventDone");
            throw null;
         }
         this.puzzleEventDoneText.setOnClickListener(new UITestClickListener(this, 20));
         if (this.badgeEventTestText == null) {
            Checks.throwUninitialized("tvTestBadgeEvent");
            throw null;
         }
         this.badgeEventTestText.setOnClickListener(new UITestClickListener(this, 21));
         if (this.badgeEventGuideText == null) {
            Checks.throwUninitialized("tvTestBadgeGuideEventAd");
            throw null;
         }
         this.badgeEventGuideText.setOnClickListener(new UITestClickListener(this, 22));
         if (this.badgeEventPosterText == null) {
            Checks.throwUninitialized("tvTestBadgePosterEventAd");
            throw null;
         }
         this.badgeEventPosterText.setOnClickListener(new UITestClickListener(this, 23));
         if (this.badgeEventShareText == null) {
            Checks.throwUninitialized("tvTestBadgeShareEventAd");
            throw null;
         }
         this.badgeEventShareText.setOnClickListener(new UITestClickListener(this, 1));
         if (this.exitDetailDialogText == null) {
            Checks.throwUninitialized("tvShowExitDetailDialog");
            throw null;
         }
         this.exitDetailDialogText.setOnClickListener(new UITestClickListener(this, 3));
         if (this.testListSwitch == null) {
            Checks.throwUninitialized("switchTestList");
            throw null;
         }
         // Attached before the preference is applied at the next setChecked, so a stored value
         // that differs from the inflated state passes through this listener once when the screen
         // opens.
         this.testListSwitch.setOnCheckedChangeListener(new UITestCheckedListener(this, 0));
         if (this.testListSwitch == null) {
            Checks.throwUninitialized("switchTestList");
            throw null;
         }
         // Reads prefShowTestList, which is false when it was never stored.
         this.testListSwitch.setChecked(PrefsUtil.getBoolean(this, "prefShowTestList", false));
         if (this.showRecommendSwitch == null) {
            Checks.throwUninitialized("switchShowRecommend");
            throw null;
         }
         // Here the stored value is applied before the listener exists, so restoring
         // prefShowRecommendList does not reach it; reversing the two steps would fire the
         // listener on open whenever the value differs from the inflated state.
         this.showRecommendSwitch.setChecked(PrefsUtil.getBoolean(this, "prefShowRecommendList", false));
         if (this.showRecommendSwitch == null) {
            Checks.throwUninitialized("switchShowRecommend");
            throw null;
         }
         this.showRecommendSwitch.setOnCheckedChangeListener(new UITestCheckedListener(this, 1));
         if (this.unlockRewardLoadingText == null) {
            Checks.throwUninitialized("tvShowUnlockRewardLoadingDialog");
            throw null;
         }
         // Codes 4 through 8 go to the five dialog views in the order they are wired here.
         this.unlockRewardLoadingText.setOnClickListener(new UITestClickListener(this, 4));
         if (this.hintRewardLoadingText == null) {
            Checks.throwUninitialized("tvShowHintRewardLoadingDialog");
            throw null;
         }
         this.hintRewardLoadingText.setOnClickListener(new UITestClickListener(this, 5));
         if (this.networkErrorDialogText == null) {
            Checks.throwUninitialized("tvShowNetworkErrorDialog");
            throw null;
         }
         this.networkErrorDialogText.setOnClickListener(new UITestClickListener(this, 6));
         if (this.logOutDialogText == null) {
            Checks.throwUninitialized("tvShowLogOutDialog");
            throw null;
         }
         this.logOutDialogText.setOnClickListener(new UITestClickListener(this, 7));
         if (this.logInOnDifferentDeviceDialogText == null) {
            Checks.throwUninitialized("tvShowLogInOnDifferenceDeviceDialog");
            throw null;
         }
         this.logInOnDifferentDeviceDialogText.setOnClickListener(new UITestClickListener(this, 8));
         // These views use a safe click (ClickUtils) with UITestAction rather than a plain click listener. The
         // lookup result is passed on unchecked.
         ClickUtils.setOnSafeClickListener(this.findViewById(R.id.tv_new_user_first_painting), new UITestAction(this, 0));
         ClickUtils.setOnSafeClickListener(this.findViewById(R.id.tv_discover_exhibition_reward), new UITestAction(this, 1));
         ClickUtils.setOnSafeClickListener(this.findViewById(R.id.tv_bonus_reward), new UITestAction(this, 2));
         ClickUtils.setOnSafeClickListener(this.findViewById(R.id.tv_custom_dialog), new UITestAction(this, 3));
         this.findViewById(R.id.gp_test_achievement);
         // Closes the UITestAction sequence with code 4; codes 0 through 3 went to the four views
         // above, in order.
         ClickUtils.setOnSafeClickListener(this.findViewById(R.id.tv_unlock_theme), new UITestAction(this, 4));
      }
   }
}
