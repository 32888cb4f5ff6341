package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * The user's hints: the count, kept in the "misc_prefs" preferences, rewards that add to it, and
 * whether the user owns unlimited hints (as the store last reported it).
 */
public final class HintViewModel extends AndroidViewModel {
    @NotNull
    public final MutableLiveData<Integer> hintCount = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> unlimitedHints = new MutableLiveData<>();

    public HintViewModel(@NotNull Application application) {
        super(application);
        hintCount.setValue(WalletPrefs.get(application, WalletPrefs.HINTS));
        unlimitedHints.setValue(WalletPrefs.getFlag(application, WalletPrefs.UNLIMITED_HINTS));
    }

    public void setHintCount(int count) {
        WalletPrefs.set(getApplication(), WalletPrefs.HINTS, count);
        hintCount.setValue(count);
    }

    public void addHints(int count) {
        int total = WalletPrefs.get(getApplication(), WalletPrefs.HINTS) + count;
        WalletPrefs.set(getApplication(), WalletPrefs.HINTS, total);
        hintCount.setValue(total);
    }
}
