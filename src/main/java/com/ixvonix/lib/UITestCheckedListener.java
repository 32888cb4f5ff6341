package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.UITestActivity;
import com.norsalix.art.model.EventItem;

/**
 * The switch listeners of the UI test screen; the index picks the switch: 0 the test list,
 * 1 the recommend list (both stored as preferences), 2 all puzzle events, 3 the card event
 * under test (its key is taken from the key field).
 */
public final class UITestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final UITestActivity activity;
    private final int index;

    public UITestCheckedListener(UITestActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (index) {
            case 0:
                PrefsUtil.putBoolean(activity, "prefShowTestList", isChecked);
                break;
            case 1:
                PrefsUtil.putBoolean(activity, "prefShowRecommendList", isChecked);
                break;
            case 2:
                EventItem.Companion.setDebuggingAllPuzzleEvent(isChecked);
                break;
            case 3:
                DeveloperActivity.debugToolsEnabled = isChecked;
                EventItem.Companion.setDebuggingCardEventKey(String.valueOf(activity.cardEventKeyInput.getText()));
                break;
            default:
                break;
        }
    }
}
