/*
 * Renders one composable content block as a two-argument lambda that takes a Composer and a
 * changed-flags integer. On each call it either skips through the composer or calls ls5.g once.
 * That call gets the stored model, long value, options and config, plus the slot functions
 * produced by the eight stored factories. Each factory is asked for its slot with the current
 * composer and 0 at call time, so slots are rebuilt on every call that does not skip. All state is
 * fixed in the constructor and never changes afterwards.
 */
package com.ixvonix.lib;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ContentComposable extends Lambda implements dd1 {

    public final sk5 options;
    public final rt5 config;
    /**
     * Each dd1 field is a factory called as (composer, 0) that yields a slot function; the field
     * names do not follow the order in which ls5.g receives them.
     */
    public final dd1<Composer, Integer, hd1<BoxScope, Boolean, UnaryFunction<? super v25.a.c, Unit>, Provider<Unit>, Composer, Integer, Unit>> function7;
    public final rk5 model;
    public final long longValue;
    public final dd1<Composer, Integer, id1<BoxScope, Boolean, Boolean, dd1<? super v25.a.c, ? super v25.a.c.a_2, Unit>, UnaryFunction<? super Boolean, Unit>, Composer, Integer, Unit>> function9;
    public final dd1<Composer, Integer, jd1<BoxScope, Integer, Boolean, Boolean, Provider<Unit>, UnaryFunction<? super v25.a.c, Unit>, Composer, Integer, Unit>> function6;
    public final dd1<Composer, Integer, jd1<BoxScope, Integer, Boolean, Boolean, Provider<Unit>, UnaryFunction<? super v25.a.c, Unit>, Composer, Integer, Unit>> function5;
    public final dd1<Composer, Integer, id1<BoxScope, Boolean, t34<? extends rk5.a>, UnaryFunction<? super v25.a.c, Unit>, Provider<Unit>, Composer, Integer, Unit>> function4;
    public final dd1<Composer, Integer, gd1<BoxScope, Boolean, qk5, Composer, Integer, Unit>> function3;
    public final dd1<Composer, Integer, hd1<BoxScope, pn5, Provider<Unit>, Provider<Unit>, Composer, Integer, Unit>> function2;
    public final dd1<Composer, Integer, id1<BoxScope, Boolean, qk5, UnaryFunction<? super Boolean, Unit>, Provider<Unit>, Composer, Integer, Unit>> function1Nullable;

    /**
     * The parameter order here matches the positional argument order of the ls5.g call, not the
     * field declaration order.
     */
    public ContentComposable(rk5 model, long longValue,
            dd1<? super Composer, ? super Integer, ? extends hd1<? super BoxScope, ? super Boolean, ? super UnaryFunction<? super v25.a.c, Unit>, ? super Provider<Unit>, ? super Composer, ? super Integer, Unit>> function7,
            dd1<? super Composer, ? super Integer, ? extends id1<? super BoxScope, ? super Boolean, ? super Boolean, ? super dd1<? super v25.a.c, ? super v25.a.c.a_2, Unit>, ? super UnaryFunction<? super Boolean, Unit>, ? super Composer, ? super Integer, Unit>> function9,
            dd1<? super Composer, ? super Integer, ? extends jd1<? super BoxScope, ? super Integer, ? super Boolean, ? super Boolean, ? super Provider<Unit>, ? super UnaryFunction<? super v25.a.c, Unit>, ? super Composer, ? super Integer, Unit>> function6,
            dd1<? super Composer, ? super Integer, ? extends jd1<? super BoxScope, ? super Integer, ? super Boolean, ? super Boolean, ? super Provider<Unit>, ? super UnaryFunction<? super v25.a.c, Unit>, ? super Composer, ? super Integer, Unit>> function5,
            dd1<? super Composer, ? super Integer, ? extends id1<? super BoxScope, ? super Boolean, ? super t34<? extends rk5.a>, ? super UnaryFunction<? super v25.a.c, Unit>, ? super Provider<Unit>, ? super Composer, ? super Integer, Unit>> function4,
            sk5 options,
            dd1<? super Composer, ? super Integer, ? extends gd1<? super BoxScope, ? super Boolean, ? super qk5, ? super Composer, ? super Integer, Unit>> function3,
            dd1<? super Composer, ? super Integer, ? extends hd1<? super BoxScope, ? super pn5, ? super Provider<Unit>, ? super Provider<Unit>, ? super Composer, ? super Integer, Unit>> function2,
            dd1<? super Composer, ? super Integer, ? extends id1<? super BoxScope, ? super Boolean, ? super qk5, ? super UnaryFunction<? super Boolean, Unit>, ? super Provider<Unit>, ? super Composer, ? super Integer, Unit>> function1Nullable,
            rt5 config) {
        // The arity of 2 matches invoke(arg, changed).
        super(2);
        this.model = model;
        this.longValue = longValue;
        // The parameters use wildcards so callers can pass more general functions; casting through
        // raw dd1 stores them under exact generic types, and at runtime that cast checks only that
        // the object is a dd1.
        this.function7 = (dd1<Composer, Integer, hd1<BoxScope, Boolean, UnaryFunction<? super v25.a.c, Unit>, Provider<Unit>, Composer, Integer, Unit>>) (dd1) function7;
        this.function9 = (dd1<Composer, Integer, id1<BoxScope, Boolean, Boolean, dd1<? super v25.a.c, ? super v25.a.c.a_2, Unit>, UnaryFunction<? super Boolean, Unit>, Composer, Integer, Unit>>) (dd1) function9;
        this.function6 = (dd1<Composer, Integer, jd1<BoxScope, Integer, Boolean, Boolean, Provider<Unit>, UnaryFunction<? super v25.a.c, Unit>, Composer, Integer, Unit>>) (dd1) function6;
        this.function5 = (dd1<Composer, Integer, jd1<BoxScope, Integer, Boolean, Boolean, Provider<Unit>, UnaryFunction<? super v25.a.c, Unit>, Composer, Integer, Unit>>) (dd1) function5;
        this.function4 = (dd1<Composer, Integer, id1<BoxScope, Boolean, t34<? extends rk5.a>, UnaryFunction<? super v25.a.c, Unit>, Provider<Unit>, Composer, Integer, Unit>>) (dd1) function4;
        this.options = options;
        this.function3 = (dd1<Composer, Integer, gd1<BoxScope, Boolean, qk5, Composer, Integer, Unit>>) (dd1) function3;
        this.function2 = (dd1<Composer, Integer, hd1<BoxScope, pn5, Provider<Unit>, Provider<Unit>, Composer, Integer, Unit>>) (dd1) function2;
        this.function1Nullable = (dd1<Composer, Integer, id1<BoxScope, Boolean, qk5, UnaryFunction<? super Boolean, Unit>, Provider<Unit>, Composer, Integer, Unit>>) (dd1) function1Nullable;
        this.config = config;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        Composer composer = (Composer) arg;
        // The mask 11, binary 1011, keeps bits 0, 1 and 3 of changed. Skipping needs the masked
        // value to be exactly 2 and composer.b() to be true, so changed values 2 or 6 can skip
        // while 3 or 10 always render.
        if ((((Number) changed).intValue() & 11) == 2 && composer.b()) {
            composer.i();
        } else {
            // Java evaluates arguments left to right, so the factories run once each in the order
            // function7, function9, function6, function5, function4, function3, function2,
            // function1Nullable; the null and the trailing 0, 0, 2 are fixed values.
            ls5.g(this.model, null, this.longValue, this.function7.invoke(composer, 0), this.function9.invoke(composer, 0), this.function6.invoke(composer, 0), this.function5.invoke(composer, 0), this.function4.invoke(composer, 0), this.options, this.function3.invoke(composer, 0), this.function2.invoke(composer, 0), this.function1Nullable.invoke(composer, 0), this.config, composer, 0, 0, 2);
        }
        // The result is always Unit.INSTANCE, whichever branch ran.
        return Unit.INSTANCE;
    }
}
