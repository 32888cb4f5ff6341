/*
 * Holds a kind code and two arguments. Each get() call hands those arguments to one of three
 * static calls chosen by kind and returns whatever that call produces.
 */
package com.ixvonix.lib;

import android.view.SurfaceView;

import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.datasource.DataSource;
import io.bidmachine.media3.exoplayer.source.DefaultMediaSourceFactory;

public final class FactoryProvider implements Provider2 {
	public final int kind;
	public final Object first;
	public final Object second;

	public FactoryProvider(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object get() {
		// Kinds 0 and 1 have their own cases. Any other value, including negatives, takes the
		// default branch, which casts first and second to media-source types.
		switch (kind) {
			case 0:
				return ExtractorFactory.create((Class) first, (ExtractorConfig.ExtractorOption) second);
			case 1:
				return SimpleBasePlayer.i((SimpleBasePlayer.State) first, (SurfaceView) second);
			default:
				return DefaultMediaSourceFactory.a.a((DefaultMediaSourceFactory.a) first, (DataSource.Factory) second);
		}
	}
}
