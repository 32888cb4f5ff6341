/*
 * Builds the ad ticket view model around the application it was given, whatever ViewModel class
 * the provider asks for.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the AdTicketViewModel of the application.
 */
public final class AdTicketViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Passed to every view model this factory creates.
     */
    @NotNull
    public final Application application;

    public AdTicketViewModelFactory(@NotNull Application application) {
        this.application = application;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Each call builds a new AdTicketViewModel; the requested class is not compared.
        return (T) new AdTicketViewModel(this.application);
    }
}
