/*
 * Declares two lookups keyed by message class: a support check and a MessageDescriptorInfo lookup.
 */
package com.ixvonix.lib;

public interface MessageInfoProvider
{
	boolean isSupported(java.lang.Class<?> messageType);
				MessageDescriptorInfo messageInfoFor(java.lang.Class<?> messageType);
}
