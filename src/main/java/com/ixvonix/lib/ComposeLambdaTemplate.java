/*
 * A stateless two-argument function that takes a Composer and an int, calls
 * ComposableContent.build with null, null, 0L and the value 7, and returns the resulting
 * composable lambda between calls to the composer's A and I.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeLambdaTemplate extends ArityLambda implements TwoArgFunction {
	public static final ComposeLambdaTemplate INSTANCE = new ComposeLambdaTemplate();

	public ComposeLambdaTemplate() {
		// Declares an arity of 2, matching the two arguments that invoke receives.
		super(2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Number) obj2).intValue();
		composer.A(1660219561);
		ThreeArgFunction compositionLocal = ComposerKt.a;
		ComposableLambdaImpl content = ComposableContent.build(null, null, 0L, composer, 7);
		composer.I();
		return content;
	}
}
