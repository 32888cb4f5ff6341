package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.RemainCouponsDialog;
import com.norsalix.art.activity.fragment.SettingsDialog;

/**
 * Option 0 opens the remaining-coupons dialog of the settings screen; option 1 opens the settings
 * screen (from the task list's settings icon). Any other value opens the settings dialog, wired to
 * the settings screen's settingsListener.
 */
public final class SettingsClickListener implements View.OnClickListener {
	public final int option;
	public final FragmentActivity activity;
	
	public SettingsClickListener(
			final FragmentActivity activity,
			final int option) {
		this.option = option;
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		switch (option) {
		case 0: {
			final SettingsActivity settingsActivity = (SettingsActivity) activity;
			Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
			final RemainCouponsDialog fragment = new RemainCouponsDialog();
			// Both dialogs are non-cancelable, so a back press or an outside tap does not close
			// them.
			fragment.setCancelable(false);
			fragment.show(
					settingsActivity.getSupportFragmentManager(),
					"remain_coupons");
			return;
		}
		case 1: {
			activity.startActivity(new Intent(activity, SettingsActivity.class));
			return;
		}
		default: {
			final SettingsActivity settingsActivity = (SettingsActivity) activity;
			Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
			final SettingsDialog fragment = new SettingsDialog();
			fragment.setCancelable(false);
			fragment.listener = settingsActivity.settingsListener;
			fragment.show(
					settingsActivity.getSupportFragmentManager(),
					"settings_dialog");
		}
		}
	}
}
