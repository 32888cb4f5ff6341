/*
 * Lets a ViewModelProvider build the reward view model with the application and reward key, which
 * the provider cannot supply itself.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the DailyRewardViewModel of one daily reward.
 */
public final class DailyRewardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final String key;

    public DailyRewardViewModelFactory(@NotNull Application application, String key) {
        this.application = application;
        this.key = key;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> cls) {
        // cls is never checked: each call returns a new DailyRewardViewModel for the stored key,
        // cast unchecked to T.
        return (T) new DailyRewardViewModel(application, key);
    }
}
