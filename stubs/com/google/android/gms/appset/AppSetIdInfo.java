// Stand-in for Google Play services App Set's com.google.android.gms.appset.AppSetIdInfo, as far as
// the app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks,
// and the SDK code that would call them is not rebuilt, so they do nothing here.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
