package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;

public final class CloseState {
	@NotNull
	private volatile Object _closeWaitJob;
	
	@NotNull
	private volatile int closed;
	
	// The updater resolves the field by its name.
	static {
		// The updater is discarded, but creating it still fails at class load if the field is
		// renamed or stops being a volatile Object.
		AtomicReferenceFieldUpdater.newUpdater(CloseState.class, Object.class, "_closeWaitJob");
	}
}
