// Stand-in for Smaato's com.smaato.sdk.nativead.repository.NativeAdRepository, as far as the app's
// shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and the
// SDK code that would call them is not rebuilt, so they do nothing here.
package com.smaato.sdk.nativead.repository;

public class NativeAdRepository {
    public static void q(Object a0, Object a1, Object a2) {
    }
}
