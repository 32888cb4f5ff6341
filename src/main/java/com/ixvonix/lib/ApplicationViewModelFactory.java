/*
 * ViewModel factory that holds an Application and a name and passes both into a new AppViewModel
 * on each create call, whatever class is requested.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class ApplicationViewModelFactory extends ViewModelProvider.NewInstanceFactory {
	public final @NotNull Application application;
	public final @NotNull String name;
	
	public ApplicationViewModelFactory(
			@NotNull final Application application,
			@NotNull final String name) {
		this.application = application;
		this.name = name;
	}
	
	@Override
	public @NotNull <T extends ViewModel> T create(@NotNull java.lang.Class<T> modelClass) {
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		// The cast to T is unchecked, so asking for another ViewModel class fails only where the
		// result is used as that type.
		return (T)new AppViewModel(application, name);
	}
}
