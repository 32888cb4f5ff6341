/*
 * Factory that ignores the requested class and returns a new BasicViewModel on each create call,
 * cast unchecked to the requested type.
 */
package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class SimpleViewModelFactory extends ViewModelProvider.NewInstanceFactory {
	@Override
	public @NotNull <T extends ViewModel> T create(@NotNull java.lang.Class<T> modelClass) {
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		return (T)new BasicViewModel();
	}
}
