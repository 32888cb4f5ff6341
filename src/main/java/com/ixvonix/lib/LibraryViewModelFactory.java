/*
 * Keeps an application, a list key and a source name, and builds a new LibraryViewModel from them
 * on each create, whatever class is asked for.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the LibraryViewModel of one library list. Bit 8 of defaults leaves from as "library".
 */
public final class LibraryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final String key;
    private final String from;

    public LibraryViewModelFactory(@NotNull Application application, String key, String from, int defaults) {
        this.application = application;
        this.key = key;
        // For example, defaults 8 with a null from gives "library"; defaults 0, or any from
        // already given, keeps from as passed, null included.
        this.from = (defaults & 8) != 0 && from == null ? "library" : from;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> cls) {
        return (T) new LibraryViewModel(application, key, from);
    }
}
