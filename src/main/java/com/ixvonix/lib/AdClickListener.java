/*
 * Forwards a view click to one of two static handlers chosen by the mode given at construction.
 * Mode 0 casts the stored object to d0 and calls d0.a, and any other mode casts it to s6 and calls
 * s6.a.
 */
package com.ixvonix.lib;

import android.view.View;

import com.applovin.impl.s6;

public final class AdClickListener implements View.OnClickListener {
    public final int mode;

    public final Object requestId;

    public AdClickListener(Object requestId, int mode) {
        this.mode = mode;
        this.requestId = requestId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                com.applovin.impl.d0.a((com.applovin.impl.d0) this.requestId, view);
                return;
            }
        }
        s6.a((s6) this.requestId, view);
    }
}
