/*
 * Builds a lookup from protobuf GeneratedMessageLite.MethodToInvoke ordinals to case numbers 1
 * through 7, for switches that branch on those constants. Each assignment sits in its own try, so
 * a constant missing from the protobuf runtime on the classpath raises NoSuchFieldError only for
 * that entry. That entry then stays 0, and the other entries still load.
 */
package com.ixvonix.lib;

import com.google.protobuf.GeneratedMessageLite;

public final class MethodToInvokeSwitchMap {
	/**
	 * The array is sized from values() at class load, so it covers every constant of the runtime
	 * enum, including any that gets no number here.
	 */
	public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke =
			new int[GeneratedMessageLite.MethodToInvoke.values().length];

	static {
		try {
			// Numbers follow this listing, not the ordinals: NEW_MUTABLE_INSTANCE maps to 1
			// whatever its ordinal is.
			$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
