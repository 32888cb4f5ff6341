package com.ixvonix.lib;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y;

/**
 * A shared one-argument predicate that is true only when its argument is a y.c instance.
 */
public final class VastLinearPredicate extends Lambda implements UnaryFunction {

    public static final VastLinearPredicate INSTANCE = new VastLinearPredicate();

    public VastLinearPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        y it = (y) o;
        // A null argument throws here rather than returning false.
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it instanceof y.c);
    }
}
