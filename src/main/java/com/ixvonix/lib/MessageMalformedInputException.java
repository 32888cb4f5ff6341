/*
 * Malformed-input exception that carries its own text. The superclass gets a fixed input length of
 * 0, and getMessage returns the stored message.
 */
package com.ixvonix.lib;

import java.nio.charset.MalformedInputException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageMalformedInputException extends MalformedInputException {
	@NotNull
	public final String message;

	@Override
	@Nullable
	public final String getMessage() {
		return this.message;
	}

	public MessageMalformedInputException(@NotNull String message) {
		super(0);
		this.message = message;
	}
}
