// Stand-in for Unity Ads / LevelPlay's com.unity3d.services.ads.operation.show.ShowOperationState,
// as far as the app's shared dispatchers name it: they only pass it between the SDK's own internal
// callbacks, and the SDK code that would call them is not rebuilt, so they do nothing here.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void b(Object a0, Object a1) {
    }
}
