// Stand-in for Smaato's com.smaato.sdk.banner.viewmodel.BannerViewModel, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.smaato.sdk.banner.viewmodel;

public class BannerViewModel {
    public static void j(Object a0, Object a1) {
    }
}
