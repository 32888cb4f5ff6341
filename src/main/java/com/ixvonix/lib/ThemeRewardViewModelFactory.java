/*
 * Builds a ThemeRewardViewModel for the application and theme id fixed at construction, so a
 * ViewModelProvider can create one per theme screen.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the ThemeRewardViewModel of one theme.
 */
public final class ThemeRewardViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String themeId;

    public ThemeRewardViewModelFactory(Application application, String themeId) {
        this.application = application;
        this.themeId = themeId;
    }

    /**
     * Any requested class gets a ThemeRewardViewModel, so callers must ask for that class.
     */
    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        return (T) new ThemeRewardViewModel(application, themeId);
    }
}
