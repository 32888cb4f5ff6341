package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The two rewards AddWidgetActivity offers for adding the widget: the ad reward and the hint
 * reward, each true while it can still be claimed. The activity fills both from "misc_prefs".
 */
public final class AddWidgetViewModel extends ViewModel {
    public MutableLiveData<Boolean> adRewardEnabled;
    public MutableLiveData<Boolean> hintRewardEnabled;
}
