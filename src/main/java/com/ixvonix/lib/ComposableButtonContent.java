/*
 * Compose content lambda taking a boolean, the Composer and a change mask; it draws a button whose
 * action is the stored provider and whose label is built from the boolean.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableButtonContent extends Lambda implements TriFunction {
    public final Provider<Unit> content;
    public final int flags;

    public ComposableButtonContent(int flags, Provider provider) {
        super(3);
        this.content = provider;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object changed) {
        boolean z = ((Boolean) p0).booleanValue();
        Composer p = (Composer) p1;
        int intValue = ((Number) changed).intValue();
        // When the mask's low bits carry no state for the boolean, the composer is asked whether
        // it changed, adding 4 if it did and 2 if not.
        if ((intValue & 14) == 0) {
            intValue |= p.n(z) ? 4 : 2;
        }
        // Drawing is skipped only when mask & 91 equals 18 and p.b() holds. For example, a mask of
        // 2 gives 2 & 91 = 2, not 18, so the button is drawn.
        if ((intValue & 91) != 18 || !p.b()) {
            TriFunction composable = ComposerKt.a;
            ButtonKt.c(this.content, false, null, ComposableLambdaKt.b(p, -919554769, new ButtonLabelContent(z)), p, (this.flags >> 6) & 14 | 805306368, 510);
        } else {
            p.i();
        }
        return Unit.INSTANCE;
    }
}
