package com.ixvonix.lib;

import android.widget.CompoundButton;

/**
 * The task list's "remind me" switch: stores the choice under "prefTaskRemindMeOn".
 */
public final class RemindMeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsUtil.putBoolean(buttonView.getContext(), "prefTaskRemindMeOn", isChecked);
    }
}
