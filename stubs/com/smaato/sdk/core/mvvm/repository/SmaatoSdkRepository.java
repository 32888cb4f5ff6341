// Stand-in for Smaato's com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository, as far as the
// app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and
// the SDK code that would call them is not rebuilt, so they do nothing here.
package com.smaato.sdk.core.mvvm.repository;

public class SmaatoSdkRepository {
    public static void a(Object a0, Object a1) {
    }
    public static void j(Object a0, Object a1) {
    }
    public static void m(Object a0, Object a1) {
    }
}
