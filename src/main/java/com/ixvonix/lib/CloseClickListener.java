/*
 * Turns a close-button click on a VastView into two callbacks on the view's listener: a show
 * failure carrying error code 5, then a finish with false.
 */
package com.ixvonix.lib;

import com.explorestack.iab.vast.activity.VastView;

public final class CloseClickListener implements CloseableView.Listener {
	public final VastView vastView;

	public CloseClickListener(VastView view) {
		this.vastView = view;
	}

	@Override
	public final void onCloseClick() {
		VastView view = this.vastView;
		// The listener and request are read once into locals, so both callbacks below receive the
		// same pair, and both are skipped when either is null.
		VastViewListener listener = view.x;
		VastAdRequest request = view.v;
		VastError error = new VastError(5, "Close button clicked");
		if (listener != null && request != null) {
			listener.onShowFailed(view, request, error);
		}
		if (listener != null && request != null) {
			listener.onFinish(view, request, false);
		}
	}

	@Override
	public final void onFinish() {
	}
}
