/*
 * Builds DiamondViewModel instances for a ViewModelProvider, giving each one the application held
 * here, so the model can read and write the stored diamond count.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the DiamondViewModel of the application.
 */
public final class DiamondViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;

    public DiamondViewModelFactory(@NotNull Application application) {
        this.application = application;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> cls) {
        // The requested class is not otherwise consulted, so every call builds a new
        // DiamondViewModel.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) new DiamondViewModel(this.application);
    }
}
