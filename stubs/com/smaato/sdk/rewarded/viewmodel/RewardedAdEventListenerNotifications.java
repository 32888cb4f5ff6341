// Stand-in for Smaato's com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications, as
// far as the app's shared dispatchers name it: they only pass it between the SDK's own internal
// callbacks, and the SDK code that would call them is not rebuilt, so they do nothing here.
package com.smaato.sdk.rewarded.viewmodel;

public class RewardedAdEventListenerNotifications {
    public static void d(Object a0, Object a1) {
    }
    public static void h(Object a0, Object a1) {
    }
}
