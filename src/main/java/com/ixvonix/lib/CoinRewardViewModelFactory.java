/*
 * Builds CoinRewardViewModel for a ViewModelProvider, handing it the application given to the
 * factory.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the CoinRewardViewModel of the application.
 */
public final class CoinRewardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;

    public CoinRewardViewModelFactory(@NotNull Application application) {
        this.application = application;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> cls) {
        // The requested class is not checked, so the provider must ask for CoinRewardViewModel or
        // a supertype of it for this cast to hold.
        return (T) new CoinRewardViewModel(this.application);
    }
}
