// Stand-in for the old support library's android.support.multidex.MultiDex (its successor,
// androidx.multidex, is not on the class path). Every Android version the app runs on (API 21+)
// loads all dex files of an app itself, so installing has nothing left to do, as in the library.
package android.support.multidex;

import android.content.Context;
import android.util.Log;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
        Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
    }
}
