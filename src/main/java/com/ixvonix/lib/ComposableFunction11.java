/*
 * Declares a function type whose invoke takes nine Object arguments, a Composer and an Integer,
 * and returns an Object.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.Composer;

public interface ComposableFunction11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R>
						extends TypedFunction<R>
{
	java.lang.Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Composer composer, java.lang.Integer changed);
}
