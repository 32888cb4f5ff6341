/*
 * Builds FirebaseConfigViewModel for ViewModelProvider. Any class it cannot supply fails with
 * IllegalArgumentException.
 */
package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class FirebaseConfigViewModelFactory implements ViewModelProvider.Factory {
    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, which then get a
        // FirebaseConfigViewModel.
        if (modelClass.isAssignableFrom(FirebaseConfigViewModel.class)) {
            return (T) new FirebaseConfigViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
