/*
 * Declares a default-instance getter typed com.google.protobuf.f0 and an isInitialized check.
 */
package com.ixvonix.lib;

public interface InitializableMessage {
    com.google.protobuf.f0 getDefaultInstanceForType();

    boolean isInitialized();
}
