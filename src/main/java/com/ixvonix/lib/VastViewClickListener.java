/*
 * Click listener bound to one VastView; every click on the view it is attached to calls A on that
 * VastView, whatever view is passed in.
 */
package com.ixvonix.lib;

import android.view.View;

import com.explorestack.iab.vast.activity.VastView;

public final class VastViewClickListener implements View.OnClickListener {
    public final VastView vastView;

    public VastViewClickListener(VastView vastView) {
        this.vastView = vastView;
    }

    @Override
    public final void onClick(View v) {
        this.vastView.A();
    }
}
