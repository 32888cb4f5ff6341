/*
 * Builds a new PorterDuffColorFilter in SRC_ATOP mode from the stored color each time the supplier
 * is asked for its value.
 */
package com.ixvonix.lib;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class ColorFilterProvider implements ValueSupplier {
	public final int color;

	@Override
	public final Object getValue() {
		int color = this.color;
		return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	public ColorFilterProvider(int color) {
		this.color = color;
	}
}
