/*
 * Unchecked exception carrying a message, optionally with a ReflectiveOperationException kept as
 * its cause.
 */
package com.ixvonix.lib;

public class WrappedRuntimeException extends RuntimeException {
	
	public WrappedRuntimeException(final String message) {
		super(message);
	}
	
	public WrappedRuntimeException(
			final String message,
			final ReflectiveOperationException exception) {
		super(message, exception);
	}
}
