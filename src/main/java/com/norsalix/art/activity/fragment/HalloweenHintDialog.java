/*
 * A BaseHintDialog variant that supplies the Halloween layout, does no extra setup and tags itself
 * with the source "HalloweenPush".
 */
package com.norsalix.art.activity.fragment;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

public final class HalloweenHintDialog extends BaseHintDialog {
    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_halloween_hint;
    }

    @Override
    public final void onSetup() {
    }

    public HalloweenHintDialog() {
        super.source = "HalloweenPush";
    }


}
