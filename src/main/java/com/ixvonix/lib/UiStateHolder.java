/*
 * Exposes an observable UI state that is Idle, Done or Loading. Idle and Done are shared
 * singletons reached through INSTANCE. Loading carries an int progress that is never
 * range-checked.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface UiStateHolder
{
	@NotNull    ObservableState<UiStateHolder.UiState> getState();
	public static abstract class UiState
	{
		public static final class Done extends UiState
		{
			@NotNull
			public static final UiState.Done INSTANCE = new UiState.Done();
		}
		public static final class Idle extends UiState
		{
			@NotNull
			public static final UiState.Idle INSTANCE = new UiState.Idle();
		}
		public static final class Loading extends UiState
		{
			public final int progress;
			public Loading(int progress)
			{
				this.progress = progress;
			}
		}
	}
	
}
