package com.ixvonix.lib;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * The user's diamonds: the count (kept in the "misc_prefs" preferences) and spending them.
 * Spending succeeds only when enough diamonds are left. The code asks and spends under several
 * names. The count follows the stored one, wherever it is changed.
 */
public final class DiamondViewModel extends AndroidViewModel {
    @NotNull
    public final MutableLiveData<Integer> diamondCount = new MutableLiveData<>();

    private final SharedPreferences.OnSharedPreferenceChangeListener storedCountListener = (prefs, key) -> {
        if (WalletPrefs.DIAMONDS.equals(key)) {
            diamondCount.setValue(count());
        }
    };

    public DiamondViewModel(@NotNull Application application) {
        super(application);
        diamondCount.setValue(count());
        WalletPrefs.prefs(application).registerOnSharedPreferenceChangeListener(storedCountListener);
    }

    @Override
    protected void onCleared() {
        WalletPrefs.prefs(getApplication()).unregisterOnSharedPreferenceChangeListener(storedCountListener);
    }

    private int count() {
        return WalletPrefs.get(getApplication(), WalletPrefs.DIAMONDS);
    }

    private void setCount(int count) {
        WalletPrefs.set(getApplication(), WalletPrefs.DIAMONDS, count);
        // Rewards may be given off the main thread (ModuleEventFinishActivity's tap).
        if (Looper.myLooper() == Looper.getMainLooper()) {
            diamondCount.setValue(count);
        } else {
            diamondCount.postValue(count);
        }
    }

    public boolean hasEnoughDiamonds(int price) {
        return count() >= price;
    }

    public boolean canSpend(int price) {
        return hasEnoughDiamonds(price);
    }

    public boolean canAfford(int price) {
        return hasEnoughDiamonds(price);
    }

    /** Takes the price from the diamonds; false, and nothing taken, when there are too few. */
    public boolean consumeDiamonds(int price) {
        synchronized (DiamondViewModel.class) {
            if (!hasEnoughDiamonds(price)) {
                return false;
            }
            setCount(count() - price);
            return true;
        }
    }

    public boolean consume(int price) {
        return consumeDiamonds(price);
    }

    public boolean spend(int price) {
        return consumeDiamonds(price);
    }

    public void consumeDiamonds(int price, @NotNull OnConsumeDiamondFinishedListener listener) {
        if (consumeDiamonds(price)) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    public void addDiamonds(int count) {
        synchronized (DiamondViewModel.class) {
            setCount(count() + count);
        }
    }

    public interface OnConsumeDiamondFinishedListener {
        void onSuccess();

        void onFailure();
    }
}
