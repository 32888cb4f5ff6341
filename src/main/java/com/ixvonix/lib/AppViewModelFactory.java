/*
 * Builds AppViewModel instances tied to the stored Application when a ViewModelProvider asks for
 * them.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NotNull
    public final Application application;

    public AppViewModelFactory(@NotNull Application application) {
        this.application = application;
    }

    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Whatever class is requested, an AppViewModel on the stored Application is returned; the
        // class argument is only checked for null.
        return (T) new AppViewModel(this.application);
    }
}
