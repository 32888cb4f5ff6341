/*
 * A ViewModel factory that builds a ModuleEventViewModel for one module id.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the ModuleEventViewModel of one module event.
 */
public final class ModuleEventViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String moduleId;

    public ModuleEventViewModelFactory(Application application, String moduleId) {
        this.application = application;
        this.moduleId = moduleId;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // The requested class is not checked, so this factory serves only ModuleEventViewModel.
        // Each new model starts its first load in its constructor.
        return (T) new ModuleEventViewModel(application, moduleId);
    }
}
