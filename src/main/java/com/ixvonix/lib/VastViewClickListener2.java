/*
 * Calls A() on the stored VastView for each click it receives, whichever view was clicked.
 */
package com.ixvonix.lib;

import android.view.View;

import com.explorestack.iab.vast.activity.VastView;

public final class VastViewClickListener2 implements View.OnClickListener {

    public final VastView vastView;

    public VastViewClickListener2(VastView vastView) {
        this.vastView = vastView;
    }

    @Override
    public final void onClick(View view) {
        vastView.A();
    }
}
