/*
 * Builds EventViewModel instances for a ViewModelProvider, giving each one the application held
 * here. Each new model starts its own event-list request as soon as it is built.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the EventViewModel of the application.
 */
public final class EventViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;

    public EventViewModelFactory(@NotNull Application application) {
        this.application = application;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> cls) {
        // The requested class is not otherwise consulted, so every call builds a new
        // EventViewModel and starts a new load.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) new EventViewModel(this.application);
    }
}
