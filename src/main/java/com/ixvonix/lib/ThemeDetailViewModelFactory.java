/*
 * Builds a ThemeDetailViewModel from the application, theme id and kind fixed at construction, so
 * a ViewModelProvider can create one per theme screen and keep it across configuration changes.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the ThemeDetailViewModel of one theme.
 */
public final class ThemeDetailViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String themeId;
    public final int kind;

    public ThemeDetailViewModelFactory(Application application, String themeId, int kind) {
        this.application = application;
        this.themeId = themeId;
        this.kind = kind;
    }

    /**
     * modelClass is never checked, so callers must request ThemeDetailViewModel or the cast fails
     * where the result is used.
     */
    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        return (T) new ThemeDetailViewModel(application, themeId, kind);
    }
}
