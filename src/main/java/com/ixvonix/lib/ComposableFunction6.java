/*
 * Composable callable taking six arguments, plus the Composer and a change-flag integer.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.Composer;

public interface ComposableFunction6<P1, P2, P3, P4, P5, P6, P7, P8, R> extends ComposableFunction<R> {
   Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Composer composer, Integer changed);
}
