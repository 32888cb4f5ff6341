/*
 * Holds the coin balance for the UI: the constructor loads the stored count into coinCount, and
 * addCoins adds to the stored value, writes the new total back and publishes it.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * The user's coins, kept in the wallet preferences beside hints and diamonds.
 */
public final class CoinRewardViewModel extends AndroidViewModel {
    static final String COINS = "prefCoinCount";

    @NotNull
    public final MutableLiveData<Integer> coinCount = new MutableLiveData<>();

    public CoinRewardViewModel(@NotNull Application application) {
        super(application);
        coinCount.setValue(WalletPrefs.get(application, COINS));
    }

    public void addCoins(int count) {
        // The sum starts from WalletPrefs, not from coinCount, so the stored count decides the
        // total; a negative count lowers it. LiveData's setValue needs the main thread, so this
        // must be called there.
        int total = WalletPrefs.get(getApplication(), COINS) + count;
        WalletPrefs.set(getApplication(), COINS, total);
        coinCount.setValue(total);
    }
}
