/*
 * Runnable that hands one stored boolean to one of three receivers chosen by kind: 0 calls
 * com.applovin.impl.og.u, 1 calls the dispatcher's listener.onSkipSilenceEnabledChanged, and any
 * other kind calls VastVideoAdPlayerView.c. target must have the type that kind expects, or run
 * throws ClassCastException.
 */
package com.ixvonix.lib;

import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class BooleanActionRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final boolean flag;
	
	public BooleanActionRunnable(int kind, Object target, boolean flag) {
		this.kind = kind;
		this.target = target;
		this.flag = flag;
	}
	
	public final void run() {
		switch (kind) {
		case 0:
			com.applovin.impl.og.u((com.applovin.impl.og) target, flag);
			return;
		case 1: {
			final AudioRendererEventListener.EventDispatcher dispatcher =
					(AudioRendererEventListener.EventDispatcher) target;
			final AudioRendererEventListener listener = dispatcher.listener;
			listener.onSkipSilenceEnabledChanged(flag);
			return;
		}
		default:
			VastVideoAdPlayerView.c((VastVideoAdPlayerView) target, flag);
		}
	}
}
