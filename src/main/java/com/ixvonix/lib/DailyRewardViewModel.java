package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * How many of one daily reward (named by its key) the user has collected, read from "misc_prefs".
 */
public final class DailyRewardViewModel extends AndroidViewModel {
    private final String key;
    private final MutableLiveData<Integer> rewardData = new MutableLiveData<>();

    public DailyRewardViewModel(@NotNull Application application, String key) {
        super(application);
        this.key = key;
        rewardData.setValue(application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefDailyReward_" + key, 0));
    }

    public LiveData<Integer> getRewardData() {
        return rewardData;
    }
}
