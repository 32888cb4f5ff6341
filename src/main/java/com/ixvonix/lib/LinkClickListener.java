/*
 * Each tap has the hint store activity open the privacy policy address; kind is stored but never
 * read, so every kind opens the same page.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.WebViewUtil;

/**
 * Privacy policy link of the hint store.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final HintsStoreActivity activity;
    public final int kind;

    public LinkClickListener(HintsStoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl(WebViewUtil.PRIVACY_POLICY_URL);
    }
}
