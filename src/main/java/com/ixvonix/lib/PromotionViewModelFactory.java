/*
 * Each call to create builds a new PromotionViewModel from the stored application, whatever class
 * is asked for, so callers must request PromotionViewModel for the cast result to fit.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the PromotionViewModel of the application.
 */
public final class PromotionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;

    public PromotionViewModelFactory(@NotNull Application application) {
        this.application = application;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        return (T) new PromotionViewModel(application);
    }
}
