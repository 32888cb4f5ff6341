/*
 * Builds a ModuleThemeViewModel for one module from the application, id and type it was given.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the ModuleThemeViewModel of one module.
 */
public final class ModuleThemeViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String moduleId;
    public final int moduleType;

    public ModuleThemeViewModelFactory(Application application, String moduleId, int moduleType) {
        this.application = application;
        this.moduleId = moduleId;
        this.moduleType = moduleType;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // Every call returns a new model whatever modelClass names; the cast is unchecked, so a
        // wrong class is not caught here.
        return (T) new ModuleThemeViewModel(application, moduleId, moduleType);
    }
}
